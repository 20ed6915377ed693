package unnamed;

import android.view.View;
import android.widget.RadioButton;

import app.viewids.ViewIds;
import app.equalizer.EqualizerFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 selects the left side and kind 1 the right side; any other kind throws a
 * NullPointerException.
 */
public final class SwitchSideClickListener implements View.OnClickListener {
    // 0: left side, 1: right side
    public final int kind;
    public final Object fragment;

    public SwitchSideClickListener(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                RadioButton radioButton = (RadioButton) ((EqualizerFragment) this.fragment).findCachedViewById(ViewIds.radioRight);
                Intrinsics.checkExpressionValueIsNotNull(radioButton, "radioRight");
                radioButton.setChecked(true);
                // The radio button is checked before selectSide runs. The flag pair is (false,
                // true) here and (true, false) for the left side.
                EqualizerFragment.applyLeftRight((EqualizerFragment) this.fragment, false, true);
                return;
            }
            throw null;
        }
        RadioButton radioButton2 = (RadioButton) ((EqualizerFragment) this.fragment).findCachedViewById(ViewIds.radioLeft);
        Intrinsics.checkExpressionValueIsNotNull(radioButton2, "radioLeft");
        radioButton2.setChecked(true);
        EqualizerFragment.applyLeftRight((EqualizerFragment) this.fragment, true, false);
    }
}
