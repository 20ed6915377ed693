/*
 * Tests the ArrayUtils helpers: the subscription check against rows saved through AppDatabase,
 * recording names and elapsed times, the current date, rounding, and how applyProfile hands
 * thresholds to AudioEngine. Database writes run on a single-thread executor and are waited on
 * with get(), so each save is finished before the next check runs.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.model.SettingsState;

import com.main.amihear.FreshProcess;
import com.main.amihear.subscription.data.SubscriptionStatus;
import com.main.amihear.subscription.data.disk.db.AppDatabase;
import com.main.audiotool.AudioEngine;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// MainApp starts the native audio engine; these functions need only a context.
@Config(application = Application.class)
public class ArrayUtilsTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private final Context context = RuntimeEnvironment.getApplication();
    // Room refuses writes on the main thread, where Robolectric runs the test.
    private final ExecutorService disk = Executors.newSingleThreadExecutor();

    @After
    public void stopDisk() {
        // Stops the executor's thread after each test so threads do not pile up across tests.
        disk.shutdown();
    }

    /**
     * Builds a status for amihear_premium and inserts it; get() waits for the insert and rethrows
     * any failure it had.
     */
    private void save(boolean entitlementActive, long activeUntil) throws Exception {
        SubscriptionStatus status = new SubscriptionStatus();
        status.sku = "amihear_premium";
        status.isEntitlementActive = entitlementActive;
        status.activeUntilMillisec = activeUntil;
        disk.submit(() -> AppDatabase.getInstance(context).subscriptionDao()
                .insertAll(Collections.singletonList(status))).get();
    }

    @Test
    public void subscribedOnlyWhileASavedEntitlementIsActiveAndNotPastItsEnd() throws Exception {
        // With nothing saved, no one is subscribed.
        assertFalse(ArrayUtils.hasActiveSubscription(context));
        // An active entitlement that ended a second ago and an inactive one that ends in a day
        // both leave the user unsubscribed.
        save(true, System.currentTimeMillis() - 1000);
        save(false, System.currentTimeMillis() + 86_400_000);
        assertFalse(ArrayUtils.hasActiveSubscription(context));
        // Only a row that is active and also ends in the future counts as a subscription.
        save(true, System.currentTimeMillis() + 86_400_000);
        assertTrue(ArrayUtils.hasActiveSubscription(context));
    }

    @Test
    public void recordingsAreListedByNameAndDuration() {
        // The name is the file name with its .wav extension removed.
        assertEquals("Recording 3", ArrayUtils.toName(new File("/r/Recording 3.wav")));
        // 65 seconds is 1 minute 5 seconds and shows as 01:05; 3725 seconds is 1 hour 2 minutes 5
        // seconds, so an hour field is added and it shows as 1:02:05.
        assertEquals("01:05", ArrayUtils.formatElapsed(context, 65).toString());
        assertEquals("1:02:05", ArrayUtils.formatElapsed(context, 3725).toString());
    }

    @Test
    public void daysAreStoredAsIsoDates() {
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), ArrayUtils.currentDate());
    }

    @Test
    public void defaultVolumesRoundToTheNearestStep() {
        // 0.8 × 15 = 12.0 gives 12, and 0.8 × 7 = 5.6 rounds up to 6, where truncating would give
        // 5.
        assertEquals(12, ArrayUtils.toRoundedInt(0.8 * 15));
        assertEquals(6, ArrayUtils.toRoundedInt(0.8 * 7));
    }

    @Test
    public void aProfileReachesTheEngineInMainAppsSlots() {
        SettingsState state = new SettingsState();
        state.leftThresholds.threshold125 = 10;
        state.leftThresholds.threshold8000 = 80;
        state.rightThresholds.threshold125 = 15;
        state.rightThresholds.threshold8000 = 85;
        ArrayUtils.applyProfile(state);
        // Only a prefix is matched. The left threshold125 sits at index 0 and threshold8000 at
        // index 10, the right ear starts at index 15 with threshold8000 at index 25, and every
        // unset threshold is 0.
        String expected = "[10, 0, 0, 0, 0, 0, 0, 0, 0, 0, 80, 0, 0, 0, 0, 15, 0, 0, 0, 0, 0, 0, 0, 0, 0, 85, 0";
        // Both the profile and playerProfile lines in AudioEngine.debdeca() must carry the same
        // values.
        assertTrue(AudioEngine.debdeca().contains("\nprofile: " + expected));
        assertTrue(AudioEngine.debdeca().contains("\nplayerProfile: " + expected));
    }
}
