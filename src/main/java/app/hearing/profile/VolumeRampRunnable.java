/*
 * Ramps a VolumeFragment's single seek bar and both AudioEngine channels, given the same value,
 * toward one target. With AudioEffectService.running false it sets the target at once; otherwise
 * each run adds a hundredth of the target to the shared level, applies it, and posts the
 * fragment's hideRunnable after delayMillis, doing so only while the level started the run below
 * the target.
 */
package app.hearing.profile;

import com.jaygoo.widget.VerticalRangeSeekBar;
import com.main.amihear.services.AudioEffectService;
import com.main.audiotool.AudioEngine;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class VolumeRampRunnable implements java.lang.Runnable {

    public final VolumeFragment fragment;
    public final float targetLevel;
    public final Ref.FloatRef level;
    public final long delayMillis;

    public VolumeRampRunnable(VolumeFragment volumeFragment,
                              float targetValue, Ref.FloatRef levelRef, long stepDelayMillis) {
        this.fragment = volumeFragment;
        this.targetLevel = targetValue;
        this.level = levelRef;
        this.delayMillis = stepDelayMillis;
    }

    @Override
    public final void run() {
        if (!AudioEffectService.running) {
            ((VerticalRangeSeekBar) fragment.findChildView(
                    app.viewids.ViewIds.volumeSeekBar)).setProgress(targetLevel);
            // The cast drops any fraction: 37.9 becomes 37.
            short temp = (short) targetLevel;
            AudioEngine.biblbio(temp, temp);
        } else {
            // Raise the level by a hundredth of the target per step until it is reached.
            if (level.element < targetLevel) {
                // The check comes before the step, so the last step can carry the level past the
                // target, e.g. with target 100 and steps of 1, from 99.5 to 100.5.
                level.element += targetLevel / 100;
                ((VerticalRangeSeekBar) fragment.findChildView(app.viewids.ViewIds.volumeSeekBar)).setProgress(level.element);
                AudioEngine.biblbio((short) level.element, (short) level.element);
                VolumeFragment volumeFragment = fragment;
                android.os.Handler handler = volumeFragment.handler;
                java.lang.Runnable runnable = volumeFragment.hideRunnable;
                Intrinsics.checkNotNull(runnable);
                handler.postDelayed(runnable, delayMillis);
            }
        }
    }
}
