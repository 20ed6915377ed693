/*
 * Moves a VolumeFragment's left and right seek bars and the AudioEngine's two channel levels
 * toward target values. When AudioEffectService.running is false it jumps straight to both targets
 * in one run. Otherwise each run raises both shared levels by a hundredth of their own targets,
 * shows and applies them, and, only while a level started the run below its target, posts the
 * fragment's hideRunnable on its handler after delayMillis.
 */
package app.hearing.profile;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.main.amihear.services.AudioEffectService;
import com.main.audiotool.AudioEngine;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class StereoVolumeRampRunnable implements java.lang.Runnable {

    public final VolumeFragment fragment;
    public final float leftTarget;
    public final float rightTarget;
    /**
     * Shared with the caller, so the levels carry over between runs.
     */
    public final Ref.FloatRef leftLevel;
    public final Ref.FloatRef rightLevel;
    public final long delayMillis;

    public StereoVolumeRampRunnable(VolumeFragment volumeFragment, float leftTargetLevel,
                                    float rightTargetLevel, Ref.FloatRef leftLevelRef,
                                    Ref.FloatRef rightLevelRef, long stepDelayMillis) {
        this.fragment = volumeFragment;
        this.leftTarget = leftTargetLevel;
        this.rightTarget = rightTargetLevel;
        this.leftLevel = leftLevelRef;
        this.rightLevel = rightLevelRef;
        this.delayMillis = stepDelayMillis;
    }

    @Override
    public final void run() {
        if (!AudioEffectService.running) {
            ((VerticalRangeSeekBar) fragment.findChildView(
                    app.viewids.ViewIds.volumeSeekBarLeft)).setProgress(leftTarget);
            ((VerticalRangeSeekBar) fragment.findChildView(app.viewids.ViewIds.volumeSeekBarRight)).setProgress(
                    rightTarget);

            // The short casts drop fractions: 37.9 becomes 37.
            AudioEngine.biblbio((short) leftTarget, (short) rightTarget);
        } else {
            // Raise both levels by a hundredth of their targets per step until both are reached.
            if (leftLevel.element < leftTarget ||
                    rightLevel.element < rightTarget) {
                // Both channels step on each run, even one already at its target; with a target of
                // 80 a step is 0.8, so from 0 it needs about 100 runs.
                leftLevel.element += leftTarget / 100;
                rightLevel.element += rightTarget / 100;
                ((VerticalRangeSeekBar) fragment.findChildView(app.viewids.ViewIds.volumeSeekBarLeft)).setProgress(
                        leftLevel.element);
                ((VerticalRangeSeekBar) fragment.findChildView(app.viewids.ViewIds.volumeSeekBarRight)).setProgress(
                        rightLevel.element);

                AudioEngine.biblbio((short) leftLevel.element, (short) rightLevel.element);
                VolumeFragment volumeFragment = fragment;
                android.os.Handler handler = volumeFragment.handler;
                java.lang.Runnable runnable = volumeFragment.hideRunnable;
                // Throws if the fragment has no hideRunnable set.
                Intrinsics.checkNotNull(runnable);
                handler.postDelayed(runnable, delayMillis);
            }
        }
    }
}
