package app.equalizer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback that holds the fragment but overrides nothing from its base class.
 */
public final class SheetStateCallback extends BottomSheetBehavior.d {
    public final RecordingFragment fragment;

    public SheetStateCallback(RecordingFragment recordingFragment) {
        this.fragment = recordingFragment;
    }
}
