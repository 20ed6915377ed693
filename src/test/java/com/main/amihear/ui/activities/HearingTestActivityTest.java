/*
 * Drives the hearing test screen under Robolectric, with a wired headset plugged in before every
 * test. Tests open the activity, find its tone-test or manual-input fragment, tap its buttons and
 * read the fragment's fields and the shared Constants profiles. Answers are fed as strings of N
 * and H, and each tone ends on a level that is collected per ear. After the right ear the activity
 * finishes and starts the graph screen, whose drawn points are read back. Each tap is followed by
 * idling the main looper so posted work has run before anything is asserted.
 */
package com.main.amihear.ui.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ToggleButton;

import app.audio.tone.IntPair;
import app.equalizer.ManualInputFragment;
import app.equalizer.StartTestFragment;
import app.rating.Constants;
import app.viewids.ViewIds;

import com.google.android.material.tabs.TabLayout;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.amihear.utils.HearingTestGraph;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowDialog;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@RunWith(RobolectricTestRunner.class)
public class HearingTestActivityTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    /**
     * The application context, used both to reach the shadowed audio service and to send the
     * headset broadcast.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set only by openToneTest or openManualInput; page reads the activity from it, so one of
     * those must run first.
     */
    private ActivityController<HearingTestActivity> controller;

    /**
     * Runs before each test; the no-headset test calls headset again to replace this device before
     * opening the screen.
     */
    @Before
    public void plugHeadset() {
        headset(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
    }

    /**
     * Replaces the shadow audio manager's output devices with one device of the given type, so the
     * activity's headset check sees only that device.
     */
    private void headset(int type) {
        shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE))
                .setOutputDevices(Collections.singletonList(AudioDeviceInfoBuilder.newBuilder().setType(type).build()));
    }

    /**
     * Advances the main looper clock by one second, running posted and delayed tasks that fall due
     * in that time.
     */
    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Returns the first attached fragment of the given type; otherwise it throws an AssertionError
     * naming the type, so a missing page fails at the lookup rather than later with a cast or null
     * error.
     */
    private <T> T page(Class<T> type) {
        for (Object fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private StartTestFragment openToneTest() {
        // setup runs create, start and resume and makes the window visible; the idle after it lets
        // the fragments attach before page looks for them.
        controller = Robolectric.buildActivity(HearingTestActivity.class).setup();
        idle();
        return page(StartTestFragment.class);
    }

    /** Taps start (or pause / continue); the first tap shows the button hint, whose dismissal starts the tone. */
    private static void tapStart(StartTestFragment test) {
        // The same toggle serves as start, pause and continue, so what one call does depends on
        // the toggle's state.
        test.requireView().findViewById(ViewIds.restartTesting).performClick();
        idle();
        ViewGroup decor = (ViewGroup) test.requireActivity().getWindow().getDecorView();
        // Scans the decor's direct children for showcase overlays; when no hint is shown, none is
        // found and the call only idles.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                // The showcase's first child is its content box, and the tap goes to that box's
                // second child.
                ViewGroup box = (ViewGroup) ((ViewGroup) decor.getChildAt(i)).getChildAt(0);
                box.getChildAt(1).performClick();
            }
        }
        // A second idle lets the work posted by the dismissal run before the caller reads the tone
        // state.
        idle();
    }

    /** N: can't hear (level up), H: can hear (level down). */
    private static void answer(StartTestFragment test, String steps) {
        // One click per character; any character other than 'N' counts as heard.
        for (char step : steps.toCharArray()) {
            test.requireView().findViewById(step == 'N' ? ViewIds.notHearing : ViewIds.canhearing).performClick();
        }
    }

    private static void assertAnswerButtonsShown(StartTestFragment test) {
        assertTrue(test.requireView().findViewById(ViewIds.canhearing).isShown());
        assertTrue(test.requireView().findViewById(ViewIds.notHearing).isShown());
    }

    /**
     * Keeps only the second of each pair, the level, and prints the list, for example "[20, 22,
     * 25]"; the first of the pair is the frequency.
     */
    private static String levels(List<IntPair> profile) {
        List<Integer> levels = new ArrayList<>();
        for (IntPair pair : profile) {
            levels.add(pair.second);
        }
        return levels.toString();
    }

    /** The graph screen as the finished test starts it: its left and right strokes. */
    private String graphOf(Intent started) {
        // The graph activity is built from the very intent the test screen started, so its extras
        // arrive as they would in the app.
        HearingGraphResultActivity graph = Robolectric.buildActivity(HearingGraphResultActivity.class, started).setup().get();
        idle();
        StringBuilder drawn = new StringBuilder();
        // Each point becomes "x:y " and each stroke ends with "| "; in the assertions the left
        // stroke comes first and the right stroke second.
        for (app.model.Stroke stroke : ((HearingTestGraph) graph.findViewById(ViewIds.hearingGraph)).dataSeries) {
            for (Point point : stroke.points) {
                drawn.append(point.x).append(':').append(point.y).append(' ');
            }
            drawn.append("| ");
        }
        return drawn.toString();
    }

    @Test
    public void toneTestEndsWithTheThresholdsOnTheGraph() {
        StartTestFragment test = openToneTest();
        tapStart(test);
        AudioTrack track = test.toneController.audioTrack;
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, track.getPlayState());
        // The first tone is 125 Hz, played for the left ear.
        assertEquals(125, test.toneController.frequency);

        // Left: 20 heard then 15 not -> 20; then 25, 30, 35, 40, 45.
        for (String steps : new String[]{"HN", "NH", "NNH", "NNNH", "NNNNH", "NNNNNH"}) {
            answer(test, steps);
        }
        // The right ear plays in the right channel, from the first frequency again.
        assertEquals(2, test.toneController.channelMode);
        assertEquals(125, test.toneController.frequency);
        // Right: 50, 45, 40, 35, 30, 20.
        for (String steps : new String[]{"NNNNNNH", "NNNNNH", "NNNNH", "NNNH", "NNH", "HN"}) {
            answer(test, steps);
        }
        // Lets the finish and the start of the graph screen, triggered by the last answer, run.
        idle();

        // Eleven profile entries: the six measured levels sit at the even positions, and the ones
        // between are integer midpoints, e.g. (20+25)/2 = 22 and (45+50)/2 = 47.5, which truncates
        // to 47.
        assertEquals("[20, 22, 25, 27, 30, 32, 35, 37, 40, 42, 45]", levels(Constants.profileLeft));
        assertEquals("[50, 47, 45, 42, 40, 37, 35, 32, 30, 25, 20]", levels(Constants.profileRight));
        assertTrue(controller.get().isFinishing());
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        // The finished test hands the graph screen the default new-test name as profileName.
        assertEquals(context.getString(R.string.newHearingTest), started.getStringExtra("profileName"));
        // The graph draws only the six measured frequencies as x, each with its threshold as y.
        assertEquals("125:20 500:25 1000:30 2000:35 4000:40 8000:45 | 125:50 500:45 1000:40 2000:35 4000:30 8000:20 | ",
                graphOf(started));
    }

    @Test
    public void levelStepsByFiveWithinTheBoundsAndReachTheTone() {
        StartTestFragment test = openToneTest();
        tapStart(test);
        // One N from the starting level gives 25, so that start is 20 and a step is 5 dB.
        answer(test, "N");
        assertEquals(25, test.currentDb);
        // 25 dB above the 0 dB amplitude of 0.001 full scale.
        int peak = 0;
        // 400 bytes are 200 little-endian 16-bit samples; the low byte is masked to stop sign
        // extension, and the short cast restores the sample's sign.
        for (int i = 0; i < 400; i += 2) {
            peak = Math.max(peak, (short) ((test.toneController.pcmBuffer[i] & 0xff) | (test.toneController.pcmBuffer[i + 1] << 8)));
        }
        // 32767 × 0.001 ≈ 32.8, and 25 dB is a factor of 10^(25/20) ≈ 17.8, giving ≈ 583 as the
        // upper bound; the lower bound leaves room for a crest that falls between samples.
        assertTrue("peak " + peak, peak > 560 && peak <= 583);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, test.toneController.audioTrack.getPlayState());

        // Not heard at the top level (60) ends the tone there; heard at 0 ends it at 0.
        answer(test, "NNNNNNNN");
        answer(test, "HHHHH");
        // Trace: from 25, seven N reach 60 and the eighth ends tone one there; tone two starts at
        // 20, four H reach 0 and the fifth ends it.
        assertEquals("[60, 0]", levels(test.leftResults));
        // Two finished tones leave toneIndex at 4, with the third tone, 1000 Hz, now playing.
        assertEquals(4, test.toneIndex);
        assertEquals(1000, test.toneController.frequency);
        // The next tone begins at DEFAULT_MIN, whatever level the previous tone ended on.
        assertEquals(Constants.DEFAULT_MIN, test.toneController.gainDb);
    }

    @Test
    public void pauseAndLeavingTheScreenKeepResultsAndTone() {
        StartTestFragment test = openToneTest();
        tapStart(test);
        // Trace: NH ends 125 Hz at 25 and NNH ends 500 Hz at 30.
        answer(test, "NH");
        answer(test, "NNH");
        // The hint was dismissed by the first tap, so this tap only pauses the track.
        tapStart(test);
        assertEquals(AudioTrack.PLAYSTATE_PAUSED, test.toneController.audioTrack.getPlayState());
        tapStart(test);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, test.toneController.audioTrack.getPlayState());

        // Leaving the screen releases the track; pausing and continuing starts the same tone again.
        controller.pause().resume();
        tapStart(test);
        tapStart(test);
        // After the resume, the answer buttons show again, so the test can carry on where it left
        // off.
        assertAnswerButtonsShown(test);
        assertEquals(AudioTrack.PLAYSTATE_PLAYING, test.toneController.audioTrack.getPlayState());
        // Still the third tone: neither the pause nor leaving the screen lost or skipped a result.
        assertEquals(1000, test.toneController.frequency);
        // Left 1000 to 8000 Hz end at 35, 40, 45 and 50; then six NH answers put every right-ear
        // tone at 25.
        for (String steps : new String[]{"NNNH", "NNNNH", "NNNNNH", "NNNNNNH", "NH", "NH", "NH", "NH", "NH", "NH"}) {
            answer(test, steps);
        }
        idle();
        assertEquals("[25, 27, 30, 32, 35, 37, 40, 42, 45, 47, 50]", levels(Constants.profileLeft));
        // Profile entry 3 carries frequencyValues[3], so the profile is laid out in
        // frequencyValues order.
        assertEquals(Constants.frequencyValues[3], Integer.valueOf(Constants.profileLeft.get(3).first));
        assertEquals("[25, 25, 25, 25, 25, 25, 25, 25, 25, 25, 25]", levels(Constants.profileRight));
    }

    @Test
    public void stopResetsTheTestAndANewStartBeginsAgain() {
        StartTestFragment test = openToneTest();
        tapStart(test);
        answer(test, "NH");
        // Stop unchecks the start toggle, returns to the first tone at DEFAULT_MIN and clears the
        // collected results.
        test.requireView().findViewById(ViewIds.defaultSetting).performClick();
        assertFalse(((ToggleButton) test.requireView().findViewById(ViewIds.restartTesting)).isChecked());
        assertEquals(0, test.toneIndex);
        assertEquals(Constants.DEFAULT_MIN, test.currentDb);
        assertTrue(test.leftResults.isEmpty());

        // tapStart works whether or not a hint appears again on this start.
        tapStart(test);
        assertAnswerButtonsShown(test);
        answer(test, "NNH");
        // NNH from 20 ends the first tone at 30, and the next tone, 500 Hz, is then playing.
        assertEquals("[30]", levels(test.leftResults));
        assertEquals(500, test.toneController.frequency);
    }

    @Test
    public void noHeadsetBlocksTheStartUntilOneIsPlugged() {
        // Replaces the headset plugged in by plugHeadset with the built-in speaker alone, before
        // the screen opens.
        headset(AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
        StartTestFragment test = openToneTest();
        View start = test.requireView().findViewById(ViewIds.restartTesting);
        assertFalse(start.isEnabled());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        headset(AudioDeviceInfo.TYPE_WIRED_HEADPHONES);
        // The device list is changed first, then the plug broadcast makes the activity check it
        // again.
        context.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG));
        idle();
        assertTrue(start.isEnabled());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Field ids in frequency order from 125 to 8000 Hz; type fills them by index, so it takes at
     * most six levels.
     */
    private static final int[] FIELDS = {ViewIds.db125, ViewIds.db500, ViewIds.db1000, ViewIds.db2000, ViewIds.db4000, ViewIds.db8000};

    private ManualInputFragment openManualInput() {
        controller = Robolectric.buildActivity(HearingTestActivity.class).setup();
        // The tab strip's first child holds the tab views, and its second tab opens manual input.
        TabLayout tabs = controller.get().findViewById(ViewIds.tab_layout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        idle();
        return page(ManualInputFragment.class);
    }

    private static void type(ManualInputFragment manual, String... levels) {
        for (int i = 0; i < levels.length; i++) {
            ((EditText) manual.requireView().findViewById(FIELDS[i])).setText(levels[i]);
        }
    }

    /**
     * Index 0 of earSide is the left ear and index 1 the right, as the tests below use them.
     */
    private static void pickEar(ManualInputFragment manual, int index) {
        ((ViewGroup) manual.requireView().findViewById(ViewIds.earSide)).getChildAt(index).performClick();
    }

    @Test
    public void manualThresholdsReachTheGraph() {
        ManualInputFragment manual = openManualInput();
        // These go to the ear selected at start, which the profile check shows to be the left.
        type(manual, "10", "20", "30", "40", "50", "60");
        pickEar(manual, 1);
        type(manual, "5", "15", "25", "35", "45", "55");
        manual.requireView().findViewById(ViewIds.saveManualSetting).performClick();

        // Between-levels are midpoints again: (10+20)/2 = 15 on the left and (5+15)/2 = 10 on the
        // right.
        assertEquals("[10, 15, 20, 25, 30, 35, 40, 45, 50, 55, 60]", levels(Constants.profileLeft));
        assertEquals("[5, 10, 15, 20, 25, 30, 35, 40, 45, 50, 55]", levels(Constants.profileRight));
        // Index 9 is 6000 Hz, one of the interpolated frequencies between 4000 and 8000.
        assertEquals(6000, Constants.profileLeft.get(9).first);
        assertTrue(controller.get().isFinishing());
        Intent started = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("125:10 500:20 1000:30 2000:40 4000:50 8000:60 | 125:5 500:15 1000:25 2000:35 4000:45 8000:55 | ",
                graphOf(started));
    }

    @Test
    public void typedLevelsAreBoundedAndKeptPerEar() {
        ManualInputFragment manual = openManualInput();
        type(manual, "75", "75", "75", "75", "75", "75");
        // Each 75 is capped at 60, and the five frequencies with no field stay 0 in the per-ear
        // map.
        assertEquals("{125: 60, 250: 0, 500: 60, 750: 0, 1000: 60, 1500: 0, 2000: 60, 3000: 0, 4000: 60, 6000: 0, 8000: 60 $}",
                manual.leftLevels.toString());
        EditText db500 = manual.requireView().findViewById(ViewIds.db500);
        assertEquals("60", db500.getText().toString());
        // A value too large even for an int is still capped to 60.
        db500.setText("99999999999");
        assertEquals("60", db500.getText().toString());
        // A leading zero is dropped, and an empty field turns into 0.
        db500.setText("07");
        assertEquals("7", db500.getText().toString());
        db500.setText("");
        assertEquals("0", db500.getText().toString());
        db500.setText("35");

        pickEar(manual, 1);
        // The right ear has its own values, so switching to it shows 0 rather than the left ear's
        // 35.
        assertEquals("0", db500.getText().toString());
        db500.setText("20");
        pickEar(manual, 0);
        // Switching back restores the left ear's 35, while the right ear keeps 20.
        assertEquals("35", db500.getText().toString());
        assertEquals(20, manual.rightLevels.threshold500);

        // Reset zeroes both the shown field and the right ear's stored threshold.
        manual.requireView().findViewById(ViewIds.defaultManualSetting).performClick();
        assertEquals("0", db500.getText().toString());
        assertEquals(0, manual.rightLevels.threshold500);
    }
}
