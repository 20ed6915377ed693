/*
 * Drives the profile screen of MainActivity's hearing-test tab against profiles written straight
 * to the database: listing, selecting, renaming, deleting and the limit on new tests. Profiles go
 * in through profiles(), which runs each DAO call on a worker thread and blocks on its future.
 * This happens before the activity opens, so the spinner fills from them once openProfilesTab has
 * waited for it. Results are read back from the database through savedNames, and from what a
 * selection pushed into the engine, the preferences and the graph.
 */
package app.equalizer;

import static com.main.amihear.FreshProcess.engine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.widget.EditText;
import android.widget.Spinner;

import app.model.SettingsState;
import app.profile.dao.UserProfileDaoImpl;
import app.rating.Constants;

import com.main.amihear.R;
import com.main.amihear.ui.activities.HearingTestActivity;
import com.main.amihear.ui.activities.MainActivity;
import com.main.amihear.utils.HearingTestGraph;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HearingProfileFragmentTest extends MainScreenTestBase {
    /** The DAO, off the main thread as Room wants it. */
    private <T> T profiles(Function<UserProfileDaoImpl, T> query) throws Exception {
        // Each call makes its own single-thread executor and blocks on get(), so the caller sees
        // the query's result, or its failure wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> query.apply((UserProfileDaoImpl) app.getDatabase().getUserDao())).get();
    }

    /** A profile as the graph screen saves it: its name, icon and left 125 Hz threshold. */
    private void saved(String name, int left125) throws Exception {
        SettingsState profile = new SettingsState();
        profile.note = name;
        profile.iconName = "icon2";
        // Only the left 125 Hz threshold differs between profiles, so the tests tell Quiet (10)
        // from Loud (40) by the first value the engine and the graph show.
        profile.leftThresholds.threshold125 = left125;
        profiles(dao -> {
            dao.insertAll(profile);
            // profiles() needs a result type and an insert has none, so the lambda returns null.
            return null;
        });
    }

    private List<String> savedNames() {
        try {
            // The checked exception is wrapped in AssertionError so the names can be read inside
            // await's BooleanSupplier, which cannot throw.
            return profiles(dao -> dao.getAll().stream().map(p -> p.note).collect(Collectors.toList()));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private MainActivity openProfilesTab() throws InterruptedException {
        MainActivity activity = open(R.id.hearingTestMenuItem, false);
        Spinner spinner = activity.findViewById(R.id.profileSpinner);
        // The database load reaches the spinner off the main thread; await gives it at most 300
        // rounds, and a spinner still empty after that fails the caller's assertions.
        await(() -> spinner.getCount() > 0);
        return activity;
    }

    /** The edit dialog: the name typed in and Save. */
    private void rename(MainActivity activity, String name) throws InterruptedException {
        click(activity.findViewById(R.id.editProfileIcon));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.new_name)).setText(name);
        click(dialog.findViewById(R.id.saveBtn));
    }

    @Test
    public void listsSelectsRenamesAndDeletesProfiles() throws Exception {
        saved("Quiet", 10);
        saved("Loud", 40);
        MainActivity activity = openProfilesTab();
        Spinner spinner = activity.findViewById(R.id.profileSpinner);
        assertEquals(2, spinner.getCount());

        // Position 1 is Loud. Selecting it must send its thresholds to the engine starting with
        // 40, store its name in current_profile and draw its curve, whose first point is 125 Hz at
        // 40.
        spinner.setSelection(1);
        idle();
        assertTrue(engine("profile").startsWith("[40, 0"));
        assertEquals("Loud", app.getPreferences().getString(app.getString(R.string.current_profile), null));
        HearingTestGraph graph = activity.findViewById(R.id.hearingDisplayGraph);
        assertEquals(new Point(125, 40), graph.dataSeries.get(0).points.get(0));

        rename(activity, "Party");
        // The rename is saved off the main thread, so the test polls the database first; Party
        // then stands second, where Loud was.
        await(() -> savedNames().contains("Party"));
        assertEquals(List.of("Quiet", "Party"), savedNames());

        click(activity.findViewById(R.id.deleteProfileIcon));
        // The delete icon only asks; the positive button removes the selected profile, Party, and
        // a toast confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> savedNames().size() == 1);
        assertEquals(List.of("Quiet"), savedNames());
        assertEquals(app.getString(R.string.deleteHearingTestMsg), ShadowToast.getTextOfLatestToast());

        // With one profile left the add card opens HearingTestActivity.
        click(activity.findViewById(R.id.addNewProfileCard));
        assertEquals(HearingTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renamingOntoAnotherNameOverwritesItAfterConfirm() throws Exception {
        saved("Quiet", 10);
        saved("Loud", 40);
        MainActivity activity = openProfilesTab();
        ((Spinner) activity.findViewById(R.id.profileSpinner)).setSelection(1);
        idle();

        // quiet differs from Quiet only in case, yet it counts as the other profile's name: the
        // androidx dialog that follows asks first, and its positive button replaces Quiet.
        rename(activity, "quiet");
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> savedNames().size() == 1);

        // The one profile left is named quiet and keeps Loud's threshold of 40, so the renamed
        // profile is the one that survived.
        List<SettingsState> left = profiles(UserProfileDaoImpl::getAll);
        assertEquals("quiet", left.get(0).note);
        assertEquals(40, left.get(0).leftThresholds.threshold125);
    }

    @Test
    public void blankNameIsRefusedAndNothingChanges() throws Exception {
        saved("Quiet", 10);
        MainActivity activity = openProfilesTab();
        // A single space counts as blank: the name field gets hearingTestNameMissing as its error,
        // and the database still holds only Quiet.
        rename(activity, " ");

        EditText name = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.new_name);
        assertEquals(app.getString(R.string.hearingTestNameMissing), name.getError().toString());
        assertEquals(List.of("Quiet"), savedNames());
    }

    @Test
    public void noNewTestBeyondTheProfileLimit() throws Exception {
        // Exactly MAX_HEARING_TESTS profiles fill the store, so the add card starts no activity
        // and the toast gives the limit as its argument.
        for (int i = 0; i < Constants.MAX_HEARING_TESTS; i++) {
            saved("P" + i, 0);
        }
        MainActivity activity = openProfilesTab();
        click(activity.findViewById(R.id.addNewProfileCard));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.maxHearingTestLimitMsg, String.valueOf(Constants.MAX_HEARING_TESTS)), ShadowToast.getTextOfLatestToast());
    }
}
