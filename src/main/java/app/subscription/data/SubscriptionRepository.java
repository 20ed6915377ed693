/*
 * Merges subscription status from three LiveData sources into one MediatorLiveData: the local data
 * source's subscriptions, the remote source's purchases and the billing client's purchases. The
 * first two go to SubscriptionsObserver instances built with 0 and 1, the third to
 * PurchasesObserver, which calls applyPurchases and saves changed statuses locally. One shared
 * repository lives in a volatile static field, created by the first getInstance call.
 */
package app.subscription.data;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import androidx.lifecycle.MediatorLiveData;

import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.remote.RemoteSubscriptionDataSource;

import com.android.billingclient.api.Purchase;
import com.main.amihear.subscription.billing.BillingClientLifecycle;
import com.main.amihear.subscription.data.SubscriptionStatus;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.SubscriptionsObserver;

public final class SubscriptionRepository {
    public final LocalSubscriptionDataSource localDataSource;
    public final RemoteSubscriptionDataSource remoteDataSource;
    public final BillingClientLifecycle billingClientLifecycle;
    public final MediatorLiveData<List<SubscriptionStatus>> subscriptions;

    public SubscriptionRepository(LocalSubscriptionDataSource localDataSource, RemoteSubscriptionDataSource webDataSource, BillingClientLifecycle billingLifecycle, DefaultConstructorMarker marker) {
        this.localDataSource = localDataSource;
        this.remoteDataSource = webDataSource;
        this.billingClientLifecycle = billingLifecycle;
        this.subscriptions = new MediatorLiveData<>();
        new StringBuilder("subscription init ").append(this.subscriptions.getValue()).toString();
        // MediatorLiveData observes its sources only while it has an active observer, so no source
        // observer runs before then.
        this.subscriptions.addSource(this.localDataSource.subscriptions, new SubscriptionsObserver(0, this));
        this.subscriptions.addSource(this.remoteDataSource.purchases, new SubscriptionsObserver(1, this));
        this.subscriptions.addSource(this.billingClientLifecycle.purchasesLiveData, new PurchasesObserver(this));

    }

    // Marks each subscription as a local purchase when a billing purchase has its sku; returns true if any changed.
    public final boolean applyPurchases(List<SubscriptionStatus> subscriptions, List<? extends Purchase> purchases) {
        // Example: a subscription with sku s, flag false and token t0, and one purchase for s with
        // token t1, ends with flag true, token t1, and the method returning true.
        boolean containsPurchases = false;
        // A null subscription list returns false and changes nothing.
        if (subscriptions != null) {
            Iterator<SubscriptionStatus> subscriptionIterator = subscriptions.iterator();

            while(subscriptionIterator.hasNext()) {
                SubscriptionStatus subscription = subscriptionIterator.next();
                // Starts at the current token, so a subscription whose flag turns off keeps its
                // token.
                String subTitle = subscription.purchaseToken;
                boolean subscribed;
                // A null purchase list counts as no matches, so every subscription marked as a
                // local purchase is switched off.
                if (purchases != null) {
                    subscribed = false;
                    Iterator<? extends Purchase> purchaseIterator = purchases.iterator();

                    while(purchaseIterator.hasNext()) {
                        // Each purchase needs at least one sku, as get(0) on an empty list throws.
                        Purchase purchase = purchaseIterator.next();
                        // Only each purchase's first sku is compared. When several purchases
                        // match, the last match supplies the token.
                        if (Objects.equals(subscription.sku, purchase.getSkus().get(0))) {
                            subTitle = purchase.getPurchaseToken();
                            subscribed = true;
                        }
                    }
                } else {
                    subscribed = false;
                }

                // The token is copied only when the flag flips. A new token with an unchanged flag
                // is dropped and does not count as a change. With two subscriptions where only one
                // flips, the result is true.
                if (subscription.isLocalPurchase != subscribed) {
                    subscription.isLocalPurchase = subscribed;
                    subscription.purchaseToken = subTitle;
                    containsPurchases = true;
                }
            }
        }

        return containsPurchases;
    }

    /**
     * Double-checked locking: the first read skips the lock once an instance exists, and the
     * second read inside it stops two threads from both constructing one.
     */
    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
        }

        public final SubscriptionRepository getInstance(LocalSubscriptionDataSource localDataSource, RemoteSubscriptionDataSource webDataSource, BillingClientLifecycle billingClientLifecycle) {
            SubscriptionRepository repository = instance;
            if (repository == null) {
                synchronized(this) {
                    repository = instance;
                    if (repository == null) {
                        // The arguments are used only here; later calls with other sources still
                        // get this first repository.
                        repository = new SubscriptionRepository(localDataSource, webDataSource, billingClientLifecycle, null);
                        instance = repository;
                    }
                }
            }

            return repository;
        }
    }

    /**
     * Volatile so a thread reading it outside the lock sees a fully constructed repository.
     */
    public static volatile SubscriptionRepository instance;
    public static final SubscriptionRepository.Factory FACTORY = new SubscriptionRepository.Factory(null);

    /**
     * Static shortcut to the single Factory.
     */
    public static SubscriptionRepository getInstance(LocalSubscriptionDataSource localDataSource, RemoteSubscriptionDataSource remoteDataSource, BillingClientLifecycle billingClientLifecycle) {
        return FACTORY.getInstance(localDataSource, remoteDataSource, billingClientLifecycle);
    }

}
