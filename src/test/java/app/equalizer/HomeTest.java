/*
 * Exercises HomeFragment through a full MainActivity in a fresh process. The power button asks for
 * AudioEffectService; runService and deliver then build that service and hand it each later
 * request, because the shadow only records started-service intents. Outputs and inputs are faked
 * on the AudioManager shadow, and the data partition is pointed at a real or a missing directory
 * to give or take away room for recording. Results come from engine(...), the shared preferences
 * and the views, and every step that posts work is followed by idling the main looper so callbacks
 * and timed ramps run in a fixed order.
 */
package app.equalizer;

import static com.main.amihear.FreshProcess.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SettingsState;
import app.rating.MicType;

import com.android.billingclient.api.BillingClient;
import com.jaygoo.widget.RangeSeekBar;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.amihear.main.MainApp;
import com.main.amihear.services.AudioEffectService;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.ui.activities.PaywallActivity;
import com.main.audiotool.AudioEngine;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The Home tab as MainActivity shows it: the power button and the service it starts, record mode, the mic, the pages and the watchers. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final FreshProcess process = new FreshProcess();
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();
    /**
     * Its shadow plugs outputs, lists inputs and takes stream volumes for every test.
     */
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    /**
     * Set by start(); every helper that looks up views needs it, so start must run first in each
     * test.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // firstTimeOpenApp is stored as false, as after an earlier launch.
        app.getPreferences().edit().putBoolean(app.getString(R.string.firstTimeOpenApp), false).apply();
        // The app's files directory exists, so by default there is room to record; two tests later
        // swap in a path that does not exist.
        dataPartition(app.getFilesDir());
    }

    /** The partition whose free space HomeFragment checks before recording. */
    private static void dataPartition(File dir) {
        // Environment keeps the data directory in a static field, so replacing it changes it for
        // every later caller in this process.
        ReflectionHelpers.setStaticField(Environment.class, "DIR_ANDROID_DATA", dir);
    }

    private static void idle(int seconds) {
        // Advances the looper clock by the given seconds and runs whatever falls due, so idle(0)
        // runs only work that is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private void plug(int type) {
        // The list is replaced, not added to, so each plug also unplugs the device plugged before
        // it.
        shadowOf(audio).setOutputDevices(Collections.singletonList(AudioDeviceInfoBuilder.newBuilder().setType(type).build()));
    }

    /** The builder makes outputs only; an input is the same port with an input's internal type. */
    private static AudioDeviceInfo input(int internalType) {
        AudioDeviceInfo info = AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_UNKNOWN).build();
        ReflectionHelpers.setField(ReflectionHelpers.getField(info, "mPort"), "mType", internalType);
        return info;
    }

    private int pref(int key) {
        // -1 comes back for a key never written, a value no test expects.
        return app.getPreferences().getInt(app.getString(key), -1);
    }

    private String prefText(int key) {
        return app.getPreferences().getString(app.getString(key), null);
    }

    /** A touch that goes down and up at one height of a vertical bar. */
    private void drag(int id, float fromTop) {
        View bar = activity.findViewById(id);
        // Down and up at one point make a tap, not a drag. x = 1 keeps it inside the bar, and y is
        // a fraction of the bar's height, so 0.25 touches a quarter of the way down.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, fromTop * bar.getHeight(), 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, fromTop * bar.getHeight(), 0));
        idle(0);
    }

    private int progress(int id) {
        // The bar carries its one value on the left thumb; the float progress is truncated so it
        // can be compared with the int engine and preference values.
        return (int) ((RangeSeekBar) activity.findViewById(id)).getLeftSeekBar().getProgress();
    }

    private String dialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    private Intent nextActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    private HomeFragment start(boolean paid) throws InterruptedException {
        if (paid) {
            // The purchase is granted before the activity is built, so it exists by the time the
            // activity starts.
            BillingClient.standInGrantPurchaseForTest(app, "amihear_premium");
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric tells no view that the window is shown; the recording timer ticks only once it is.
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.home));
        // The subscriber flag settles off the main thread, so this waits up to 300 rounds of
        // idling and a 10 ms sleep, stopping as soon as getSubscriber equals paid; the assertion
        // below fails the test if it never does.
        for (int i = 0; i < 300 && home.getSubscriber() != paid; i++) {
            idle(0);
            Thread.sleep(10);
        }
        idle(0);
        assertEquals(paid, home.getSubscriber());
        return home;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    /** A tab of the home pages; the pager scrolls to its page. */
    private void tab(int id) {
        activity.findViewById(id).performClick();
        // A whole second lets the pager finish scrolling before the page's views are clicked.
        idle(1);
    }

    private String power() {
        return ((TextView) activity.findViewById(R.id.powerBtn)).getText().toString();
    }

    /** Runs the service the app asked for, as the system would. */
    private ServiceController<AudioEffectService> runService() {
        // The intent the power press queued; it is null when nothing was asked for, which the
        // warning tests assert instead of calling this.
        Intent intent = shadowOf(app).getNextStartedService();
        // onCreate then onStartCommand with start id 1, the first start of the service.
        ServiceController<AudioEffectService> service = Robolectric.buildService(AudioEffectService.class, intent).create().startCommand(0, 1);
        idle(0);
        return service;
    }

    /** Hands the next request the app sent to the running service. */
    private void deliver(ServiceController<AudioEffectService> service) {
        // Later requests reuse the same service with start id 2; a stop the app queues has no
        // effect until it is delivered here.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle(0);
    }

    /** A volume key as the system reports it: the stream's volume changes, then its setting. */
    private void volumeKey(int stream, int volume) {
        // The volume is set before observers are told the setting changed, so they read the new
        // value.
        audio.setStreamVolume(stream, volume, 0);
        app.getContentResolver().notifyChange(Settings.System.getUriFor("volume_music_speaker"), null);
        idle(0);
    }

    @Test
    public void powerStartsTheHearingAidWithARampAndASecondPressStopsIt() throws Exception {
        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        start(false);

        click(R.id.powerBtn);
        ServiceController<AudioEffectService> service = runService();
        // A plain start with no record mode leaves recordMode false.
        assertEquals("true", engine("running"));
        assertEquals("false", engine("recordMode"));
        assertEquals("Stop", power());
        // Tapping the foreground notification must reopen MainActivity.
        PendingIntent open = shadowOf(service.get()).getLastForegroundNotification().contentIntent;
        assertEquals(MainActivity.class.getName(), shadowOf(open).getSavedIntent().getComponent().getClassName());
        // The engine starts silent and six seconds later holds [20, 20], so the level climbs after
        // the start instead of jumping; with no boost saved, both ears end at 20.
        assertEquals("[0, 0]", engine("volume"));
        idle(6);
        assertEquals("[20, 20]", engine("volume"));

        // The second press only queues a stop; once deliver hands it over, the engine, the static
        // running flag and the button all show stopped.
        click(R.id.powerBtn);
        deliver(service);
        assertEquals("false", engine("running"));
        assertFalse(AudioEffectService.running);
        assertEquals("Start", power());
    }

    @Test
    public void recordModeRecordsUntilTheRoomRunsOut() throws Exception {
        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        start(true);

        // Record mode needs a subscriber, hence start(true).
        click(R.id.recordRadioBtnCircle);
        click(R.id.powerBtn);
        ServiceController<AudioEffectService> service = runService();
        idle(3);
        // After three seconds of recording, the partition disappears, and within the next second
        // the free-space check ends the recording with the Storage full toast.
        dataPartition(new File("/no/such/partition"));
        idle(1);
        assertEquals("Storage full", ShadowToast.getTextOfLatestToast());
        // The stop the app queued after the toast reaches the service only here.
        deliver(service);

        assertFalse(AudioEffectService.running);
        File recording = new File(app.getExternalFilesDir("Recordings"), "Recording 1.wav");
        // The file is Recording 1.wav in Recordings, and emeemul must report at least 3000 for it,
        // the three seconds recorded before the room ran out.
        assertTrue(AudioEngine.emeemul(recording.getPath()) >= 3000);
    }

    @Test
    public void unpaidRecordMicAndClarityModesOpenThePaywall() throws Exception {
        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        HomeFragment home = start(false);

        // Each subscriber feature opens PaywallActivity and leaves its setting unchanged:
        // recording stays off, the mic stays PHONE_MIC and the mode stays pNoPremiumMode.
        // nextActivity takes each started intent in turn, so each check sees only what the click
        // just before it started.
        click(R.id.recordRadioBtnCircle);
        assertEquals(PaywallActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertFalse(home.getRecording());
        click(R.id.micSelectionIcon);
        assertEquals(PaywallActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(MicType.PHONE_MIC, home.getMicType());
        tab(R.id.soundItem);
        click(R.id.ll_outdoor);
        assertEquals(PaywallActivity.class.getName(), nextActivity().getComponent().getClassName());
        assertEquals(app.getString(R.string.pNoPremiumMode), prefText(R.string.current_mode));
    }

    @Test
    public void subscriberSwitchesToTheHeadsetMicAndBack() throws Exception {
        plug(AudioDeviceInfo.TYPE_WIRED_HEADSET);
        // Two inputs, the built-in mic and a wired-headset mic, give the selector a second mic to
        // switch to.
        shadowOf(audio).setInputDevices(Arrays.asList(input(android.media.AudioSystem.DEVICE_IN_BUILTIN_MIC),
                input(android.media.AudioSystem.DEVICE_IN_WIRED_HEADSET)));
        start(true);

        // Each press flips between the two, and the label and the micSelection preference follow:
        // Headset mic with E, then Phone mic with P.
        click(R.id.micSelectionIcon);
        assertEquals("Headset mic", ((TextView) activity.findViewById(R.id.selectMic)).getText().toString());
        assertEquals("E", prefText(R.string.micSelection));
        click(R.id.micSelectionIcon);
        assertEquals("Phone mic", ((TextView) activity.findViewById(R.id.selectMic)).getText().toString());
        assertEquals("P", prefText(R.string.micSelection));
    }

    @Test
    public void homePagesWriteTheirSettingsToTheEngineAndThePreferences() throws Exception {
        SettingsState mine = new SettingsState();
        mine.setNote("Mine");
        mine.leftThresholds.threshold1000 = 30;
        // Room refuses queries on the main thread by default, so the insert runs on a thread that
        // is joined before the activity reads profiles.
        Thread save = new Thread(() -> app.getDatabase().getUserDao().insertAll(mine));
        save.start();
        save.join();
        start(true);

        // The level a tap a quarter down sets is read back from the bar and must reach both ears
        // in the engine and the mono boost preference.
        drag(R.id.volumeSeekBar, 0.25f);
        int volume = progress(R.id.volumeSeekBar);
        assertEquals("[" + volume + ", " + volume + "]", engine("volume"));
        assertEquals(volume, pref(R.string.current_mono_volume_boost));

        tab(R.id.soundItem);
        click(R.id.ll_outdoor);
        drag(R.id.backgroundNoiseSeekBar, 0.5f);
        // Outdoor shows up as mode 1 in the engine and as Outdoor in the preference, and the noise
        // bar's value goes to both the engine and current_background_noise_level.
        assertEquals("1", engine("mode"));
        assertEquals("Outdoor", prefText(R.string.current_mode));
        assertEquals(String.valueOf(progress(R.id.backgroundNoiseSeekBar)), engine("noiseLevel"));
        assertEquals(progress(R.id.backgroundNoiseSeekBar), pref(R.string.current_background_noise_level));

        tab(R.id.hearingMatchItem);
        click(R.id.radioHearingTest);
        RecyclerView tests = activity.findViewById(R.id.hearingTestRecyclerView);
        // Row 0 is Mine, the only profile saved; choosing it in hearing-test mode sets eqMode 0
        // and pEQHearingTestSelection 1.
        tests.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        assertEquals("0", engine("eqMode"));
        assertEquals(1, pref(R.string.pEQHearingTestSelection));
        assertEquals("Mine", prefText(R.string.current_profile));
        // The fifth value is 30, Mine's left 1000 Hz threshold, and the four before it are unset
        // zeros.
        assertTrue(engine("profile").startsWith("[0, 0, 0, 0, 30, "));
    }

    @Test
    public void volumeKeysReachTheEngineAndUnplugStopsTheService() throws Exception {
        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        start(false);
        click(R.id.powerBtn);
        ServiceController<AudioEffectService> service = runService();

        volumeKey(AudioManager.STREAM_MUSIC, 7);
        // The key's volume is stored as is, but the engine gets it as an integer percent of the
        // music stream's maximum; with a maximum of 15, 700 / 15 = 46.
        assertEquals(7, pref(R.string.hardwareVolume));
        assertEquals(String.valueOf(700 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), engine("hardwareVolume"));

        // A headset-plug broadcast with state 0 means unplugged; the stop it causes is delivered
        // like any other.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        idle(0);
        deliver(service);
        assertEquals("false", engine("running"));
        assertEquals("Start", power());
    }

    @Test
    public void powerWarnsWithoutHeadphonesAndWithoutRoomToRecord() throws Exception {
        start(true);
        // With no output plugged, power warns No headphones and asks for no service.
        click(R.id.powerBtn);
        assertEquals("No headphones", dialogTitle());
        assertNull(shadowOf(app).getNextStartedService());

        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        // With headphones but in record mode and with no data partition, the storage check is the
        // one that refuses.
        click(R.id.recordRadioBtnCircle);
        dataPartition(new File("/no/such/partition"));
        click(R.id.powerBtn);
        assertEquals("Storage full", dialogTitle());
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A microphone another app holds: no rate gives an initialized recorder. */
    @Implements(AudioRecord.class)
    public static class ShadowBusyMicrophone {
        @Implementation
        protected static int native_get_min_buff_size(int sampleRate, int channels, int format) {
            // A positive minimum buffer size lets an AudioRecord be constructed at all, so the
            // failure comes from setup.
            return 1024;
        }

        @Implementation
        protected int native_setup(Object record, Object attributes, int[] sampleRate, int channelMask, int channelIndexMask,
                int format, int bufferSize, int[] session, Parcel source, long nativeRecord, int history, int flags) {
            // ERROR from setup leaves every recorder uninitialized, whatever rate is tried.
            return AudioRecord.ERROR;
        }
    }

    @Test
    @Config(shadows = ShadowBusyMicrophone.class)
    public void powerWarnsWhileTheMicrophoneIsBusy() throws Exception {
        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        start(false);
        click(R.id.powerBtn);
        assertEquals("Microphone busy", dialogTitle());
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void withLeftRightBalanceEachEarRampsToItsOwnLevel() throws Exception {
        // The boosts are stored before the activity exists, so the screen finds 10 and 30 already
        // saved; btnLR switches to per-ear balance.
        app.getPreferences().edit().putInt(app.getString(R.string.current_left_volume_boost), 10)
                .putInt(app.getString(R.string.current_right_volume_boost), 30).apply();
        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        start(false);
        click(R.id.btnLR);

        click(R.id.powerBtn);
        runService();
        assertEquals("[0, 0]", engine("volume"));
        idle(6);
        // Both ears start at 0 and end at their own boost, 10 and 30, not a shared level.
        assertEquals("[10, 30]", engine("volume"));
    }

    @Test
    public void bluetoothScoThatNeverComesUpGivesUp() throws Exception {
        // A2DP with SCO never switched on: the engine isn't started at all, so running is unset.
        plug(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        start(false);
        click(R.id.powerBtn);
        ServiceController<AudioEffectService> service = runService();
        assertNull(engine("running"));
        idle(4);
        // After four seconds the app gives up with errorBTConnectMsg, and the stop it queued
        // leaves both flags false once delivered.
        assertEquals(app.getString(R.string.errorBTConnectMsg), ShadowToast.getTextOfLatestToast());
        deliver(service);
        assertFalse(AudioEffectService.running);
        assertEquals("false", engine("running"));
    }

    @Test
    public void losingTheBluetoothHeadsetStopsAndTheNextRunReadsTheMusicVolume() throws Exception {
        plug(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP);
        // With SCO on, a volume change on stream 6 is saved as btVolume.
        audio.setBluetoothScoOn(true);
        start(false);
        click(R.id.powerBtn);
        ServiceController<AudioEffectService> service = runService();
        volumeKey(6, 5);
        assertTrue(app.getPreferences().contains(app.getString(R.string.btVolume)));
        // Losing the ACL link stops the service and resets the button.
        app.sendBroadcast(new Intent(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED));
        idle(0);
        deliver(service);
        assertEquals("false", engine("running"));
        assertEquals("Start", power());

        plug(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        click(R.id.powerBtn);
        runService();
        // After switching to wired headphones the next run follows the music stream again and
        // stores hardwareVolume.
        volumeKey(AudioManager.STREAM_MUSIC, 7);
        assertEquals(7, pref(R.string.hardwareVolume));
    }
}
