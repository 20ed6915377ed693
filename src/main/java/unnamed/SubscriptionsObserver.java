/*
 * Reacts to two LiveData sources of subscription lists for SubscriptionRepository, with kind
 * choosing which one. A change to the local list is posted straight to the repository's
 * subscriptions. A change to the web list applies the known purchases to it and acknowledges each
 * entry that has a purchase token through the repository's BillingClientLifecycle. It then saves a
 * copy of the list to the local data source on that source's executor. Any other kind throws
 * NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import app.subscription.billing.DebugBillingListener;
import app.subscription.data.SubscriptionRepository;
import com.main.amihear.subscription.data.SubscriptionStatus;
import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.local.SaveSubscriptionsTask;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.main.amihear.subscription.billing.BillingClientLifecycle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionsObserver<T> implements Observer {
    // 0: local subscriptions changed, 1: web subscriptions changed
    public final int kind;
    /**
     * The SubscriptionRepository, held as Object and cast at each use.
     */
    public final Object target;

    public SubscriptionsObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object value) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                List<SubscriptionStatus> webSubscriptions = (List<SubscriptionStatus>) value;
                StringBuilder webUpdated = new StringBuilder("Web Subscriptions updated: ");
                webUpdated.append(webSubscriptions != null ? Integer.valueOf(webSubscriptions.size()) : null);
                webUpdated.toString();
                SubscriptionRepository subscriptionRepository = (SubscriptionRepository) this.target;
                List<SubscriptionStatus> localSubscriptions = subscriptionRepository.subscriptions.getValue();
                List<Purchase> purchases = subscriptionRepository.billingClientLifecycle.purchasesLiveData.getValue();
                String.valueOf(localSubscriptions);
                String.valueOf(webSubscriptions);
                String.valueOf(purchases);
                // The list that gets saved. It starts empty, so a null web list saves an empty
                // list.
                ArrayList arrayList = new ArrayList();
                // applyPurchases runs only once purchases have loaded, and it receives the web
                // list even when that list is null.
                if (purchases != null) {
                    subscriptionRepository.applyPurchases(webSubscriptions, purchases);
                }
                // The copy is taken after applyPurchases, so whatever it changes in the web list
                // is what gets saved.
                if (webSubscriptions != null) {
                    arrayList.addAll(webSubscriptions);
                }
                if (webSubscriptions != null) {
                    // Each entry with a non-null purchaseToken is acknowledged again on every
                    // change of the web list, and entries without one are skipped.
                    for (SubscriptionStatus status : webSubscriptions) {
                        String str = status.purchaseToken;
                        if (str != null) {
                            BillingClientLifecycle billingClientLifecycle = subscriptionRepository.billingClientLifecycle;
                            if (billingClientLifecycle != null) {
                                Intrinsics.checkParameterIsNotNull(str, "purchaseToken");
                                AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(str).build();
                                Intrinsics.checkExpressionValueIsNotNull(params, "AcknowledgePurchaseParam\u2026ken)\n            .build()");
                                BillingClient billingClient = billingClientLifecycle.billingClient;
                                // A billingClient that was never assigned throws here, which stops
                                // the loop and the save below.
                                if (billingClient == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                                    throw null;
                                }
                                // Every outcome goes to the shared DebugBillingListener instance.
                                // Nothing is reported back to this observer or the repository.
                                AcknowledgePurchaseResponseListener debugBillingListener = DebugBillingListener.instance;
                                billingClient.acknowledgePurchase(params, debugBillingListener);
                            } else {
                                throw null;
                            }
                        }
                    }
                }
                String merged = "Merged Subscriptions: " + arrayList;
                LocalSubscriptionDataSource localSubscriptionDataSource = subscriptionRepository.localDataSource;
                if (localSubscriptionDataSource != null) {
                    Intrinsics.checkParameterIsNotNull(arrayList, "subscriptions");
                    // The save runs as a SaveSubscriptionsTask on the data source's executor, so
                    // this method returns before the list is written.
                    localSubscriptionDataSource.executor.execute(new SaveSubscriptionsTask(localSubscriptionDataSource, arrayList));
                    return;
                }
                throw null;
            }
            throw null;
        }
        // The local list, null included, is passed to postValue unchanged, and postValue sets the
        // repository's subscriptions on the main thread.
        List<SubscriptionStatus> localSubscriptions2 = (List<SubscriptionStatus>) value;
        StringBuilder localUpdated = new StringBuilder("Local Subscriptions updated: ");
        localUpdated.append(localSubscriptions2 != null ? Integer.valueOf(localSubscriptions2.size()) : null);
        localUpdated.toString();
        ((SubscriptionRepository) this.target).subscriptions.postValue(localSubscriptions2);
    }
}
