/*
 * Mirrors the left fine-tune listener for the right bar. Each move pairs this bar's value with the
 * left bar's current position for AudioEngine.helihemi and shows the right value in its label.
 * Touch start and end swap the image and label, and release stores the position under
 * record_right_fine_tune.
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

public final class RightTuneListener implements OnRangeChangedListener {
    public RightTuneListener( VolumePlayerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {


        // left
        VerticalRangeSeekBar leftBar = (VerticalRangeSeekBar) fragment.findView(ViewIds.tuningSeekbarLeft);
        SeekBar leftThumb = leftBar.getLeftSeekBar();
        // Read on every move so the left channel keeps its current value; it is narrowed to short
        // only at the call below.
        float leftTune = leftThumb.getProgress();


        // leftValue names this bar's first thumb, not the left channel; here it is the right-side
        // value.
        short rightTune = (short)((int)leftValue);
        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.tuneRightTxtView);
        textView.setText(String.valueOf(rightTune));


        // The argument order stays left then right, even though this listener owns the right side.
        AudioEngine.helihemi((short)leftTune, rightTune);

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
        ImageView imageView = (ImageView) fragment.findView(ViewIds.tuneRightImg);
        imageView.setVisibility(View.GONE);
        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.tuneRightTxtView);
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
        SeekBar leftSeekBar = view.getLeftSeekBar();
        float progress = leftSeekBar.getProgress();
        SharedPreferences preferences = fragment.prefs;
        // Stored only on release, as an int, so -3.7 is saved as -3.
        preferences.edit().putInt( fragment.getString(R.string.record_right_fine_tune), ((int)progress)).apply();

        ImageView imageView = (ImageView) fragment.findView(ViewIds.tuneRightImg);
        imageView.setVisibility(View.VISIBLE);

        AutofitTextView textView = (AutofitTextView) fragment.findView(ViewIds.tuneRightTxtView);
        textView.setVisibility(View.GONE);
    }

    public final VolumePlayerFragment fragment;
}
