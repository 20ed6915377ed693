/*
 * Holds three executors and hands out one shared instance of them. getInstance builds that
 * instance lazily with double-checked locking on LOCK. The diskIO slot gets a single-thread
 * executor, mainThread gets a MainThreadExecutor, and networkIO gets a fixed pool of three
 * threads.
 */
package app.rating;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class AppExecutors {



    /**
     * Volatile, so a thread that sees a non-null instance outside the lock also sees its fields
     * fully set.
     */
    public static volatile AppExecutors instance;

    public static final AppExecutors Companion = null;

    public static final Object LOCK = new Object();



    public Executor diskIO;

    public Executor mainThread;

    public Executor networkIO;



    public AppExecutors(Executor diskIO, Executor mainThread, Executor networkIO) {

        this.diskIO = diskIO;

        this.mainThread = mainThread;

        this.networkIO = networkIO;

    }



    public static final AppExecutors getInstance() {

        if (instance == null) {

            synchronized (LOCK) {

                // Checked again under the lock, so a caller that waited for it keeps the first instance.
                if (instance == null) instance = new AppExecutors(Executors.newSingleThreadExecutor(),

                        new MainThreadExecutor(),

                        Executors.newFixedThreadPool(3));

            }

        }

        return instance;

    }



    public static final class MainThreadExecutor implements Executor {

        public final Handler mainThreadHandler = new Handler(Looper.getMainLooper());



        @Override

        public void execute(Runnable command) {

            // Posting only queues the command on the main looper, so execute returns before the
            // command runs, even when it is called on the main thread.
            mainThreadHandler.post(command);

        }

    }

}
