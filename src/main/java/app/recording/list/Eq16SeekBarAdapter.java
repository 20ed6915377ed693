/*
 * Backs a RecyclerView of equalizer bands, with one row per entry of
 * Constants.LEFT_FREQUENCY_VALUES. Each bind reads the row's level from the left map, or from the
 * right map in mode 2. It then sets the seek bar and text, writes a short frequency label, and
 * attaches an Eq16RangeChangeListener that shares this adapter's maps and mode. setMode stores the
 * mode and rebinds every row, while update swaps in new maps and rebinds. Both maps need a key for
 * every listed frequency, because the lookup throws otherwise.
 */
package app.recording.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rating.Constants;
import com.jaygoo.widget.RangeSeekBar;
import com.main.amihear.R;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Eq16SeekBarAdapter extends RecyclerView.Adapter {
    /**
     * Used only when logging an unknown frequency during bind.
     */
    public final String logTag;
    public final Context context;
    /**
     * Keyed by frequency, with the band level as value. It is replaced by update and written by
     * the row listeners on release.
     */
    public Map<Integer, Integer> leftEq;
    public Map<Integer, Integer> rightEq;
    /**
     * Per the listener, 0 edits both maps, 1 only the left and 2 only the right.
     */
    public int mode;

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, which matters only if stable ids are turned on.
        return i;
    }

    /**
     * Holds one row's seek bar, numeric value and frequency label. Each lookup is checked
     * non-null, so a layout missing an id fails when the holder is created rather than later at
     * bind.
     */
    public final class Eq16ViewHolder extends RecyclerView.ViewHolder {
        public final RangeSeekBar seekBar;
        public final TextView valueText;
        public final TextView freqText;

        public Eq16ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "ItemView");
            View seekBarView = itemView.findViewById(R.id.seekbar16);
            Intrinsics.checkNotNullExpressionValue(seekBarView, "itemView.findViewById(R.id.seekbar16)");
            this.seekBar = (RangeSeekBar) seekBarView;
            View valueTextView = itemView.findViewById(R.id.sbTxtView);
            Intrinsics.checkNotNullExpressionValue(valueTextView, "itemView.findViewById(R.id.sbTxtView)");
            this.valueText = (TextView) valueTextView;
            View freqTextView = itemView.findViewById(R.id.freq16);
            Intrinsics.checkNotNullExpressionValue(freqTextView, "itemView.findViewById(R.id.freq16)");
            this.freqText = (TextView) freqTextView;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_eq16_seekbar, parent, false);
        Intrinsics.checkNotNullExpressionValue(rowView, "view");
        return new Eq16ViewHolder(rowView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Eq16ViewHolder rowHolder = (Eq16ViewHolder) viewHolder;

        int frequency = Constants.LEFT_FREQUENCY_VALUES[position];
        // Kotlin's getValue throws if the frequency key is absent, so a map missing a band fails
        // here.
        int level = ((Number) MapsKt.getValue(leftEq, Integer.valueOf(frequency))).intValue();
        // Only mode 2 shows the right map. In modes 0 and 1 the left level is shown, even when the
        // two sides differ.
        if (mode == 2) {
            level = ((Number) MapsKt.getValue(rightEq, Integer.valueOf(frequency))).intValue();
        }
        rowHolder.seekBar.setProgress(level);
        rowHolder.valueText.setText(String.valueOf(level));
        TextView freqView = rowHolder.freqText;
        String frequencyLabel;
        // Values from 1000 upward get a "k" form, so 1500 becomes "1.5k". A frequency not listed
        // here logs an error and gets an empty label instead of throwing.
        switch (frequency) {
            case 65:
                frequencyLabel = "65";
                break;
            case 125:
                frequencyLabel = "125";
                break;
            case 250:
                frequencyLabel = "250";
                break;
            case 500:
                frequencyLabel = "500";
                break;
            case 750:
                frequencyLabel = "750";
                break;
            case 1000:
                frequencyLabel = "1k";
                break;
            case 1500:
                frequencyLabel = "1.5k";
                break;
            case 2000:
                frequencyLabel = "2k";
                break;
            case 2500:
                frequencyLabel = "2.5k";
                break;
            case 3000:
                frequencyLabel = "3k";
                break;
            case 3500:
                frequencyLabel = "3.5k";
                break;
            case 4000:
                frequencyLabel = "4k";
                break;
            case 5000:
                frequencyLabel = "5k";
                break;
            case 6000:
                frequencyLabel = "6k";
                break;
            case 7000:
                frequencyLabel = "7k";
                break;
            case 8000:
                frequencyLabel = "8k";
                break;
            default:
                Log.e(logTag, "converteq16ToString: Found unknown EQ");
                frequencyLabel = "";
        }
        freqView.setText(frequencyLabel);
        // A fresh listener is set on every bind because recycled holders still carry the previous
        // position's listener. Replacing it keeps edits tied to the band now shown.
        rowHolder.seekBar.setOnRangeChangedListener(new Eq16RangeChangeListener(this, rowHolder, position, frequency));
    }

    @Override
    public int getItemCount() {
        // The row count follows the frequency table, so every table entry must exist as a key in
        // both maps.
        return Constants.LEFT_FREQUENCY_VALUES.length;
    }

    /**
     * Saves the mode under pEQ16LeftRight in the private app_mode preferences.
     */
    public final void setMode(int i) {
        mode = i;
        // Intrinsics.checkNotNull throws if no preferences object comes back.
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_mode), Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(sharedPreferences);
        // apply() writes in the background. notifyDataSetChanged then rebinds so that each row
        // shows the map for the new mode.
        sharedPreferences.edit().putInt(context.getString(R.string.pEQ16LeftRight), i).apply();
        notifyDataSetChanged();
    }

    /**
     * Shows the given maps, which from now on take the listener's edits.
     */
    public final void update(Map<Integer, Integer> leftEq, Map<Integer, Integer> rightEq) {
        this.leftEq = leftEq;
        this.rightEq = rightEq;
        notifyDataSetChanged();
    }

    public Eq16SeekBarAdapter(Context context, Map<Integer, Integer> leftEq, Map<Integer, Integer> rightEq) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(leftEq, "left16EQ");
        Intrinsics.checkNotNullParameter(rightEq, "right16EQ");

        this.context = context;
        logTag = "EQ16DialogFragment";
        this.leftEq = leftEq;
        this.rightEq = rightEq;
    }
}
