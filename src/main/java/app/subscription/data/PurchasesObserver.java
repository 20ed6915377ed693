/*
 * Applies each new billing purchase list to the repository's current subscription statuses, which
 * it edits in place, and saves them on the local data source's executor when any status changed.
 * It does nothing while the repository has no subscription value yet.
 */
package app.subscription.data;

import androidx.lifecycle.Observer;

import java.util.List;

import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.local.SaveSubscriptionsTask;

import com.main.amihear.subscription.data.SubscriptionStatus;

public final class PurchasesObserver<T> implements Observer {
    public final SubscriptionRepository repository;

    public PurchasesObserver(SubscriptionRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onChanged(Object value) {
        // A null list still reaches applyPurchases, which treats it as no purchases and clears
        // every local-purchase flag.
        List purchases = (List) value;
        new StringBuilder("Purchases found from Google Billing: ").append(purchases != null ? purchases.size() : null).toString();
        List<SubscriptionStatus> subscriptions = this.repository.subscriptions.getValue();
        if (subscriptions != null) {
            // Persist locally only when the subscription states changed.
            if (this.repository.applyPurchases(subscriptions, purchases)) {
                LocalSubscriptionDataSource localDataSource = this.repository.localDataSource;
                // The list handed over is the one applyPurchases just edited, so the updated
                // statuses are what gets saved.
                localDataSource.executor.execute(new SaveSubscriptionsTask(localDataSource, subscriptions));
            }
        }

    }

}
