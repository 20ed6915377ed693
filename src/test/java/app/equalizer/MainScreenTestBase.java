package app.equalizer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.lifecycle.ViewModelProvider;

import app.rating.ArrayUtils;
import app.rating.SelectedTitle;
import app.subscription.data.SubscriptionRepository;
import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.remote.RemoteSubscriptionDataSource;

import com.android.billingclient.api.BillingClient;
import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;
import com.main.amihear.main.MainApp;
import com.main.amihear.subscription.billing.BillingClientLifecycle;
import com.main.amihear.subscription.data.disk.db.AppDatabase;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.utils.AudioBroadcastReceiver;
import com.main.audiotool.AudioEngine;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import subscriptionserver.SubscriptionServer;

/** MainActivity started as the app starts it, on one of its tabs, paid or not; the singletons reset after each test. */
public abstract class MainScreenTestBase {
    protected final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> controller;

    @Before
    public void startProcess() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        app.getPreferences().edit().putBoolean(app.getString(R.string.firstTimeOpenApp), false).apply();
        AudioEngine.ababs();
    }

    @After
    public void endProcess() {
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
        for (LifecycleObserver observer : new LifecycleObserver[]{BillingClientLifecycle.instance, AudioBroadcastReceiver.Companion.getINSTANCE()}) {
            if (observer != null) {
                ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
            }
        }
        BillingClientLifecycle.instance = null;
        AudioBroadcastReceiver.Companion.setINSTANCE(null);
        SubscriptionRepository.instance = null;
        LocalSubscriptionDataSource.instance = null;
        RemoteSubscriptionDataSource.instance = null;
        AppDatabase.instance = null;
        AdvancedHearingAidDatabase.instance = null;
        SubscriptionServer.standInResetForTest();
        SelectedTitle.setCurrentTitle("");
        EqualizerFragment.Presets.setLeftBands(EqualizerFragment.Presets.defaultBands());
        EqualizerFragment.Presets.setRightBands(EqualizerFragment.Presets.defaultBands());
        // Its one factory keeps the first test's Application, and so that test's database, for the view models.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while the disk and network threads work, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    protected MainActivity open(int tab, boolean paid) throws InterruptedException {
        if (paid) {
            BillingClient.standInGrantPurchaseForTest(app, "amihear_premium");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> !paid || ArrayUtils.hasActiveSubscription(app));
        click(controller.get().findViewById(tab));
        return controller.get();
    }

    /** A tap, where a user can tap. */
    protected static void click(View view) {
        assertTrue(view.isShown() && view.isClickable() && view.isEnabled());
        view.performClick();
        idle();
    }

    /** The engine stand-in's record of what it was given under the key. */
    protected static String engine(String key) {
        for (String line : AudioEngine.debdeca().split("\n")) {
            if (line.startsWith(key + ": ")) {
                return line.substring(key.length() + 2);
            }
        }
        return null;
    }
}
