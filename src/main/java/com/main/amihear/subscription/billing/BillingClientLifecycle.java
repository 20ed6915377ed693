/*
 * Keeps one Google Play Billing connection for the whole app and publishes subscription data
 * through LiveData. The ON_CREATE lifecycle callback builds the BillingClient and starts
 * connecting. When setup succeeds, details for the fixed subscription SKU list and the current
 * subscription purchases are queried, and the answers arrive in onSkuDetailsResponse and
 * onQueryPurchasesResponse. New purchases come through onPurchasesUpdated, and both purchase paths
 * meet in processPurchases, which posts changed lists to purchases and purchasesLiveData. A lost
 * connection triggers timed reconnect attempts, and ON_DESTROY ends the connection.
 */
package com.main.amihear.subscription.billing;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.OnLifecycleEvent;

import app.livedata.SingleLiveEvent;
import app.core.main.util.CollectionUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Implements every billing listener itself, so each call into billingClient passes this as the
 * callback.
 */
public final class BillingClientLifecycle implements LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener, PurchasesResponseListener {
    /**
     * volatile, so the unsynchronized first read in Factory.getInstance sees a fully built
     * instance.
     */
    public static volatile BillingClientLifecycle instance;
    public static final Factory factory = new Factory(null);

    public static BillingClientLifecycle getInstance(Application app) {
        return factory.getInstance(app);
    }
    /**
     * The six subscription product ids queried in onBillingSetupFinished. Its size is the count
     * onSkuDetailsResponse expects back.
     */
    public static final List<String> subscriptionSkus = Arrays.asList(new String[]{"amihear_premium", "amihear_weekly299", "amihear_yearly4999",
            "amihear_premium699", "amihear_premium799", "amihear_premium899"});
    /**
     * Null until create runs, and each method that reads it throws
     * UninitializedPropertyAccessException before that.
     */
    public BillingClient billingClient;
    public final Application application;
    /**
     * Both purchase fields get the same list from processPurchases. purchasesLiveData also
     * supplies the previous value for its change check.
     */
    public final SingleLiveEvent<List<Purchase>> purchases = new SingleLiveEvent<>();
    public final MutableLiveData<List<Purchase>> purchasesLiveData = new MutableLiveData<>();
    /**
     * Maps each SKU id to its details. An empty map is posted when the query succeeds with a null
     * list.
     */
    public final MutableLiveData<Map<String, SkuDetails>> skuDetailsLiveData = new MutableLiveData<>();

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Double-checked locking: the synchronized re-read stops two threads from each building an
         * instance. Only the Application from the first call is kept, and later calls get that
         * same instance whatever they pass.
         */
        public final BillingClientLifecycle getInstance(Application app) {
            Intrinsics.checkParameterIsNotNull(app, "app");
            BillingClientLifecycle lifecycle = BillingClientLifecycle.instance;
            if (lifecycle == null) {
                synchronized (this) {
                    lifecycle = BillingClientLifecycle.instance;
                    if (lifecycle == null) {
                        lifecycle = new BillingClientLifecycle(app, null);
                        BillingClientLifecycle.instance = lifecycle;
                    }
                }
            }
            return lifecycle;
        }
    }

    public BillingClientLifecycle(
            Application application, DefaultConstructorMarker defaultConstructorMarker) {
        this.application = application;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // An IntRef lets the anonymous Runnable update a counter captured from this method. Each
        // disconnect starts a fresh count of zero.
        Ref.IntRef retries = new Ref.IntRef();
        retries.element = 0;
        // Posting to the main looper runs the reconnect attempts on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // Tries to reconnect once a second, at most three times, while the client is not ready.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BillingClient billingClient = BillingClientLifecycle.this.billingClient;
                if (billingClient == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                    throw null;
                }
                // Checked before each attempt. For example, a client still not ready at 1 s, 2 s
                // and 3 s gets three startConnection calls, and the run at 4 s stops because
                // retries has reached 3.
                if (billingClient.isReady() | false || retries.element >= 3) {
                    return;
                } else {
                    BillingClientLifecycle billingClientLifecycle = BillingClientLifecycle.this;
                    BillingClient billingClient1 = billingClientLifecycle.billingClient;
                    if (billingClient1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                        throw null;
                    }
                    // This object is the listener again, so a successful attempt lands in
                    // onBillingSetupFinished and starts the queries.
                    billingClient1.startConnection(billingClientLifecycle);
                }
                retries.element++;
                handler.postDelayed(this, 1000L);
            }
        }, 1000L);
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkExpressionValueIsNotNull(debugMessage, "billingResult.debugMessage");
        // 0 is the library's OK code. On any other code neither query runs and nothing is retried
        // here.
        if (responseCode == 0) {
            List<String> subscriptions = subscriptionSkus;
            ArrayList arrayList = new ArrayList(subscriptions);
            BillingClient billingClient = this.billingClient;
            if (billingClient == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(arrayList).setType("subs").build(), this);
            // Both queries start without waiting on each other, so their responses can arrive in
            // either order.
            queryPurchases();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkExpressionValueIsNotNull(debugMessage, "billingResult.debugMessage");
        // Only code 5, the library's developer error, is logged. Other failures, such as a user
        // cancel (1), leave the published purchases unchanged.
        if (responseCode != 0) {
            if (responseCode == 5) {
                Log.e("BillingClientLifecycle", "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
            }
        } else if (list == null) {
            // A successful update with no list is published as null, unless the last published
            // value was already null.
            processPurchases((List) null);
        } else {
            processPurchases(list);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        Intrinsics.checkParameterIsNotNull(list, "list");
        // The response code is not read here, so the returned list is processed whatever the
        // outcome. checkParameterIsNotNull throws if the list is null.
        processPurchases(list);
    }

    /**
     * Receives lists from onPurchasesUpdated and onQueryPurchasesResponse, and is the only place
     * either purchase field is set.
     */
    public final void processPurchases(List<Purchase> list) {
        if (list != null) {
            list.size();
            list.toString();
        }
        // Returns when the list equals purchasesLiveData.getValue(), and areEqual also counts two nulls
        // as equal. An unchanged result therefore reaches neither purchases nor purchasesLiveData.
        if (Intrinsics.areEqual(list, this.purchasesLiveData.getValue())) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("purchase states: ");
        Collection arrayList = null;
        if (list != null) {
            Collection arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
            for (Purchase purchase : list) {
                arrayList2.add(purchase.getPurchaseState());
            }
            arrayList = arrayList2;
        }
        sb.append(arrayList).append(", 1=Purchased, 2=Pending, 0=Unspecified").toString();

        SingleLiveEvent<List<Purchase>> singleLiveEvent = this.purchases;
        MutableLiveData<List<Purchase>> liveData = this.purchasesLiveData;
        // postValue hands the value to the main thread, so getValue in the check above reflects it
        // only after that runs. Of several posts made before then, only the last is delivered.
        singleLiveEvent.postValue(list);
        liveData.postValue(list);

        if (list != null) {
            for (Purchase purchase : list) {
                purchase.isAcknowledged();
            }
        }
    }

    public final void queryPurchases() {
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // Starts a connection when the client is not ready but does not wait for it. If the client
        // is still not ready below, the query answers with no purchases.
        if (!billingClient.isReady()) {
            Log.e("BillingClientLifecycle", "queryPurchases: BillingClient is not ready");
            BillingClient billingClient1 = this.billingClient;
            if (billingClient1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
            billingClient1.startConnection(this);
        }

        BillingClient billingClient2 = this.billingClient;
        if (billingClient2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        String type = "subs";
        // Results go to onQueryPurchasesResponse and from there to processPurchases.
        billingClient2.queryPurchasesAsync(type, this);
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
        Intrinsics.checkParameterIsNotNull(billingResult, "billingResult");
        int responseCode = billingResult.getResponseCode();
        String debugMessage = billingResult.getDebugMessage();
        Intrinsics.checkExpressionValueIsNotNull(debugMessage, "billingResult.debugMessage");
        // Codes -2, 1, 7 and 8 are logged with Log.wtf as not expected from a details query, and
        // -1 and 2 to 6 are logged as errors. Neither branch changes skuDetailsLiveData.
        switch (responseCode) {
            case -2:
            case 1:
            case 7:
            case 8:
                Log.wtf("BillingClientLifecycle", "Unexpected: onSkuDetailsResponse: " + responseCode + ' ' + debugMessage);
                return;
            case -1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
                Log.e("BillingClientLifecycle", "onSkuDetailsResponse: " + responseCode + ' ' + debugMessage);
                return;
            default:
                // Only 0 gets past here, and unlisted codes return without a log.
                if (responseCode != 0) {
                    return;
                }
                int size = subscriptionSkus.size();
                if (list == null) {
                    this.skuDetailsLiveData.postValue(Collections.emptyMap());
                    Log.e("BillingClientLifecycle", "onSkuDetailsResponse: Expected " + size + ", Found null SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                    return;
                }
                MutableLiveData<Map<String, SkuDetails>> liveData = this.skuDetailsLiveData;
                HashMap hashMap = new HashMap();
                // Keyed by SKU id, so a duplicate id keeps the last entry and shrinks the map
                // below the returned count.
                for (SkuDetails skuDetails : list) {
                    skuDetails.getSku();
                    skuDetails.getType();
                    String sku = skuDetails.getSku();

                    hashMap.put(sku, skuDetails);
                }
                int size2 = hashMap.size();
                // For example, requesting 6 SKUs and getting 4 details logs Expected 6, Found 4,
                // but the 4 are still posted.
                if (size2 != size) {
                    Log.e("BillingClientLifecycle", "onSkuDetailsResponse: Expected " + size + ", Found " + size2 + " SkuDetails. Check to see if the SKUs you requested are correctly published in the Google Play Console.");
                }
                liveData.postValue(hashMap);
                return;
        }
    }

    /**
     * Runs when the observed lifecycle reaches ON_CREATE, so this object must be added as an
     * observer of a lifecycle before any method that needs billingClient is used.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public final void create() {
        Context applicationContext = this.application.getApplicationContext();
        if (applicationContext == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        // This object receives purchase updates, and enablePendingPurchases allows pending
        // purchases to be reported.
        BillingClient client = BillingClient.newBuilder(applicationContext).setListener(this).enablePendingPurchases().build();
        Intrinsics.checkExpressionValueIsNotNull(client, "BillingClient.newBuilder…ons.\n            .build()");
        this.billingClient = client;
        // A freshly built client is not connected yet, so this normally starts the connection. The
        // outcome arrives in onBillingSetupFinished or onBillingServiceDisconnected.
        if (!client.isReady()) {
            BillingClient billingClient = this.billingClient;
            if (billingClient != null) {
                billingClient.startConnection(this);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void destroy() {
        BillingClient billingClient = this.billingClient;
        if (billingClient == null) {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
        }
        // Ends the connection only when ready. billingClient is kept, so the next ON_CREATE
        // replaces it with a new client.
        if (billingClient.isReady()) {
            BillingClient billingClient2 = this.billingClient;
            if (billingClient2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("billingClient");
                throw null;
            }

            billingClient2.endConnection();
        }
    }
}
