/*
 * Drives the right volume bar: each move pairs the left bar's current value with this bar's value
 * for AudioEngine.halhaur and shows the right value in its label. Touch start shows the label in
 * place of the image; release stores the position under record_right_volume_boost and restores the
 * image.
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

public final class RightVolumeListener implements OnRangeChangedListener {
    public RightVolumeListener( VolumePlayerFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

        // left
        VerticalRangeSeekBar leftBar = (VerticalRangeSeekBar) fragment.findView(ViewIds.volumeSeekBarLeft);
        SeekBar leftThumb = leftBar.getLeftSeekBar();
        // Read on each move, so dragging the right bar never changes the left value sent to the
        // engine.
        short leftVolume = (short)((int)leftThumb.getProgress());

        // right
        short rightVolume = (short)((int)leftValue);
        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.volRightTxtView);
        textView.setText(String.valueOf(rightVolume));
        // Left first, then right, the same order the left volume listener uses.
        AudioEngine.halhaur(leftVolume, rightVolume);

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        ImageView imageView = (ImageView) fragment.findView(ViewIds.volRightImg);
        imageView.setVisibility(View.GONE);
        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.volRightTxtView);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        SeekBar leftSeekBar = view.getLeftSeekBar();
        float progress = leftSeekBar.getProgress();
        SharedPreferences preferences = fragment.prefs;
        // Only the final position of a drag goes to prefs; the int cast turns 15.8 into 15.
        preferences.edit().putInt( fragment.getString(R.string.record_right_volume_boost),((int)progress)).apply();

        ImageView imageView = (ImageView) fragment.findView(ViewIds.volRightImg);
        imageView.setVisibility(View.VISIBLE);

        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.volRightTxtView);
        textView.setVisibility(View.GONE);
    }

    public final VolumePlayerFragment fragment;
}
