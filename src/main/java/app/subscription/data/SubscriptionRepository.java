package app.subscription.data;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.remote.RemoteSubscriptionDataSource;

import b.b.a.a.i;

import com.main.amihear.subscription.billing.BillingClientLifecycle;

import m.n.p_2;

import app.collections.g;

import unnamed.SubscriptionsObserver;

/**
 * Merges local, web and billing sources into one LiveData list of subscriptions.
 */
public final class SubscriptionRepository {
    public final LocalSubscriptionDataSource localDataSource;
    public final RemoteSubscriptionDataSource webDataSource;
    public final BillingClientLifecycle billingLifecycle;
    public final p_2<List<Purchase>> subscriptions;

    public SubscriptionRepository(LocalSubscriptionDataSource localDataSource, RemoteSubscriptionDataSource webDataSource, BillingClientLifecycle billingLifecycle, g marker) {
        this.localDataSource = localDataSource;
        this.webDataSource = webDataSource;
        this.billingLifecycle = billingLifecycle;
        this.subscriptions = new p_2<>();
        new StringBuilder("subscription init ").append(this.subscriptions.a()).toString();
        // Local, web and billing LiveData all feed this one list. Billing changes go through
        // PurchasesObserver, which can rewrite subscribed flags.
        this.subscriptions.a(this.localDataSource.subscriptions, new SubscriptionsObserver(0, this));
        this.subscriptions.a(this.webDataSource.purchases, new SubscriptionsObserver(1, this));
        this.subscriptions.a(this.billingLifecycle.purchasesLiveData, new PurchasesObserver(this));

    }

    // Marks each subscription as subscribed when a billing purchase has its sku; returns true if any changed.
    public final boolean applyPurchases(List<Purchase> subscriptions, List<? extends i> purchases) {
        boolean containsPurchases = false;
        if (subscriptions != null) {
            Iterator<Purchase> subscriptionIterator = subscriptions.iterator();

            while(subscriptionIterator.hasNext()) {
                Purchase subscription = subscriptionIterator.next();
                String subTitle = subscription.title;
                boolean subscribed;
                // A null purchase list counts as no purchases, so every subscription is treated as
                // not subscribed.
                if (purchases != null) {
                    subscribed = false;
                    Iterator<? extends i> purchaseIterator = purchases.iterator();

                    while(purchaseIterator.hasNext()) {
                        i purchase = purchaseIterator.next();
                        // Only each purchase's first sku is compared. When several purchases
                        // match, the last match supplies the title.
                        if (Objects.equals(subscription.sku, purchase.b().get(0))) {
                            subTitle = purchase.a();
                            subscribed = true;
                        }
                    }
                } else {
                    subscribed = false;
                }

                // The title is copied only when the flag flips. A new title with an unchanged flag
                // is dropped and does not count as a change. With two subscriptions where only one
                // flips, the result is true.
                if (subscription.subscribed != subscribed) {
                    subscription.subscribed = subscribed;
                    subscription.title = subTitle;
                    containsPurchases = true;
                }
            }
        }

        return containsPurchases;
    }

    public static final class Factory {
        public Factory(g marker) {
        }

        /**
         * Double-checked locking. Only the first call's sources are used, and arguments on later
         * calls are ignored.
         */
        public final SubscriptionRepository getInstance(LocalSubscriptionDataSource localDataSource, RemoteSubscriptionDataSource webDataSource, BillingClientLifecycle billingClientLifecycle) {
            SubscriptionRepository repository = instance;
            if (repository == null) {
                synchronized(this) {
                    repository = instance;
                    if (repository == null) {
                        repository = new SubscriptionRepository(localDataSource, webDataSource, billingClientLifecycle, null);
                        instance = repository;
                    }
                }
            }

            return repository;
        }
    }

    /**
     * Volatile so threads reading it outside the lock see the fully built repository.
     */
    public static volatile SubscriptionRepository instance;
    public static final SubscriptionRepository.Factory FACTORY = new SubscriptionRepository.Factory(null);

}
