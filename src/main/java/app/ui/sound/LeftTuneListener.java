/*
 * Keeps the left fine-tune bar, its label and the engine in step. While the left bar moves, its
 * value and the right bar's current value go to AudioEngine.helihemi together, and the label shows
 * the new number. Touch start hides the image and shows the label. Touch end saves the bar's
 * position under record_left_fine_tune and swaps them back, so the value is stored once per drag,
 * not on every move.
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

public final class LeftTuneListener implements OnRangeChangedListener {
    public LeftTuneListener( VolumePlayerFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

        // leftValue is the first thumb's position, and only that thumb is used; the int cast drops
        // the fraction, so 4.8 gives 4.
        short leftTune = (short)((int)leftValue);

        // right
        VerticalRangeSeekBar rightBar = (VerticalRangeSeekBar) fragment.findView(ViewIds.tuningSeekbarRight);
        // The right bar is read on each move so the engine always gets both sides in one call;
        // moving the left bar leaves the right value as it stands.
        SeekBar rightThumb = rightBar.getLeftSeekBar();
        float rightTune = rightThumb.getProgress();

        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.tuneLeftTxtView);
        textView.setText(String.valueOf(leftTune));


        // The float is narrowed to short like leftTune, truncating toward zero, so -2.6 becomes -2.
        AudioEngine.helihemi(leftTune, (short)rightTune);

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        ImageView imageView = (ImageView) fragment.findView(ViewIds.tuneLeftImg);
        imageView.setVisibility(View.GONE);
        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.tuneLeftTxtView);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        SeekBar leftSeekBar = view.getLeftSeekBar();
        float progress = leftSeekBar.getProgress();
        SharedPreferences preferences = fragment.prefs;
        // Only the released position is persisted, and apply() writes it in the background; the
        // int cast stores 4.8 as 4.
        preferences.edit().putInt( fragment.getString(R.string.record_left_fine_tune), ((int)progress)).apply();

        ImageView imageView = (ImageView) fragment.findView(ViewIds.tuneLeftImg);
        imageView.setVisibility(View.VISIBLE);

        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.tuneLeftTxtView);
        textView.setVisibility(View.GONE);
    }

    public final VolumePlayerFragment fragment;
}
