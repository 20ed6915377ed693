package app.equalizer;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Bottom sheet callback that holds the fragment and ignores state changes and slides.
 */
public final class SheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final RecordingFragment fragment;

    public SheetStateCallback(RecordingFragment recordingFragment) {
        this.fragment = recordingFragment;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
