/*
 * Handles taps on the tutorial's close, next and done controls for the TutorialActivity passed in
 * as owner, and the int given to the constructor chooses the action. Every action first stops and
 * resets the shared DemoPlayer MediaPlayer if it is playing, so a demo does not keep sounding
 * after the tap. Actions 0 and 2 then finish the activity, and action 1 moves the tutorial pager
 * one page forward.
 */
package com.main.amihear.onboarding;

import android.media.MediaPlayer;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.viewids.ViewIds;
import app.rating.DemoPlayer;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Action code: 0 closes, 1 goes to the next page and 2 closes as done. TutorialActivity wires
     * these to imvClose_tuts, btnNext_tuts and btnDone_tuts.
     */
    public final int buttonId;
    /**
     * Cast to TutorialActivity on each tap, so any other owner fails with a ClassCastException
     * when the button is pressed.
     */
    public final Object owner;

    public ButtonClickListener(int action, Object owner) {
        this.buttonId = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.buttonId;
        if (action == 0) {
            try {
                MediaPlayer mediaPlayer = DemoPlayer.player;
                // checkNotNull throws when no demo player exists yet. The catch below absorbs that
                // and any MediaPlayer state error, so the action after the block still runs.
                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.isPlaying()) {
                    MediaPlayer mediaPlayer2 = DemoPlayer.player;
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.stop();
                    MediaPlayer mediaPlayer3 = DemoPlayer.player;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    // Calling reset after stop returns the player to its idle state, ready for a
                    // new data source.
                    mediaPlayer3.reset();
                }
            } catch (Exception e) {
                e.getMessage();
            }

            ((TutorialActivity) this.owner).finish();

        } else if (action == 1) {

            try {
                MediaPlayer mediaPlayer = DemoPlayer.player;
                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.isPlaying()) {
                    MediaPlayer mediaPlayer2 = DemoPlayer.player;
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.stop();
                    MediaPlayer mediaPlayer3 = DemoPlayer.player;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    mediaPlayer3.reset();
                }
            } catch (Exception e) {
                e.getMessage();
            }

            ViewPager viewPager = (ViewPager) ((TutorialActivity) this.owner).findCachedView(ViewIds.view_pager_tutorial);
            ViewPager viewPager2 = (ViewPager) ((TutorialActivity) this.owner).findCachedView(ViewIds.view_pager_tutorial);
            Intrinsics.checkExpressionValueIsNotNull(viewPager2, "view_pager_tutorial");

            // Both lookups return the same cached pager, and true animates the move, for example
            // from position 2 to 3. The page listener in TutorialActivity hides this button on
            // position 7.
            viewPager.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
        } else if (action == 2) {

            try {
                MediaPlayer mediaPlayer = DemoPlayer.player;
                Intrinsics.checkNotNull(mediaPlayer);
                if (mediaPlayer.isPlaying()) {
                    MediaPlayer mediaPlayer2 = DemoPlayer.player;
                    Intrinsics.checkNotNull(mediaPlayer2);
                    mediaPlayer2.stop();
                    MediaPlayer mediaPlayer3 = DemoPlayer.player;
                    Intrinsics.checkNotNull(mediaPlayer3);
                    mediaPlayer3.reset();
                }
            } catch (Exception e) {
                e.getMessage();
            }

            ((TutorialActivity) this.owner).finish();
        } else {
            // Any other action code throws a NullPointerException, since throwing null raises one.
            throw null;
        }
    }
}
