/*
 * Keeps one process-wide remote source whose purchases LiveData receives every server answer.
 * loadData fetches on the network executor, and ConsumePurchaseTask posts registration answers
 * into the same LiveData under the same lock. Observers therefore see the list from whichever call
 * finished last.
 */
package app.subscription.data.remote;

import androidx.lifecycle.MutableLiveData;

import app.rating.AppExecutors;
import app.subscription.data.remote.api.SubscriptionApi;

import com.main.amihear.subscription.data.SubscriptionStatus;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * The status of the user's subscriptions as the app's server answers it; calls run on the
 * network executor.
 */
public final class RemoteSubscriptionDataSource {
    public static volatile RemoteSubscriptionDataSource instance;

    public final Executor executor;
    public final SubscriptionApi api;
    /**
     * postValue hands each list to the main thread; if two arrive before it runs, observers get
     * only the later one.
     */
    public final MutableLiveData<List<SubscriptionStatus>> purchases = new MutableLiveData<>();

    private RemoteSubscriptionDataSource(Executor executor, SubscriptionApi api) {
        this.executor = executor;
        this.api = api;
    }

    /**
     * The first call's executor and api are kept; arguments of later calls are ignored.
     */
    public static RemoteSubscriptionDataSource getInstance(AppExecutors executors, SubscriptionApi api) {
        if (instance == null) {
            synchronized (RemoteSubscriptionDataSource.class) {
                if (instance == null) {
                    instance = new RemoteSubscriptionDataSource(executors.networkIO, api);
                }
            }
        }
        return instance;
    }

    /**
     * Fetches the status of the user's subscriptions. Each call and its answer hold the source's
     * lock, so an older answer can't be posted after a newer one.
     */
    public void loadData() {
        executor.execute(() -> {
            synchronized (this) {
                purchases.postValue(api.fetchSubscriptionStatus());
            }
        });
    }
}
