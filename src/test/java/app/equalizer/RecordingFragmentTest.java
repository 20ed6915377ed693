/*
 * Tests RecordingFragment on MainActivity's Recordings tab: the list, playback, renaming, deleting
 * and the player's volume and clarity pages. Each recording is made by driving AudioEngine in
 * record mode for a span of looper time and then setting the file's modification time, which
 * decides the list order. Outcomes are read from the files on disk, the laid-out RecyclerView
 * rows, the app_mode preferences, and the text AudioEngine.debdeca returns, checked for lines such
 * as playback, playerVolume, playerMode and slowPlay.
 */
package app.equalizer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rating.ArrayUtils;

import com.android.billingclient.api.BillingClient;
import com.google.android.material.tabs.TabLayout;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.ui.activities.PaywallActivity;
import com.main.audiotool.AudioEngine;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordingFragmentTest {
    @Rule
    public final FreshProcess process = new FreshProcess();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    private static void idle() {
        // Runs only work already due without moving the clock, so timed work needs an explicit
        // idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A recording of the given length, made by the engine in record mode, modified at the given time. */
    private File record(String name, long ms, long modified) {
        File dir = app.getExternalFilesDir(app.getString(R.string.ExternalRecordingsDirectory));
        File file = new File(dir, name + app.getString(R.string.RecordingExtension));
        // Order matters: the path goes to deuter, camercam and acracu are switched on, the clock
        // moves by ms, and both are switched off in reverse order.
        AudioEngine.deuter(file.getPath());
        AudioEngine.camercam(true);
        AudioEngine.acracu(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        AudioEngine.acracu(false);
        AudioEngine.camercam(false);
        // Set last, after recording has stopped, so the given time is the one that sticks.
        file.setLastModified(modified);
        return file;
    }

    /** MainActivity as the launcher starts it, on its Recordings tab; paid once the billing stand-in's purchase has gone through the app's chain. */
    private RecordingFragment openTab(boolean paid) throws InterruptedException {
        if (paid) {
            BillingClient.standInGrantPurchaseForTest(app, "amihear_premium");
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Up to 500 rounds of idling and a 10 ms sleep; an unpaid open skips the loop.
        for (int i = 0; i < 500 && paid && !ArrayUtils.hasActiveSubscription(app); i++) {
            idle();
            Thread.sleep(10);
        }
        activity.findViewById(R.id.recordingMenuItem).performClick();
        idle();
        return (RecordingFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.recordings));
    }

    private RecyclerView list(RecordingFragment fragment) {
        return fragment.requireView().findViewById(R.id.recordingListView);
    }

    /** The row's title, as bound and laid out: a title of no width is not shown. */
    private String title(RecordingFragment fragment, int row) {
        TextView title = list(fragment).getChildAt(row).findViewById(R.id.list_title);
        // getChildAt counts laid-out rows from the top, so row 0 is the first one shown.
        assertTrue(title.getWidth() > 0);
        return title.getText().toString();
    }

    private SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE.
        return app.getSharedPreferences(app.getString(R.string.app_mode), 0);
    }

    private File[] folder() {
        File[] files = app.getExternalFilesDir(app.getString(R.string.ExternalRecordingsDirectory)).listFiles();
        // listFiles returns no set order; sorting by path keeps the comparisons with expected
        // arrays stable.
        Arrays.sort(files);
        return files;
    }

    private void tap(RecordingFragment fragment, int row) {
        list(fragment).getChildAt(row).performClick();
        idle();
    }

    private void click(RecordingFragment fragment, int id) {
        fragment.requireView().findViewById(id).performClick();
        idle();
    }

    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    /** Drags a slider to its top left corner: a volume to its highest, a level to its lowest. */
    private static void touchTopLeft(RecordingFragment fragment, int id) {
        View slider = fragment.requireView().findViewById(id);
        // Both events fall at (0, 0), a tap at the top left with no move between.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private static void clarityPage(RecordingFragment fragment) {
        ((TabLayout) fragment.requireView().findViewById(R.id.tabs)).getTabAt(1).select();
        idle();
    }

    /** Renames the recording in the player through the rename dialog. */
    private void rename(RecordingFragment fragment, String name) {
        click(fragment, R.id.imvRename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.new_name2)).setText(name);
        dialog.findViewById(R.id.saveBtn).performClick();
        idle();
    }

    @Test
    public void listsNewestFirstAndPlaysTheTappedRecordingThroughThePlayerPages() throws Exception {
        // newer is three seconds long and modified later, so it lists first with 00:03.
        record("older", 2000, 1_600_000_000_000L);
        File newer = record("newer", 3000, 1_700_000_000_000L);
        RecordingFragment fragment = openTab(false);

        assertEquals("newer", title(fragment, 0));
        assertEquals("older", title(fragment, 1));
        assertEquals("00:03", ((TextView) list(fragment).getChildAt(0).findViewById(R.id.record_max_duration)).getText().toString());
        // Tapping it loads it for playback; the top-left touch puts both ears and
        // record_mono_volume_boost at 100, and with no choice made the clarity page gives
        // playerMode 2.
        tap(fragment, 0);
        touchTopLeft(fragment, R.id.volumeSeekBar);
        clarityPage(fragment);

        assertTrue(AudioEngine.debdeca().contains("\nplayback: " + newer.getPath()));
        assertTrue(AudioEngine.debdeca().contains("\nplayerVolume: [100, 100]"));
        assertEquals(100, prefs().getInt(app.getString(R.string.record_mono_volume_boost), 0));
        assertTrue(AudioEngine.debdeca().contains("\nplayerMode: 2"));
    }

    @Test
    public void slowPlayForASubscriber() throws Exception {
        record("talk", 2000, 1_600_000_000_000L);
        RecordingFragment fragment = openTab(true);
        tap(fragment, 0);
        // A subscriber's switch turns slow play on in the engine and the preference, and no
        // paywall opens.
        click(fragment, R.id.slowPlaySwitch);

        assertTrue(AudioEngine.debdeca().contains("\nslowPlay: true"));
        assertTrue(prefs().getBoolean(app.getString(R.string.pSlowPlay), false));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void renameRenamesTheFileAndItsRow() throws Exception {
        File talk = record("talk", 2000, 1_600_000_000_000L);
        RecordingFragment fragment = openTab(false);
        tap(fragment, 0);
        // Renaming moves the file itself: talk.wav is gone, doctor.wav stands in the folder and
        // the row shows the new name.
        rename(fragment, "doctor");

        assertFalse(talk.exists());
        assertEquals("doctor.wav", folder()[0].getName());
        assertEquals("doctor", title(fragment, 0));
    }

    @Test
    public void deleteOneRemovesTheFileAndItsRow() throws Exception {
        File older = record("older", 2000, 1_600_000_000_000L);
        File newer = record("newer", 2000, 1_700_000_000_000L);
        RecordingFragment fragment = openTab(false);
        // Row 0 is newer; only the positive answer deletes it, and older stays both on disk and as
        // the one row.
        tap(fragment, 0);
        click(fragment, R.id.imvDelete);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertFalse(newer.exists());
        assertEquals(1, list(fragment).getChildCount());
        assertEquals("older", title(fragment, 0));
        assertTrue(older.exists());
    }

    @Test
    public void selectSeveralAndDelete() throws Exception {
        record("a", 2000, 1_600_000_000_000L);
        File b = record("b", 2000, 1_650_000_000_000L);
        record("c", 2000, 1_700_000_000_000L);
        RecordingFragment fragment = openTab(false);
        // Selection mode starts; a second of looper time lets the list settle before the rows are
        // read.
        click(fragment, R.id.editRecordingList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("c", title(fragment, 0));
        // Rows are c, b, a, so tapping 0 and 2 checks c and a and leaves b; after the delete,
        // selection mode ends.
        tap(fragment, 0);
        tap(fragment, 2);
        click(fragment, R.id.deleteRecordingListBtn);
        answer(DialogInterface.BUTTON_POSITIVE);

        assertArrayEquals(new File[]{b}, folder());
        assertEquals(1, list(fragment).getChildCount());
        assertEquals("b", title(fragment, 0));
        assertFalse(fragment.adapter.selectionMode);
    }

    @Test
    public void playStopsResumesWhereItStoppedAndEndsAtTheEnd() throws Exception {
        record("talk", 4000, 1_600_000_000_000L);
        RecordingFragment fragment = openTab(false);
        tap(fragment, 0);
        // Four seconds recorded: after 2000 ms of playback the first press stops at 2000 or later,
        // and the next two presses resume and stop again without going back before that point.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        click(fragment, R.id.bottomSheetPlayBtn);
        float stoppedAt = fragment.playbackProgress;
        click(fragment, R.id.bottomSheetPlayBtn);
        click(fragment, R.id.bottomSheetPlayBtn);
        assertTrue(stoppedAt >= 2000 && fragment.playbackProgress >= stoppedAt);

        // Played again from there, the recording runs out within two more seconds: playback ends,
        // the playback line goes and progress drops to 0.
        click(fragment, R.id.bottomSheetPlayBtn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertFalse(RecordingFragment.Companion.isPlaying());
        assertFalse(AudioEngine.debdeca().contains("\nplayback: "));
        assertEquals(0f, fragment.playbackProgress, 0f);
    }

    @Test
    public void theVolumePageSetsEachEarApartOrBothTogether() throws Exception {
        record("talk", 3000, 1_600_000_000_000L);
        RecordingFragment fragment = openTab(false);
        tap(fragment, 0);
        // btnLR splits the ears; the top-left touch raises only the left to 100 while the right
        // stays 20, and recordVolumeBalance becomes 1.
        click(fragment, R.id.btnLR);
        touchTopLeft(fragment, R.id.volumeSeekBarLeft);
        assertTrue(AudioEngine.debdeca().contains("\nplayerVolume: [100, 20]"));
        assertEquals(1, prefs().getInt(app.getString(R.string.recordVolumeBalance), 0));

        // btnPressedLR joins them again at 20 with balance 0, though record_left_volume_boost
        // keeps 100. Each getInt default differs from the value expected, so a missing key fails
        // the check.
        click(fragment, R.id.btnPressedLR);
        assertTrue(AudioEngine.debdeca().contains("\nplayerVolume: [20, 20]"));
        assertEquals(0, prefs().getInt(app.getString(R.string.recordVolumeBalance), 1));
        assertEquals(100, prefs().getInt(app.getString(R.string.record_left_volume_boost), 0));
    }

    @Test
    public void renameIgnoresTheSameNameAndAsksBeforeReplacingAnother() throws Exception {
        File old = record("old", 1000, 1_600_000_000_000L);
        File talk = record("talk", 3000, 1_700_000_000_000L);
        RecordingFragment fragment = openTab(false);
        tap(fragment, 0);

        // Renaming to its own name closes the dialog and changes nothing.
        rename(fragment, "talk");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(talk.exists());

        // Renaming onto old asks first; the negative answer keeps both files and rows, and old
        // still gives the 1000 it was recorded with.
        rename(fragment, "old");
        assertEquals(app.getString(R.string.duplicateRecordingName),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(old.exists() && talk.exists());
        assertEquals(1000, AudioEngine.emeemul(old.getPath()));
        assertEquals("talk", title(fragment, 0));
        assertEquals("old", title(fragment, 1));

        // The positive answer replaces old with talk's content: one file named old, emeemul giving
        // 3000, one row, and play now opens old's path.
        rename(fragment, "old");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertArrayEquals(new File[]{old}, folder());
        assertEquals(3000, AudioEngine.emeemul(old.getPath()));
        assertEquals(1, list(fragment).getChildCount());
        assertEquals("old", title(fragment, 0));
        click(fragment, R.id.bottomSheetPlayBtn);
        assertTrue(AudioEngine.debdeca().contains("\nplayback: " + old.getPath()));
    }

    @Test
    public void deleteKeepsTheListAndTheSelectionConsistent() throws Exception {
        File a = record("a", 1000, 1_600_000_000_000L);
        File b = record("b", 1000, 1_650_000_000_000L);
        record("c", 1000, 1_700_000_000_000L);
        File d = record("d", 1000, 1_750_000_000_000L);
        RecordingFragment fragment = openTab(false);
        // Rows are d, c, b, a; row 1 is c, so after its delete the rows are d, b, a.
        tap(fragment, 1);
        click(fragment, R.id.imvDelete);
        answer(DialogInterface.BUTTON_POSITIVE);

        // d, b, a: nothing in the player, no row highlighted
        click(fragment, R.id.bottomSheetPlayBtn);
        assertFalse(RecordingFragment.Companion.isPlaying());
        assertEquals(Color.BLACK, ((TextView) list(fragment).getChildAt(1).findViewById(R.id.list_title)).getCurrentTextColor());
        tap(fragment, 1);
        assertTrue(AudioEngine.debdeca().contains("\nplayback: " + b.getPath()));

        // Entering selection mode stops playback; checking row 1, b, and deleting leaves d and a.
        click(fragment, R.id.editRecordingList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(RecordingFragment.Companion.isPlaying());
        tap(fragment, 1);
        click(fragment, R.id.deleteRecordingListBtn);
        answer(DialogInterface.BUTTON_POSITIVE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // d, a: the last row can be checked again, and unchecking it disables delete
        click(fragment, R.id.editRecordingList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View delete = fragment.requireView().findViewById(R.id.deleteRecordingListBtn);
        assertFalse(delete.isEnabled());
        tap(fragment, 1);
        assertTrue(delete.isEnabled());
        tap(fragment, 1);
        assertFalse(delete.isEnabled());
        assertArrayEquals(new File[]{a, d}, folder());
    }

    @Test
    public void unpaidThePlayersSubscriberFeaturesShowThePaywall() throws Exception {
        record("talk", 3000, 1_600_000_000_000L);
        RecordingFragment fragment = openTab(false);
        tap(fragment, 0);
        // Unpaid, the switch opens the paywall exactly once and undoes itself: playback is not
        // left running, and neither the engine nor the preferences get slowPlay.
        click(fragment, R.id.slowPlaySwitch);

        assertEquals(PaywallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(((Switch) fragment.requireView().findViewById(R.id.slowPlaySwitch)).isChecked());
        assertFalse(RecordingFragment.Companion.isPlaying());
        assertFalse(AudioEngine.debdeca().contains("slowPlay"));
        assertFalse(prefs().contains(app.getString(R.string.pSlowPlay)));

        clarityPage(fragment);
        // The paywalled clarity mode leaves the player on mode 2.
        click(fragment, R.id.ll_outdoor);
        assertEquals(PaywallActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(AudioEngine.debdeca().contains("\nplayerMode: 2"));
    }

    @Test
    public void aSubscribersModeChoiceKeepsThePlayersNoiseLevel() throws Exception {
        record("talk", 3000, 1_600_000_000_000L);
        RecordingFragment fragment = openTab(true);
        tap(fragment, 0);
        clarityPage(fragment);
        // The top-left touch drops the noise level to its lowest, 0, and choosing Outdoor
        // afterwards must not reset it.
        touchTopLeft(fragment, R.id.backgroundNoiseSeekBar);
        click(fragment, R.id.ll_outdoor);

        assertTrue(AudioEngine.debdeca().contains("\nplayerMode: 1"));
        assertTrue(AudioEngine.debdeca().contains("\nplayerNoiseLevel: 0"));
    }
}
