/*
 * Drives the treble RangeSeekBar of an EqualizerFragment. During a drag, each change truncates the
 * left thumb value to an int, shows it on the thumb indicator, and passes it to
 * AudioEngine.calccall with the bass and middle levels read from the fragment's getBands3 map, in
 * bass, middle, treble order. The treble level is written to SharedPreferences and to that map
 * only when the touch ends. Until then, the map still holds the treble value from the previous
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

public final class TrebleSeekListener implements OnRangeChangedListener {
    public final EqualizerFragment equalizer;

    public TrebleSeekListener(EqualizerFragment equalizer) {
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
        int level = (int) leftValue;
        view.setIndicatorText(String.valueOf(level));
        // Bass and middle must already be in the map as Numbers; a missing entry makes
        // checkNotNull throw NullPointerException.
        Object bass = EqualizerFragment.getBands3(this.equalizer).get("bass");
        Intrinsics.checkNotNull(bass);
        short bassLevel = (short) ((Number) bass).intValue();
        Object middle = EqualizerFragment.getBands3(this.equalizer).get("middle");
        Intrinsics.checkNotNull(middle);
        AudioEngine.calccall(bassLevel, (short) ((Number) middle).intValue(), (short) level);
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
        prefs.edit().putInt(this.equalizer.getString(R.string.pTreble), level).apply();
        EqualizerFragment.getBands3(this.equalizer).put("treble", level);
    }
}
