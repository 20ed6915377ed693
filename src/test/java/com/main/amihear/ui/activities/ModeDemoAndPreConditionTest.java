/*
 * Exercises two small screens under Robolectric. On the mode demo, choosing a tab swaps the body
 * text and the feature cards' titles and visibility, a card's button starts the shared DemoPlayer,
 * and the back button finishes the screen. On the pre-condition screen, the start button opens
 * MainActivity and finishes itself.
 */
package com.main.amihear.ui.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import app.rating.DemoPlayer;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ModeDemoAndPreConditionTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void modeTabsFillTheFeatureCardsAndACardPlaysItsDemo() {
        // Every media source reports a 5000 ms duration with no prepare delay, so the shadow
        // player can prepare and play the demo.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        ModeDemoActivity demo = Robolectric.buildActivity(ModeDemoActivity.class).setup().get();
        View card2 = demo.findViewById(R.id.modeDemoFeature2);
        View card4 = demo.findViewById(R.id.modeDemoFeature4);
        // The first tab's body text and cards show at start, and the fourth card is hidden there.
        assertEquals(demo.getString(R.string.IndoorDemoText), text(demo.getWindow().getDecorView(), R.id.demoBody));
        assertEquals(demo.getString(R.string.AutoComfort), text(card2, R.id.demoFeatureTitle));
        assertEquals(View.GONE, card4.getVisibility());

        TabLayout tabs = demo.findViewById(R.id.selectModeTabLayout);
        // Tab 1 retitles card 2 and shows card 4.
        tabs.getTabAt(1).view.performClick();
        assertEquals(demo.getString(R.string.Wind), text(card2, R.id.demoFeatureTitle));
        assertEquals(demo.getString(R.string.VolumeLimiter), text(card4, R.id.demoFeatureTitle));
        assertEquals(View.VISIBLE, card4.getVisibility());
        card2.findViewById(R.id.demoFeatureBtn).performClick();
        // The card's button plays through the static DemoPlayer.player, which the test reads
        // directly.
        assertTrue(DemoPlayer.player.isPlaying());

        tabs.getTabAt(2).view.performClick();
        assertEquals(demo.getString(R.string.TVDemoText), text(demo.getWindow().getDecorView(), R.id.demoBody));
        // Tab 2 has its own body text and hides card 2.
        assertEquals(View.GONE, card2.getVisibility());
        demo.findViewById(R.id.demoModeBackBtn).performClick();
        assertTrue(demo.isFinishing());
    }

    @Test
    public void preConditionScreenStartsTheApp() {
        PreConditionActivity screen = Robolectric.buildActivity(PreConditionActivity.class).setup().get();
        screen.findViewById(R.id.startApp).performClick();
        // Idle runs the posted start and finish before the checks.
        shadowOf(getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
