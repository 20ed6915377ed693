/*
 * Pairs a data source, whose database supplies the DAO, with the list that run() stores.
 */
package app.subscription.data.local;

import app.subscription.data.disk.dao.SubscriptionDao;

import com.main.amihear.subscription.data.SubscriptionStatus;

import java.util.List;

/**
 * Replaces the saved subscriptions with the given list, in one transaction.
 */
public final class SaveSubscriptionsTask implements Runnable {
    public final LocalSubscriptionDataSource dataSource;
    public final List<SubscriptionStatus> subscriptions;

    public SaveSubscriptionsTask(LocalSubscriptionDataSource dataSource, List<SubscriptionStatus> subscriptions) {
        this.dataSource = dataSource;
        this.subscriptions = subscriptions;
    }

    @Override
    public void run() {
        SubscriptionDao dao = dataSource.database.subscriptionDao();
        // deleteAll and insertAll nest their transactions inside this one, so a failed insert also
        // undoes the delete and readers never see the table empty in between.
        dataSource.database.runInTransaction(() -> {
            dao.deleteAll();
            dao.insertAll(subscriptions);
        });
    }
}
