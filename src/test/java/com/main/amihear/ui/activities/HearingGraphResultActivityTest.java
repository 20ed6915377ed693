/*
 * Opens HearingGraphResultActivity with a made-up test result in Constants.profileLeft and
 * Constants.profileRight, and saves it through the activity's dialog. onDisk queues work behind
 * the app's disk executor and then idles the main looper, so each check sees both the saved rows
 * and the UI that follows. The tests cover saving a new profile, overwriting an existing name only
 * after confirmation, and cancelling without saving.
 */
package com.main.amihear.ui.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.tone.IntPair;
import app.model.SettingsState;
import app.rating.AppExecutors;
import app.rating.Constants;
import app.viewids.ViewIds;

import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.audiotool.AudioEngine;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HearingGraphResultActivityTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private final Context context = RuntimeEnvironment.getApplication();
    private HearingGraphResultActivity graph;

    /** A finished test: left 10 to 60, right 5 to 55 over the eleven frequencies. */
    @Before
    public void openResultOfATest() {
        // i runs from 0 to 10: left values go from 10 to 60 and right values from 5 to 55, in
        // steps of 5; at i = 5 the left value is 35.
        Constants.profileLeft = new ArrayList<>();
        Constants.profileRight = new ArrayList<>();
        for (int i = 0; i < 11; i++) {
            // Constants.frequencyValues needs at least 11 entries for this loop.
            Constants.profileLeft.add(new IntPair(Constants.frequencyValues[i], 10 + 5 * i));
            Constants.profileRight.add(new IntPair(Constants.frequencyValues[i], 5 + 5 * i));
        }
        Intent intent = new Intent(context, HearingGraphResultActivity.class)
                .putExtra("profileName", context.getString(R.string.newHearingTest)).putExtra("isSaveAble", true);
        // setup() takes the activity through resume, so its views and database field are ready for
        // the tests.
        graph = Robolectric.buildActivity(HearingGraphResultActivity.class, intent).setup().get();
    }

    /** Runs work on the app's disk thread, after what is queued there, then lets the main looper run. */
    private static <T> T onDisk(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        AppExecutors.getInstance().diskIO.execute(task);
        T result = task.get();
        // One second of looper time lets main-thread callbacks posted by the disk work, such as
        // dialogs or finish, run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return result;
    }

    private List<SettingsState> saved() throws Exception {
        return onDisk(() -> graph.database.getUserDao().getAll());
    }

    private void saveAs(String name) throws Exception {
        graph.findViewById(ViewIds.saveSetting).performClick();
        // Idling lets the save dialog show, so ShadowDialog.getLatestDialog returns it.
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(ViewIds.new_name)).setText(name);
        RecyclerView icons = dialog.findViewById(ViewIds.iconRecyclerView);
        // The third icon is clicked, which the first test expects to be saved as "icon3";
        // getChildAt only sees views the RecyclerView has laid out.
        icons.getChildAt(2).performClick();
        dialog.findViewById(ViewIds.saveBtn).performClick();
        // The empty task is queued after the save, so it returns only once the save's disk work is
        // done.
        onDisk(() -> null);
    }

    @Test
    public void savingAddsTheResultAsTheCurrentProfile() throws Exception {
        saveAs("Office");

        List<SettingsState> profiles = saved();
        assertEquals(1, profiles.size());
        assertEquals("Office", profiles.get(0).note);
        assertEquals("icon3", profiles.get(0).iconName);
        // 35 is the left value at i = 5, and 55 is the right value at i = 10, the last of the
        // eleven frequencies.
        assertEquals(35, profiles.get(0).leftThresholds.threshold1500);
        assertEquals(55, profiles.get(0).rightThresholds.threshold8000);
        assertEquals("Office", context.getSharedPreferences(context.getString(R.string.app_mode), 0)
                .getString(context.getString(R.string.current_profile), null));
        // The engine's static "state" map is read by reflection; its profile starts with the left
        // values at i = 0 to 2: 10, 15 and 20.
        Map<String, Object> engine = ReflectionHelpers.getStaticField(AudioEngine.class, "state");
        short[] profile = (short[]) engine.get("profile");
        assertArrayEquals(new short[]{10, 15, 20}, new short[]{profile[0], profile[1], profile[2]});
        assertTrue(graph.isFinishing());
    }

    @Test
    public void savingUnderAnExistingNameOverwritesItAfterTheConfirm() throws Exception {
        // A row already named "Office" holds a left 1500 Hz threshold of 5, so the new value of 35
        // shows whether it was overwritten.
        SettingsState old = new SettingsState();
        old.note = "Office";
        old.leftThresholds.threshold1500 = 5;
        onDisk(() -> {
            graph.database.getUserDao().insertAll(old);
            return null;
        });

        saveAs("Office");
        // The value is still 5, so choosing an existing name only asks for confirmation and does
        // not write yet.
        assertEquals(5, saved().get(0).leftThresholds.threshold1500);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        onDisk(() -> null);

        List<SettingsState> profiles = saved();
        assertEquals(1, profiles.size());
        // There is still one row and it now holds the new value of 35, so the confirmation
        // replaced the row rather than adding a second one.
        assertEquals(35, profiles.get(0).leftThresholds.threshold1500);
        assertTrue(graph.isFinishing());
    }

    @Test
    public void cancelClosesWithoutSaving() throws Exception {
        graph.findViewById(ViewIds.cancelSave).performClick();
        assertTrue(graph.isFinishing());
        // saved() waits for any queued disk work, so an empty list shows that cancelling stored
        // nothing.
        assertTrue(saved().isEmpty());
    }
}
