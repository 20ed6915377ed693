/*
 * Handles the combined fine-tune bar: each move shows the whole-number value in the bar's
 * indicator and sends it for both channels to AudioEngine.helihemi, and release stores the
 * position under record_mono_fine_tune.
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

public final class MonoTuneListener implements OnRangeChangedListener {
    public MonoTuneListener(VolumePlayerFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
        short fineTune = (short)((int)leftValue);
        ((VerticalRangeSeekBar) fragment.findView(ViewIds.tuningSeekbar)).setIndicatorText(String.valueOf(fineTune));

        // Passing the value twice keeps both channels equal; 3.9 on the bar sends (3, 3).
        AudioEngine.helihemi(fineTune, fineTune);

    }

    /**
     * Nothing to swap here, because the bar's own indicator shows the value.
     */
    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        SeekBar leftSeekBar = view.getLeftSeekBar();
        float progress = leftSeekBar.getProgress();
        SharedPreferences preferences = fragment.prefs;
        preferences.edit().putInt( fragment.getString(R.string.record_mono_fine_tune),((int)progress)).apply();
    }


    public final VolumePlayerFragment fragment;
}
