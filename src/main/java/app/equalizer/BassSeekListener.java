/*
 * Drives the bass RangeSeekBar of an EqualizerFragment. During a drag, each change truncates the
 * left thumb value to an int, shows it on the thumb indicator, and passes it to
 * AudioEngine.calccall with the middle and treble levels read from the fragment's getBands3 map,
 * in bass, middle, treble order. The bass level is written to SharedPreferences and to that map
 * only when the touch ends. Until then, the map still holds the bass value from the previous
 * release.
 */
package app.equalizer;

import android.content.SharedPreferences;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;
import com.main.amihear.R;
import com.main.audiotool.AudioEngine;

import kotlin.jvm.internal.Intrinsics;

public final class BassSeekListener implements OnRangeChangedListener {
    public final EqualizerFragment equalizer;

    public BassSeekListener(EqualizerFragment equalizer) {
        this.equalizer = equalizer;
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isLeft) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The cast truncates toward zero, so 4.7 becomes 4.
        int bassLevel = (int) leftValue;
        view.setIndicatorText(String.valueOf(bassLevel));
        // Middle and treble must already be in the map as Numbers; a missing entry makes
        // checkNotNull throw NullPointerException.
        Object middle = EqualizerFragment.getBands3(this.equalizer).get("middle");
        Intrinsics.checkNotNull(middle);
        short middleLevel = (short) ((Number) middle).intValue();
        Object treble = EqualizerFragment.getBands3(this.equalizer).get("treble");
        Intrinsics.checkNotNull(treble);
        AudioEngine.calccall((short) bassLevel, middleLevel, (short) ((Number) treble).intValue());
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        Intrinsics.checkNotNullParameter(view, "view");
        SeekBar leftSeekBar = view.getLeftSeekBar();
        Intrinsics.checkNotNullExpressionValue(leftSeekBar, "view.leftSeekBar");
        int level = (int) leftSeekBar.getProgress();
        view.setProgress(level);
        SharedPreferences prefs = this.equalizer.prefs;
        Intrinsics.checkNotNull(prefs);
        prefs.edit().putInt(this.equalizer.getString(R.string.pBass), level).apply();
        EqualizerFragment.getBands3(this.equalizer).put("bass", level);
    }
}
