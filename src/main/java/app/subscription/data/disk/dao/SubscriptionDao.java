/*
 * Declares the cached-subscription operations: getAll gives a LiveData that follows the table,
 * insertAll upserts a list and deleteAll empties it.
 */
package app.subscription.data.disk.dao;

import androidx.lifecycle.LiveData;

import com.main.amihear.subscription.data.SubscriptionStatus;

import java.util.List;

/**
 * The subscriptions cached in AppDatabase.
 */
public interface SubscriptionDao {
    LiveData<List<SubscriptionStatus>> getAll();

    /** Rows with an existing primaryKey are replaced; a primaryKey of 0 gets a new one. */
    void insertAll(List<SubscriptionStatus> subscriptions);

    void deleteAll();
}
