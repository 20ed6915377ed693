/*
 * Clicks through the onboarding pager and the tutorial. It checks the dots image after each page
 * change and whether DemoPlayer.player is playing, and checks that Done starts MainActivity and
 * that both screens finish. Media playback comes from the shadow player configured in demoClips.
 * The FreshProcess rule sets DemoPlayer.player back to null between tests.
 */
package com.main.amihear.onboarding;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.rating.DemoPlayer;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.amihear.ui.activities.MainActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    @Before
    public void demoClips() {
        // the host plays any clip as one of 5 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    private static int dots(Activity activity) {
        // getCreatedFromResId gives the drawable resource the dots image was set from, which is
        // compared with R.drawable.dot_N.
        return shadowOf(((ImageView) activity.findViewById(R.id.imvDots)).getDrawable()).getCreatedFromResId();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling runs the work posted by the click, so page changes have settled before the
        // assertions.
        shadowOf(getMainLooper()).idle();
    }

    private static View page(ViewPager pager, int position) {
        // This depends on each page view being tagged with its position as an Integer; otherwise
        // it returns null.
        return pager.findViewWithTag(position);
    }

    @Test
    public void onboardingPagesDotsDemoAndDoneOpenMainActivity() {
        OnBoardActivity onboarding = Robolectric.buildActivity(OnBoardActivity.class).setup().get();
        ViewPager pager = onboarding.findViewById(R.id.onboarding_view_pager);
        assertEquals(R.drawable.dot_1, dots(onboarding));

        click(onboarding, R.id.btnNext);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.dot_2, dots(onboarding));
        page(pager, 1).findViewById(R.id.featureDemoBtn).performClick();
        assertTrue(DemoPlayer.player.isPlaying());
        click(onboarding, R.id.btnNext); // a new page stops the demo
        assertFalse(DemoPlayer.player.isPlaying());

        // These five further Next clicks reach the page where Next is hidden.
        for (int i = 2; i < 7; i++) {
            click(onboarding, R.id.btnNext);
        }
        assertEquals(R.drawable.dot_8, dots(onboarding));
        assertEquals(View.GONE, onboarding.findViewById(R.id.btnNext).getVisibility());
        click(onboarding, R.id.btnDone);
        // The recorded start intent must name MainActivity explicitly.
        assertEquals(MainActivity.class.getName(), shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void tutorialPlaysItsDemosAndCloses() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        click(tutorial, R.id.btnNext_tuts);
        assertEquals(R.drawable.dot_2, dots(tutorial));

        ArrayList<View> windDemo = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the Wind string, ignoring case;
        // the last match found is the one clicked.
        tutorial.getWindow().getDecorView().findViewsWithText(windDemo, tutorial.getString(R.string.Wind), View.FIND_VIEWS_WITH_TEXT);
        windDemo.get(windDemo.size() - 1).performClick();
        assertTrue(DemoPlayer.player.isPlaying());
        click(tutorial, R.id.imvClose_tuts);
        assertTrue(tutorial.isFinishing());
    }
}
