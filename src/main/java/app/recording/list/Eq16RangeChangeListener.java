/*
 * Listens to one row's range seek bar in the 16-band equalizer list. While the thumb moves, the
 * left value is shown in the row and sent straight to the audio engine for the band at this row's
 * position. When the touch ends, that level is stored in the adapter's maps under the row's
 * frequency. The adapter's mode chooses the target: 0 writes both maps, 1 only the left, 2 only
 * the right, and any other mode writes nothing.
 */
package app.recording.list;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.SeekBar;
import com.main.audiotool.AudioEngine;
import kotlin.jvm.internal.Intrinsics;

public final class Eq16RangeChangeListener implements OnRangeChangedListener {
    public final Eq16SeekBarAdapter adapter;
    public final Eq16SeekBarAdapter.Eq16ViewHolder holder;
    public final int position;
    public final int eqValue;

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float leftValue, float rightValue, boolean isFromUser) {
        Intrinsics.checkNotNullParameter(rangeSeekBar, "view");
        // Only the left thumb is read. The cast drops the fraction, so 12.7 becomes 12.
        int level = (int) leftValue;
        holder.valueText.setText(String.valueOf(level));
        switch (adapter.mode) {
            case 0:
                // The engine call takes the band as a list position, while the maps written on
                // release are keyed by frequency.
                AudioEngine.caccad((short) 0, (short) position, (short) level);
                AudioEngine.caccad((short) 1, (short) position, (short) level);
                break;
            case 1:
                AudioEngine.caccad((short) 1, (short) position, (short) level);
                break;
            case 2:
                AudioEngine.caccad((short) 2, (short) position, (short) level);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        Intrinsics.checkNotNullParameter(rangeSeekBar, "view");
    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {
        Intrinsics.checkNotNullParameter(rangeSeekBar, "view");
        // Reads the thumb's final progress at release rather than the last value passed to
        // onRangeChanged.
        SeekBar seekBarThumb = rangeSeekBar.getLeftSeekBar();
        Intrinsics.checkNotNullExpressionValue(seekBarThumb, "view.leftSeekBar");
        // Storing only on release gives one map write per drag instead of one per movement.
        int level = (int) seekBarThumb.getProgress();
        switch (adapter.mode) {
            case 0:
                adapter.leftEq.put(eqValue, level);
                adapter.rightEq.put(eqValue, level);
                break;
            case 1:
                adapter.leftEq.put(eqValue, level);
                break;
            case 2:
                adapter.rightEq.put(eqValue, level);
                break;
        }
    }

    public Eq16RangeChangeListener(Eq16SeekBarAdapter adapter, Eq16SeekBarAdapter.Eq16ViewHolder holder, int position, int eqValue) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.eqValue = eqValue;
    }
}
