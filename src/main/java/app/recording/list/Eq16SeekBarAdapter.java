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

/**
 * Shows one seek bar row for each entry of LEFT_FREQUENCY_VALUES. Both EQ maps are keyed by
 * frequency, not by row position.
 */
public final class Eq16SeekBarAdapter extends RecyclerView.Adapter {
    public final String logTag;
    public final Context context;
    public Map<Integer, Integer> leftEq;
    public Map<Integer, Integer> rightEq;
    /**
     * Eq16RangeChangeListener reads this value: 0 edits both maps, 1 only the left map, 2 only the
     * right map. The display shows the right map only for 2.
     */
    public int mode;

    /**
     * Rows never move, so the position is used as a stable id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    public final class Eq16ViewHolder extends RecyclerView.ViewHolder {
        public final RangeSeekBar seekBar;
        public final TextView valueText;
        public final TextView freqText;

        public Eq16ViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "ItemView");
            View findViewById = itemView.findViewById(R.id.seekbar16);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.seekbar16)");
            this.seekBar = (RangeSeekBar) findViewById;
            View findViewById2 = itemView.findViewById(R.id.sbTxtView);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.sbTxtView)");
            this.valueText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.freq16);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.freq16)");
            this.freqText = (TextView) findViewById3;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_eq16_seekbar, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "view");
        return new Eq16ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder eq16ViewHolder, int position) {
        Intrinsics.checkNotNullParameter(eq16ViewHolder, "holder");
        Eq16ViewHolder eq16ViewHolder2 = (Eq16ViewHolder) eq16ViewHolder;

        Constants.Helpers helpers = Constants.Companion;
        // The position indexes LEFT_FREQUENCY_VALUES, and the frequency found there is the key
        // into whichever map is shown.
        int frequency = Constants.LEFT_FREQUENCY_VALUES[position];
        int leftValue = ((Number) MapsKt.getValue(leftEq, Integer.valueOf(frequency))).intValue();
        if (mode == 2) {
            leftValue = ((Number) MapsKt.getValue(rightEq, Integer.valueOf(frequency))).intValue();
        }
        eq16ViewHolder2.seekBar.setProgress(leftValue);
        eq16ViewHolder2.valueText.setText(String.valueOf(leftValue));
        TextView freqView = eq16ViewHolder2.freqText;
        String str;
        // Short label for the frequency, for example 1500 gives "1.5k". A frequency not listed is
        // logged and gets an empty label.
        switch (frequency) {
            case 65:
                str = "65";
                break;
            case 125:
                str = "125";
                break;
            case 250:
                str = "250";
                break;
            case 500:
                str = "500";
                break;
            case 750:
                str = "750";
                break;
            case 1000:
                str = "1k";
                break;
            case 1500:
                str = "1.5k";
                break;
            case 2000:
                str = "2k";
                break;
            case 2500:
                str = "2.5k";
                break;
            case 3000:
                str = "3k";
                break;
            case 3500:
                str = "3.5k";
                break;
            case 4000:
                str = "4k";
                break;
            case 5000:
                str = "5k";
                break;
            case 6000:
                str = "6k";
                break;
            case 7000:
                str = "7k";
                break;
            case 8000:
                str = "8k";
                break;
            default:
                Log.e(logTag, "converteq16ToString: Found unknown EQ");
                str = "";
        }
        freqView.setText(str);
        // A new listener is set on every bind, so a recycled holder always reports the position
        // and frequency of its current row.
        eq16ViewHolder2.seekBar.setOnRangeChangedListener(new Eq16RangeChangeListener(this, eq16ViewHolder2, position, frequency));
    }

    @Override
    public int getItemCount() {
        Constants.Helpers helpers = Constants.Companion;
        return Constants.LEFT_FREQUENCY_VALUES.length;
    }

    /**
     * Saves the mode under pEQ16LeftRight in the app_mode preferences, using private mode 0.
     */
    public final void setMode(int i) {
        mode = i;
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_mode), 0);
        Intrinsics.checkNotNull(sharedPreferences);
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

    /**
     * The maps are stored by reference, so edits made by the listener change the caller's maps
     * too.
     */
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
