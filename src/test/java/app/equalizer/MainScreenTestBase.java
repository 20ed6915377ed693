/*
 * Gives the screen tests a MainActivity built through its full lifecycle inside FreshProcess:
 * first start is switched off before each test and the activity is torn down after it. open()
 * grants a purchase before the activity is built when asked to, waits until the app sees an active
 * subscription, then taps the wanted tab. idle, await and click idle the main looper after every
 * step so UI work happens in order, and await also gives other threads real time through short
 * sleeps.
 */
package app.equalizer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.rating.ArrayUtils;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.amihear.main.MainApp;
import com.main.amihear.ui.activities.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** MainActivity started as the app starts it, on one of its tabs, paid or not, in a fresh process. */
public abstract class MainScreenTestBase {
    @Rule
    public final FreshProcess process = new FreshProcess();
    protected final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    /**
     * Stays null in a test that never calls open.
     */
    protected ActivityController<MainActivity> controller;
    /** The purchase that a paid open was given. */
    protected Purchase purchase;

    @Before
    public void notFirstStart() {
        app.getPreferences().edit().putBoolean(app.getString(R.string.firstTimeOpenApp), false).apply();
    }

    @After
    public void closeActivity() {
        // Skips teardown when no activity was opened or it has already been destroyed.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.pause().stop().destroy();
        }
    }

    protected static void idle() {
        // 100 ms of looper time, which runs work posted with short delays; longer timers need
        // their own idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper while the disk and network threads work, until the condition holds. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds, about 3 s of real sleep and 30 s of looper time; the condition can
        // still be false afterwards, so callers assert it themselves.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
    }

    protected MainActivity open(int tab, boolean paid) throws InterruptedException {
        if (paid) {
            purchase = BillingClient.standInGrantPurchaseForTest(app, "amihear_premium");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // An unpaid open passes at once; a paid one waits for hasActiveSubscription.
        await(() -> !paid || ArrayUtils.hasActiveSubscription(app));
        click(controller.get().findViewById(tab));
        return controller.get();
    }

    /** A tap, where a user can tap. */
    protected static void click(View view) {
        // performClick alone would also fire on a hidden, unclickable or disabled view, so this
        // fails the test in those cases.
        assertTrue(view.isShown() && view.isClickable() && view.isEnabled());
        view.performClick();
        idle();
    }
}
