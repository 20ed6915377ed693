/*
 * Drives the left volume bar: each move sends the left bar's value and the right bar's current
 * value to AudioEngine.halhaur and writes the left value into its label. While a drag is in
 * progress the label replaces the image; on release the position is stored under
 * record_left_volume_boost and the image returns.
 */
package app.ui.sound;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import app.viewids.ViewIds;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;
import com.jaygoo.widget.VerticalRangeSeekBar;
import com.main.amihear.R;
import com.main.audiotool.AudioEngine;

import me.grantland.widget.AutofitTextView;

public final class LeftVolumeListener implements OnRangeChangedListener {
    public LeftVolumeListener( VolumePlayerFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

         // right
        VerticalRangeSeekBar rightBar = (VerticalRangeSeekBar) fragment.findView(ViewIds.volumeSeekBarRight);
        SeekBar rightThumb = rightBar.getLeftSeekBar();
        // Read fresh on every move so the right channel keeps its current position; the float is
        // cut to int, then to short, so 12.9 becomes 12.
        short rightVolume = (short)((int)rightThumb.getProgress());

        short leftVolume = (short)((int)leftValue);
        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.volLeftTxtView);
        textView.setText(String.valueOf(leftVolume));
        AudioEngine.halhaur(leftVolume, rightVolume);


    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        ImageView imageView = (ImageView) fragment.findView(ViewIds.volLeftImg);
        imageView.setVisibility(View.GONE);
        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.volLeftTxtView);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        SeekBar leftSeekBar = view.getLeftSeekBar();
        float progress = leftSeekBar.getProgress();
        SharedPreferences preferences = fragment.prefs;
        // Only the end of a drag is saved; values in between reach the engine but not prefs.
        preferences.edit().putInt( fragment.getString(R.string.record_left_volume_boost),((int)progress)).apply();

        ImageView imageView = (ImageView) fragment.findView(ViewIds.volLeftImg);
        imageView.setVisibility(View.VISIBLE);

        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.volLeftTxtView);
        textView.setVisibility(View.GONE);
    }

    public final VolumePlayerFragment fragment;
}
