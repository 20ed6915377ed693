/*
 * Checks the main activity under Robolectric. Bottom menu items swap in fragments found by their
 * string tags. The equalizer item is replaced by a locked twin while the hearing-test profile is
 * selected and the home fragment reports its service started. The first-run showcase tour appears
 * once, and a message carried by a new intent shows as a snackbar. Tests build MainActivity, then
 * idle the main looper after each action so fragment transactions and posted UI work finish before
 * the view tree or fragment manager is searched.
 */
package com.main.amihear.ui.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.equalizer.EqualizerFragment;
import app.equalizer.HearingProfileFragment;
import app.equalizer.HomeFragment;
import app.equalizer.RecordingFragment;
import app.equalizer.SettingsFragment;
import app.hearing.profile.TestMode;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.amihear.main.MainApp;

import java.time.Duration;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    /**
     * Cast to MainApp because the tests need its getPreferences.
     */
    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();

    /**
     * Clears the spinner property after each test, so the setting from the menu test does not
     * reach other tests in the same JVM.
     */
    @After
    public void spinners() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    private static void idle() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Runs the full create-to-resume setup, then idles so the first fragment and any tour are in
     * place before returning.
     */
    private static MainActivity start(ActivityController<MainActivity> controller) {
        controller.setup();
        idle();
        return controller.get();
    }

    /**
     * Returns the first showcase overlay attached to the decor, or null when no tour step is
     * shown.
     */
    private static MaterialShowcaseView showcase(MainActivity main) {
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) {
                return (MaterialShowcaseView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; contentEquals also
     * matches styled CharSequence text; null if none.
     */
    private static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void menuItemsSwitchToTheirTabs() {
        // a spinner as on a phone: an empty profile list selects nothing
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        // Each row holds a menu item id, the string used as its fragment tag and the fragment
        // class expected; home comes last, so the loop leaves the screen back on home.
        Object[][] tabs = {
                {R.id.hearingTestMenuItem, R.string.hearing_test, HearingProfileFragment.class},
                {R.id.eqMenuItem, R.string.Equalizer, EqualizerFragment.class},
                {R.id.recordingMenuItem, R.string.recordings, RecordingFragment.class},
                {R.id.settingMenuItem, R.string.settings, SettingsFragment.class},
                {R.id.homeMenuItem, R.string.home, HomeFragment.class}};
        for (Object[] tab : tabs) {
            main.findViewById((Integer) tab[0]).performClick();
            idle();
            long visible = main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count();
            Fragment tagged = main.getSupportFragmentManager().findFragmentByTag(main.getString((Integer) tab[1]));
            assertTrue(tab[2] + " shows", ((Class<?>) tab[2]).isInstance(tagged) && tagged.isVisible());
            // Exactly one visible fragment shows that switching hides the previous tab.
            assertEquals(1, visible);
        }
    }

    @Test
    public void eqTabIsLockedWhileTheHearingTestProfileIsInUse() {
        // commit writes synchronously, so the selection is stored before the activity reads it
        // during setup.
        app.getPreferences().edit().putInt(app.getString(R.string.pEQHearingTestSelection), TestMode.HEARING_TEST.code).commit();
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.home));

        home.onServiceStarted(); // the hearing-aid service's call back
        idle();
        // While the service runs, the equalizer item is hidden and its disabled twin takes the
        // taps, which open a dialog.
        assertEquals(View.GONE, main.findViewById(R.id.eqMenuItem).getVisibility());
        main.findViewById(R.id.eqMenuItemDisabled).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        home.onServiceStopped();
        idle();
        // Stopping the service swaps the two items back.
        assertEquals(View.VISIBLE, main.findViewById(R.id.eqMenuItem).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.eqMenuItemDisabled).getVisibility());
    }

    @Test
    public void firstRunTourShowsItsStepsOnce() {
        MainActivity main = start(Robolectric.buildActivity(MainActivity.class));
        MaterialShowcaseView step = showcase(main);
        assertTrue(withText(step, main.getString(R.string.TakeHearingTestToMakeProfile)) != null);
        // GOTIT on the first step advances the tour to the recording step.
        withText(step, main.getString(R.string.GOTIT)).performClick();
        idle();
        assertTrue(withText(showcase(main), main.getString(R.string.recBtnTxt)) != null);

        // A second activity in the same test shows no tour, so the tour's shown state outlives the
        // first activity.
        assertNull(showcase(start(Robolectric.buildActivity(MainActivity.class))));
    }

    @Test
    public void messageSentBackShowsAsSnackbar() throws Exception {
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        // singleTop is needed so that the clear-top intent below reaches the running instance
        // rather than a new one.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        MainActivity main = start(controller);

        // as the survey's end screen sends it
        controller.newIntent(new Intent(app, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(app.getString(R.string.SnackbarMsg), app.getString(R.string.Survey_Received)));
        // Idle lets the activity handle the new intent and show the snackbar.
        idle();
        // The snackbar's text view is found by the Material library's own id.
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(app.getString(R.string.Survey_Received), text.getText().toString());
    }
}
