/*
 * Wires together BillingClientLifecycle, the local and remote data sources and
 * SubscriptionRepository as start() describes, then checks what is saved when there is no
 * purchase, an active one or an expired one. A purchase granted before start() reaches the
 * purchases observer, which queues a ConsumePurchaseTask on the remote executor. loadData then
 * fetches the server's status, and the tests await the local subscriptions LiveData until it holds
 * the rows they expect. The last test checks the store links opened by
 * ManageSubscriptionClickListener and SubscriptionLinkOpener.
 */
package app.subscription.data;

import static com.main.amihear.FreshProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.equalizer.SubscriptionLinkOpener;
import app.rating.AppExecutors;
import app.rating.ArrayUtils;
import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.remote.ConsumePurchaseTask;
import app.subscription.data.remote.RemoteSubscriptionDataSource;
import app.subscription.data.remote.api.SubscriptionApi;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.main.amihear.FreshProcess;
import com.main.amihear.subscription.billing.BillingClientLifecycle;
import com.main.amihear.subscription.data.SubscriptionStatus;
import com.main.amihear.subscription.data.disk.db.AppDatabase;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import subscriptionserver.SubscriptionServer;
import unnamed.ManageSubscriptionClickListener;

@RunWith(RobolectricTestRunner.class)
// MainApp starts the native audio engine; the chain is joined here as MainApp joins it.
@Config(application = Application.class)
public class SubscriptionRepositoryTest {
    @Rule
    public final FreshProcess process = new FreshProcess();
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * MainApp: billing on the process lifecycle and createAudioComponent(); MainActivity.onCreate:
     * the store's purchases registered with the server (SubscriptionViewModel.purchaseSubscription),
     * and the server's status loaded.
     */
    private SubscriptionRepository start() {
        BillingClientLifecycle billing = BillingClientLifecycle.getInstance(app);
        // Observing the process lifecycle lets billing react to the process starting, the same way
        // as in MainApp.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(billing);
        AppExecutors executors = AppExecutors.getInstance();
        SubscriptionRepository repository = SubscriptionRepository.getInstance(
                LocalSubscriptionDataSource.getInstance(executors, AppDatabase.getInstance(app)),
                RemoteSubscriptionDataSource.getInstance(executors, SubscriptionApi.getService()), billing);
        // An observer that does nothing keeps repository.subscriptions active so that its value is
        // computed and can be awaited.
        repository.subscriptions.observeForever(list -> { });
        RemoteSubscriptionDataSource remote = repository.remoteDataSource;
        // Each purchase from the store is sent to the server with its first SKU and its token, on
        // the remote executor.
        billing.purchases.observeForever(purchases -> {
            for (Purchase purchase : purchases) {
                remote.executor.execute(new ConsumePurchaseTask(remote, purchase.getSkus().get(0), purchase.getPurchaseToken()));
            }
        });
        // Fetches the server's status once at start; a later status needs another call, as the
        // expiry test makes.
        remote.loadData();
        return repository;
    }

    private static boolean anyActive(List<SubscriptionStatus> saved) {
        return saved.stream().anyMatch(status -> status.isEntitlementActive);
    }

    @Test
    public void withoutPurchaseNothingIsSubscribed() throws Exception {
        SubscriptionRepository repository = start();
        // Waiting for purchasesLiveData to hold an empty list ensures billing has answered before
        // anything is checked.
        await(repository.billingClientLifecycle.purchasesLiveData, List::isEmpty);

        // The condition accepts any value, so this reads whatever the LiveData holds first.
        assertTrue(await(repository.subscriptions, list -> true).isEmpty());
        assertFalse(anyActive(await(repository.localDataSource.subscriptions, list -> true)));
        assertFalse(ArrayUtils.hasActiveSubscription(app));
    }

    @Test
    public void purchaseIsRegisteredAcknowledgedAndSavedActive() throws Exception {
        // The purchase is granted before start() so that the first purchase list billing delivers
        // already contains it.
        Purchase granted = BillingClient.standInGrantPurchaseForTest(app, "amihear_premium");
        SubscriptionRepository repository = start();

        SubscriptionStatus saved = await(repository.localDataSource.subscriptions,
                SubscriptionRepositoryTest::anyActive).get(0);
        assertEquals("amihear_premium", saved.sku);
        assertEquals(granted.getPurchaseToken(), saved.purchaseToken);
        assertTrue(saved.isLocalPurchase && saved.willRenew);
        assertTrue(saved.getExpiryTimeMillis() > System.currentTimeMillis());
        // The server lists the same token, which shows the purchase was registered there.
        assertEquals(granted.getPurchaseToken(), SubscriptionApi.getService().fetchSubscriptionStatus().get(0).purchaseToken);
        boolean[] acknowledged = new boolean[1];
        // queryPurchasesAsync answers through the main looper, so the looper is idled to run the
        // callback before acknowledged is read.
        repository.billingClientLifecycle.billingClient.queryPurchasesAsync("subs",
                (result, owned) -> acknowledged[0] = owned.get(0).isAcknowledged());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(acknowledged[0]);
        assertTrue(ArrayUtils.hasActiveSubscription(app));
    }

    @Test
    public void expiredPurchaseIsSavedInactive() throws Exception {
        BillingClient.standInGrantPurchaseForTest(app, "amihear_weekly299");
        SubscriptionRepository repository = start();
        await(repository.localDataSource.subscriptions, SubscriptionRepositoryTest::anyActive);

        // After the server's clock moves eight days, this purchase is reported as inactive and not
        // renewing.
        SubscriptionServer.standInPassTimeForTest(TimeUnit.DAYS.toMillis(8));
        // The status loaded at start is not refreshed by itself, so a new load is needed to see
        // the moved clock.
        repository.remoteDataSource.loadData();

        // Waits until no saved row is active, then checks the first row.
        SubscriptionStatus saved = await(repository.localDataSource.subscriptions, list -> !anyActive(list)).get(0);
        assertFalse(saved.willRenew);
        assertEquals("amihear_weekly299", saved.sku);
        assertFalse(ArrayUtils.hasActiveSubscription(app));
    }

    @Test
    public void manageOpensTheStorePageOfTheOwnedSku() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment settings = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(settings, "settings").commitNow();
        SubscriptionStatus owned = new SubscriptionStatus();
        owned.sku = "amihear_yearly4999";

        // The listener opens the store page for the SKU of the owned status it was given.
        new ManageSubscriptionClickListener(1, settings, owned).onClick(null);
        Intent card = shadowOf(activity).getNextStartedActivity();
        // Given a SKU, the opener links to that SKU's page for this package; given null, it opens
        // the store's general subscriptions list.
        new SubscriptionLinkOpener<String>(settings).onChanged("amihear_premium");
        Intent link = shadowOf(activity).getNextStartedActivity();
        new SubscriptionLinkOpener<String>(settings).onChanged(null);
        Intent list = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, card.getAction());
        assertEquals("amihear_yearly4999", card.getData().getQueryParameter("sku"));
        assertEquals("amihear_premium", link.getData().getQueryParameter("sku"));
        assertEquals(app.getPackageName(), link.getData().getQueryParameter("package"));
        assertEquals("https://play.google.com/store/account/subscriptions", list.getDataString());
    }
}
