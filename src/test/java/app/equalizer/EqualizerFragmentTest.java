package app.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import app.rating.ArrayUtils;
import app.subscription.data.SubscriptionRepository;
import app.subscription.data.local.LocalSubscriptionDataSource;
import app.subscription.data.remote.RemoteSubscriptionDataSource;

import com.android.billingclient.api.BillingClient;
import com.jaygoo.widget.RangeSeekBar;
import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;
import com.main.amihear.main.MainApp;
import com.main.amihear.subscription.billing.BillingClientLifecycle;
import com.main.amihear.subscription.data.disk.db.AppDatabase;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.ui.activities.PaywallActivity;
import com.main.amihear.utils.AudioBroadcastReceiver;
import com.main.audiotool.AudioEngine;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import subscriptionserver.SubscriptionServer;

@RunWith(RobolectricTestRunner.class)
public class EqualizerFragmentTest {
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        app.getPreferences().edit().putBoolean(app.getString(R.string.firstTimeOpenApp), false).apply();
        AudioEngine.ababs();
    }

    @After
    public void reset() {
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
        EqualizerFragment.Presets.setLeftBands(EqualizerFragment.Presets.defaultBands());
        EqualizerFragment.Presets.setRightBands(EqualizerFragment.Presets.defaultBands());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** MainActivity as the launcher leaves it, on its EQ tab; paid waits for the subscription chain. */
    private MainActivity openEqTab(boolean paid) throws InterruptedException {
        if (paid) {
            BillingClient.standInGrantPurchaseForTest(app, "amihear_premium");
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < 300 && paid && !ArrayUtils.hasActiveSubscription(app); i++) {
            idle();
            Thread.sleep(10);
        }
        idle();
        click(controller.get().findViewById(R.id.eqMenuItem));
        return controller.get();
    }

    /** The app is closed and opened again; the bands it keeps in memory are gone. */
    private MainActivity restart() throws InterruptedException {
        controller.pause().stop().destroy();
        EqualizerFragment.Presets.setLeftBands(EqualizerFragment.Presets.defaultBands());
        EqualizerFragment.Presets.setRightBands(EqualizerFragment.Presets.defaultBands());
        return openEqTab(false);
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /** A finger on the slider's top end and off again. */
    private static void slideToTop(View bar) {
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 0, 0));
        idle();
    }

    private static String engine(String key) {
        for (String line : AudioEngine.debdeca().split("\n")) {
            if (line.startsWith(key + ": ")) {
                return line.substring(key.length() + 2);
            }
        }
        return null;
    }

    private static RangeSeekBar band(MainActivity activity, int index) {
        RecyclerView bands = activity.findViewById(R.id.eq16RecyclerView);
        return bands.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.seekbar16);
    }

    @Test
    public void basicSlidersReachTheEngineAndAreKept() throws Exception {
        MainActivity activity = openEqTab(false);
        slideToTop(activity.findViewById(R.id.bassSeekbar));
        assertEquals("[100, 0, 0]", engine("eq3"));

        activity = restart();
        assertEquals(100f, ((RangeSeekBar) activity.findViewById(R.id.bassSeekbar)).getLeftSeekBar().getProgress(), 0f);
        assertEquals(0f, ((RangeSeekBar) activity.findViewById(R.id.middleSeekbar)).getLeftSeekBar().getProgress(), 0f);
    }

    @Test
    public void advancedLeftEarCopiedToBothIsKeptAndSentOnRestart() throws Exception {
        MainActivity activity = openEqTab(true);
        click(activity.findViewById(R.id.ll_EQadvanced));
        assertEquals("2", engine("eqMode"));
        click(activity.findViewById(R.id.radioLeft));
        slideToTop(band(activity, 3));
        assertEquals("[0, 0, 0, 100, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0]", engine("eq16Selector1"));
        click(activity.findViewById(R.id.useBothLR));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        activity = restart();
        assertEquals(100f, band(activity, 3).getLeftSeekBar().getProgress(), 0f);
        short[] sent = new short[40];
        sent[3] = 100;
        sent[23] = 100;
        assertEquals(java.util.Arrays.toString(sent), engine("eq16"));
    }

    @Test
    public void unpaidAdvancedTabOpensThePaywallAndStaysBasic() throws Exception {
        MainActivity activity = openEqTab(false);
        click(activity.findViewById(R.id.ll_EQadvanced));
        assertEquals(PaywallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, app.getPreferences().getInt(app.getString(R.string.pEQBasicAdvancedSelection), -1));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.eqLayout).getVisibility());
    }

    @Test
    public void editingOneEarAfterBothWereJoinedLeavesTheOther() throws Exception {
        MainActivity activity = openEqTab(true);
        click(activity.findViewById(R.id.ll_EQadvanced));
        click(activity.findViewById(R.id.radioRight));
        click(activity.findViewById(R.id.useBothLR));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        click(activity.findViewById(R.id.radioLeft));
        slideToTop(band(activity, 0));

        assertEquals(100, (int) EqualizerFragment.Presets.getLeftBands().get(65));
        assertEquals(0, (int) EqualizerFragment.Presets.getRightBands().get(65));
    }

    @Test
    public void resetZeroesBothEarsInAdvancedMode() throws Exception {
        MainActivity activity = openEqTab(true);
        click(activity.findViewById(R.id.ll_EQadvanced));
        slideToTop(band(activity, 5));
        click(activity.findViewById(R.id.resetEQBtn));

        assertEquals(java.util.Arrays.toString(new short[40]), engine("eq16"));
        assertEquals(0f, band(activity, 5).getLeftSeekBar().getProgress(), 0f);
        assertTrue(EqualizerFragment.Presets.getLeftBands().values().stream().allMatch(v -> v == 0));
    }
}
