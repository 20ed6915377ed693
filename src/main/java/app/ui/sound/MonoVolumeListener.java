/*
 * Handles the combined volume bar: a move shows the truncated value in the bar's indicator and
 * sends it as both arguments to AudioEngine.halhaur; release stores the position under
 * record_mono_volume_boost.
 */
package app.ui.sound;

import android.content.SharedPreferences;

import app.viewids.ViewIds;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.main.amihear.R;
import com.main.audiotool.AudioEngine;

public final class MonoVolumeListener implements OnRangeChangedListener {
    /**
     * Used for view lookup and prefs only; nothing here writes the fragment's int fields.
     */
    public final VolumePlayerFragment fragment;

    public MonoVolumeListener( VolumePlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        short volumeBoost = (short)((int)leftValue);
        ((VerticalRangeSeekBar) fragment.findView(ViewIds.volumeSeekBar)).setIndicatorText(String.valueOf(volumeBoost));
        // Both arguments are equal, so 9.6 on the bar sends (9, 9).
        AudioEngine.halhaur(volumeBoost, volumeBoost);
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        SeekBar leftSeekBar = view.getLeftSeekBar();
        float progress = leftSeekBar.getProgress();
        SharedPreferences preferences = fragment.prefs;
        preferences.edit().putInt( fragment.getString(R.string.record_mono_volume_boost),((int)progress)).apply();
    }

}
