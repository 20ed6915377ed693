/*
 * Reacts to the restartTesting toggle on a StartTestFragment. Every change first resets the
 * toggle's off label. While the shared promptPending flag is set, a change rearranges which test
 * views are visible, starts the fade animation, and hands the new checked state to the
 * HearingButtonsPrompt. Otherwise the checked state goes to ToneToggle.toggleTone. All
 * collaborators come in through the constructor and are kept in final fields.
 */
package app.equalizer;

import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import app.viewids.ViewIds;

import com.main.amihear.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

/**
 * Handles the restartTesting toggle. promptPending is a shared BooleanRef: the first change with it
 * set takes the prompt path once, and later changes go straight to toggleTone.
 */
public final class RestartListener implements OnCheckedChangeListener {
    public final BooleanRef promptPending;
    public final StartTestFragment fragment;
    public final Animation fadeAnimation;
    public final ToneToggle startTestListener;
    public final HearingVisibilityUpdater stepController;
    public final HearingButtonsPrompt tutorialListener;

    public RestartListener(StartTestFragment fragment, BooleanRef promptPending, HearingVisibilityUpdater stepController, Animation fadeAnimation, HearingButtonsPrompt tutorialListener, ToneToggle startTestListener) {
        this.fragment = fragment;
        this.promptPending = promptPending;
        this.stepController = stepController;
        this.fadeAnimation = fadeAnimation;
        this.tutorialListener = tutorialListener;
        this.startTestListener = startTestListener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ToggleButton restartButton = (ToggleButton) this.fragment.findCachedView(ViewIds.restartTesting);
        Intrinsics.checkNotNullExpressionValue(restartButton, "restartTesting");
        // The off label is set on every change, so from the first change onward it reads the
        // continueTest string.
        restartButton.setTextOff(this.fragment.getString(R.string.continueTest));
        if (this.promptPending.element) {
            // The flag is cleared before anything else, so this branch runs once for each time the
            // flag is set.
            this.promptPending.element = false;
            TextView messageView = (TextView) this.fragment.findCachedView(ViewIds.hearing_test_msg);
            Intrinsics.checkNotNullExpressionValue(messageView, "hearing_test_msg");
            messageView.setVisibility(View.GONE);
            LinearLayout conditionsLayout = (LinearLayout) this.fragment.findCachedView(ViewIds.preTestConditionsTxt);
            Intrinsics.checkNotNullExpressionValue(conditionsLayout, "preTestConditionsTxt");
            conditionsLayout.setVisibility(View.GONE);
            TextView currentDbView = (TextView) this.fragment.findCachedView(ViewIds.currentDBtxtView);
            Intrinsics.checkNotNullExpressionValue(currentDbView, "currentDBtxtView");
            currentDbView.setVisibility(View.VISIBLE);
            // After this call, the same fadeAnimation instance is started on notHearing,
            // canhearing and hearingTestImageLayout.
            this.stepController.applyVisibility(View.VISIBLE);
            ((Button) this.fragment.findCachedView(ViewIds.notHearing)).startAnimation(this.fadeAnimation);
            ((Button) this.fragment.findCachedView(ViewIds.canhearing)).startAnimation(this.fadeAnimation);
            ((RelativeLayout) this.fragment.findCachedView(ViewIds.hearingTestImageLayout)).startAnimation(this.fadeAnimation);
            // On this path toggleTone is not called; the checked state goes only to showPrompt.
            this.tutorialListener.showPrompt(isChecked);
        } else {
            // Every change made while promptPending is false passes the checked state straight to
            // toggleTone.
            this.startTestListener.toggleTone(isChecked);
        }

    }
}
