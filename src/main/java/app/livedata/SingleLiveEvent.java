package app.livedata;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import m.n.LifecycleOwner;
import m.n.Observer;
import m.n.r_2;

/**
 * A lifecycle-aware observable that delivers each new value only once, to a single observer.
 *
 * An observer is only called after an explicit call to b(); values already held are not
 * delivered again.
 */
public final class SingleLiveEvent<T> extends r_2<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);



    @Override

    public void a(LifecycleOwner owner, Observer<? super T> observer) {

        if (b()) {

            Log.w("SingleLiveEvent", "Multiple observers registered "

                    + "but only one will be notified of changes.");

        }



        // Each wrapper forwards a value only while pending is true and clears it atomically, so of
        // several wrapped observers at most one receives each value.
        super.a(owner, (t) -> {

            // Only notify once for each value set while pending.

            if (pending.compareAndSet(true, false)) {

                observer.a(t);

            }

        });



    }



    @Override

    public void b(T value) {

        // Set before the value is handed on, so the flag is already true when any wrapper checks
        // it.
        pending.set(true);

        super.b(value);

    }

}
