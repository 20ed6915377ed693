/*
 * Selects the left or right side of the equalizer screen. Kind 0 checks radioLeft and kind 1
 * checks radioRight, and each then passes the matching flag pair to
 * EqualizerFragment.applyLeftRight.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.viewids.ViewIds;
import app.equalizer.EqualizerFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchSideClickListener implements View.OnClickListener {
    // 0: left side, 1: right side
    public final int kind;
    /**
     * Cast to EqualizerFragment on each click.
     */
    public final Object fragment;

    public SwitchSideClickListener(int sideIndex, Object equalizerFragment) {
        this.kind = sideIndex;
        this.fragment = equalizerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int sideIndex = this.kind;
        if (sideIndex != 0) {
            if (sideIndex == 1) {
                RadioButton rightButton = (RadioButton) ((EqualizerFragment) this.fragment).findCachedView(ViewIds.radioRight);
                Intrinsics.checkExpressionValueIsNotNull(rightButton, "radioRight");
                rightButton.setChecked(true);
                // The radio button is checked before applyLeftRight runs. The flag pair is (false,
                // true) here and (true, false) for the left side.
                EqualizerFragment.applyLeftRight((EqualizerFragment) this.fragment, false, true);
                return;
            }
            // Kinds other than 0 and 1 throw NullPointerException.
            throw null;
        }
        // Kind 0 checks only radioLeft, and nothing here unchecks radioRight.
        RadioButton leftButton = (RadioButton) ((EqualizerFragment) this.fragment).findCachedView(ViewIds.radioLeft);
        Intrinsics.checkExpressionValueIsNotNull(leftButton, "radioLeft");
        leftButton.setChecked(true);
        EqualizerFragment.applyLeftRight((EqualizerFragment) this.fragment, true, false);
    }
}
