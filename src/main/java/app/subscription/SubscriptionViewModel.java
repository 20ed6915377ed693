/*
 * Exposes the repository's subscription status list to the UI and hands a ConsumePurchaseTask to
 * the remote data source's executor. The repository comes from the application at construction.
 */
package app.subscription;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.subscription.data.SubscriptionRepository;
import app.subscription.data.remote.ConsumePurchaseTask;
import app.subscription.data.remote.RemoteSubscriptionDataSource;

import com.main.amihear.main.MainApp;
import com.main.amihear.subscription.data.SubscriptionStatus;

import java.util.List;

public final class SubscriptionViewModel extends AndroidViewModel {

    public final LiveData<List<SubscriptionStatus>> subscriptions;
    public final SubscriptionRepository repository;

    public SubscriptionViewModel(Application application) {
        super(application);

        // The application must be a MainApp, or this cast throws ClassCastException.
        repository = ((MainApp)application).createAudioComponent();

        // The same LiveData instance as the repository's, so both see identical updates.
        this.subscriptions = repository.subscriptions;
    }


    public final void purchaseSubscription(String sku, String purchaseToken) {
        // Handed to the web data source, which runs it on its own executor.
        RemoteSubscriptionDataSource webDataSource = repository.remoteDataSource;
        webDataSource.executor.execute(new ConsumePurchaseTask(webDataSource, sku, purchaseToken));
    }

}
