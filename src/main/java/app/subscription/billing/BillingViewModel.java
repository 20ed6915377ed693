/*
 * Gathers billing state for the UI from the application: purchases and SKU details from its
 * billing client lifecycle and subscription state from the repository it creates. Three
 * SingleLiveEvent fields carry purchase flow parameters, messages and requests to manage a
 * subscription; each view model gets its own.
 */
package app.subscription.billing;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.livedata.SingleLiveEvent;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.main.amihear.main.MainApp;
import com.main.amihear.subscription.data.SubscriptionStatus;

import java.util.List;
import java.util.Map;

public final class BillingViewModel extends AndroidViewModel {
    public final MutableLiveData<List<Purchase>> purchases;
    public final MutableLiveData<Map<String, SkuDetails>> skuDetails;
    public final MediatorLiveData<List<SubscriptionStatus>> subscriptionsState;
    public final SingleLiveEvent<BillingFlowParams> purchaseEvents;
    public final SingleLiveEvent<String> messageEvents;
    /** The SKU whose page in the store's subscription settings is to open; null for the list. */
    public final SingleLiveEvent<String> manageSubscriptionEvent;

    public BillingViewModel(Application application) {
        super(application);
        // Each of these three casts throws ClassCastException unless the application is a MainApp.
        this.purchases = ((MainApp)application).getBillingClientLifecycle().purchasesLiveData;
        this.skuDetails = ((MainApp)application).getBillingClientLifecycle().skuDetailsLiveData;
        // Shared reference to the repository's mediator, so updates reach every holder of it.
        this.subscriptionsState = ((MainApp)application).createAudioComponent().subscriptions;
        this.purchaseEvents = new SingleLiveEvent<>();
        this.messageEvents = new SingleLiveEvent<>();
        this.manageSubscriptionEvent = new SingleLiveEvent<>();
    }
}
