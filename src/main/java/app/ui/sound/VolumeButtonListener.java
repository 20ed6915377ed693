/*
 * Click handler for the two mode buttons; it forwards to VolumePlayerFragment.applyBalanceMode
 * with true for mode 0 and false for mode 1.
 */
package app.ui.sound;

import android.view.View;

public final class VolumeButtonListener implements View.OnClickListener {
    /**
     * Typed as Object and cast on each click, so it must be a VolumePlayerFragment or the cast
     * throws.
     */
    public final Object fragment;

    // 0 switches to separate left/right controls, 1 back to the combined one
    public final int mode;
    public VolumeButtonListener(int mode, Object fragment) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        switch(this.mode) {
            case 0:
                VolumePlayerFragment.applyBalanceMode((VolumePlayerFragment) this.fragment, true);
                break;
            case 1:
                VolumePlayerFragment.applyBalanceMode((VolumePlayerFragment) this.fragment, false);
                break;
            default:
                // Any other mode throws here; throw null raises a NullPointerException.
                throw null;
        }
    }

}
