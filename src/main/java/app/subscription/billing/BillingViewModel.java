package app.subscription.billing;

import android.app.Application;

import app.subscription.data.Purchase;
import app.livedata.SingleLiveEvent;

import b.b.a.a.g;
import b.b.a.a.i;
import b.b.a.a.l_2;

import com.main.amihear.main.MainApp;

import java.util.List;
import java.util.Map;

import m.n.p_2;
import m.n.r_2;

public final class BillingViewModel extends m.n.a {
    public final r_2<List<i>> purchases;
    public final r_2<Map<String, l_2>> skuDetails;
    public final p_2<List<Purchase>> subscriptionsState;
    public final SingleLiveEvent<g> purchaseEvents;
    public final SingleLiveEvent<String> messageEvents;

    /**
     * Purchases and sku details are the app-wide billing lifecycle's LiveData, shared by every
     * instance. The two event holders are new for each view model. Needs a MainApp application.
     */
    public BillingViewModel(Application application) {
        super(application);
        this.purchases = ((MainApp)application).getBillingClientLifecycle().purchasesLiveData;
        this.skuDetails = ((MainApp)application).getBillingClientLifecycle().skuDetailsLiveData;
        this.subscriptionsState = ((MainApp)application).createAudioComponent().subscriptions;
        this.purchaseEvents = new SingleLiveEvent<>();
        this.messageEvents = new SingleLiveEvent<>();
    }
}
