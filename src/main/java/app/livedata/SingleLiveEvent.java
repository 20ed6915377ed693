package app.livedata;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * A lifecycle-aware observable that delivers each new value only once, to a single observer.
 *
 * An observer is only called after an explicit call to setValue(); values already held are not
 * delivered again.
 */
public final class SingleLiveEvent<T> extends MutableLiveData<T> {

    public final AtomicBoolean pending = new AtomicBoolean(false);



    @Override

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {

        if (hasActiveObservers()) {

            Log.w("SingleLiveEvent", "Multiple observers registered "

                    + "but only one will be notified of changes.");

        }



        // Each wrapper forwards a value only while pending is true and clears it atomically, so of
        // several wrapped observers at most one receives each value.
        super.observe(owner, (t) -> {

            // Only notify once for each value set while pending.

            if (pending.compareAndSet(true, false)) {

                observer.onChanged(t);

            }

        });



    }



    @Override

    public void setValue(T value) {

        // Set before the value is handed on, so the flag is already true when any wrapper checks
        // it.
        pending.set(true);

        super.setValue(value);

    }

}
