/*
 * Holds one process-wide source of the saved subscriptions. The first getInstance call builds it
 * with the disk executor and the database. Its subscriptions LiveData is taken from
 * SubscriptionDao.getAll once, in the constructor, so every observer shares the same query.
 */
package app.subscription.data.local;

import androidx.lifecycle.LiveData;

import app.rating.AppExecutors;

import com.main.amihear.subscription.data.SubscriptionStatus;
import com.main.amihear.subscription.data.disk.db.AppDatabase;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The subscriptions saved in AppDatabase; they are written on the disk executor.
 */
public final class LocalSubscriptionDataSource {
    public static volatile LocalSubscriptionDataSource instance;

    public final Executor executor;
    public final AppDatabase database;
    public final LiveData<List<SubscriptionStatus>> subscriptions;

    private LocalSubscriptionDataSource(Executor executor, AppDatabase database) {
        this.executor = executor;
        this.database = database;
        this.subscriptions = database.subscriptionDao().getAll();
    }

    /**
     * Double-checked locking on the volatile field; later calls get the first instance and their
     * arguments are ignored.
     */
    public static LocalSubscriptionDataSource getInstance(AppExecutors executors, AppDatabase database) {
        if (instance == null) {
            synchronized (LocalSubscriptionDataSource.class) {
                if (instance == null) {
                    instance = new LocalSubscriptionDataSource(executors.diskIO, database);
                }
            }
        }
        return instance;
    }
}
