/*
 * Shows a list of recording files in a RecyclerView, each row with the file's name, a duration
 * read through AudioEngine, a relative modification time and a checkbox. What a row click does
 * depends on selectionMode. Normally it moves the title highlight to that row through payload-only
 * rebinds and passes the position to itemClickListener. In selection mode it flips that row's
 * entry in checkedStates and tells selectionListener whether any row is still checked. bind reads
 * selectedPosition and checkedStates, and setSelectedPosition sets the highlight and replaces
 * checkedStates with an all-false array.
 */
package app.recording.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rating.ArrayUtils;

import com.main.amihear.R;
import com.main.audiotool.AudioEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The adapter is declared without a holder type, so both onBindViewHolder overloads cast to
 * RecordingViewHolder.
 */
public final class RecordingListAdapter extends RecyclerView.Adapter {
    /**
     * checkedStates is sized from this list only in the constructor and setSelectedPosition, so
     * the two lengths match only while the list size is unchanged since then.
     */
    public ArrayList<File> recordings;
    public final String tag;
    public Context context;
    public Function1<? super Integer, Unit> itemClickListener;
    public boolean selectionMode;
    public SelectionListener selectionListener;
    public boolean[] checkedStates;
    public TimeLabelHelper labelHelper;

    /**
     * -1 means no row is highlighted; any other value is the row whose title is drawn in the
     * highlight color.
     */
    public int selectedPosition;

    public RecordingListAdapter(Context ctx, ArrayList<File> recordingList, Function1<? super Integer, Unit> itemListClick) {
        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(recordingList, "recordingList");
        Intrinsics.checkNotNullParameter(itemListClick, "itemListClick");

        context = ctx;
        recordings = recordingList;
        itemClickListener = itemListClick;

        tag = "RecordingFragment";
        selectedPosition = -1;

        checkedStates = new boolean[recordingList.size()];
        int recCnt = recordings.size();

        for (int i = 0; i < recCnt; i++) {
            checkedStates[i] = false;
        }

    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public RecordingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Each holder creation replaces the field with a new helper; bind reads it through the
        // adapter, so all rows use the latest one.
        labelHelper = new TimeLabelHelper();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recording_list, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026ding_list, parent, false)");
        return new RecordingViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordingViewHolder recordingViewHolder =  (RecordingViewHolder) holder;
        Intrinsics.checkNotNullParameter(recordingViewHolder, "holder");
        File file = recordings.get(position);
        Intrinsics.checkNotNullExpressionValue(file, "recordingList[position]");
        recordingViewHolder.bind(file);
    }

    // Payload updates only refresh the title highlight
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        RecordingViewHolder recordingViewHolder = (RecordingViewHolder) holder;
        Intrinsics.checkNotNullParameter(recordingViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind was requested, so it falls through to the
        // two-argument overload; the click handler always passes payload 0, which lands in the
        // highlight-only branch.
        if (!payloads.isEmpty()) {
            if (selectedPosition == position) {
                recordingViewHolder.titleView.setTextColor(Color.parseColor("#4DADFC"));
            } else {
                recordingViewHolder.titleView.setTextColor(Color.parseColor("#000000"));
            }
        } else {
            this.onBindViewHolder(recordingViewHolder, position);
        }
    }

    @Override
    public int getItemCount() {
        return this.recordings.size();
    }

    /**
     * Sets the highlighted row and swaps in an all-false checkedStates sized to the current list
     * without notifying the RecyclerView, so rows already on screen keep their old look until they
     * are rebound.
     */
    public final void setSelectedPosition(int position) {
        RecordingSelection.reset();
        RecordingListAdapter recordingListAdapter = this;
        boolean[] checkedStates = null;
        recordingListAdapter.selectedPosition = position;
        checkedStates = new boolean[recordingListAdapter.recordings.size()];
        int recCnt = recordingListAdapter.recordings.size();
        for (int i = 0; i < recCnt; i++) {
            checkedStates[i] = false;
        }

        recordingListAdapter.checkedStates = checkedStates;
        recordingListAdapter.recordings.size();
    }

    /**
     * Receives true after a selection-mode click leaves at least one row checked, false when none
     * remain.
     */
    public interface SelectionListener {
        void onSelectionChanged(boolean isSelected);
    }

    public final class RecordingViewHolder extends RecyclerView.ViewHolder {
        public  TextView titleView;
        public  TextView durationView;
        public  TextView dateView;
        public CheckBox checkBox;
        public LinearLayout itemLayout;

        public RecordingViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View titleView = view.findViewById(R.id.list_title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.findViewById(R.id.list_title)");
            this.titleView = (TextView)  titleView;
            View durationView = view.findViewById(R.id.record_max_duration);
            Intrinsics.checkNotNullExpressionValue(durationView, "itemView.findViewById(R.id.record_max_duration)");
            this.durationView = (TextView)  durationView;
            View dateView = view.findViewById(R.id.list_date);
            Intrinsics.checkNotNullExpressionValue(dateView, "itemView.findViewById(R.id.list_date)");
            this.dateView = (TextView)  dateView;
            View checkBox = view.findViewById(R.id.recordingCheckbox);
            Intrinsics.checkNotNullExpressionValue(checkBox, "itemView.findViewById(R.id.recordingCheckbox)");
            this.checkBox = (CheckBox)  checkBox;
            View itemLayout = view.findViewById(R.id.recordingItemTop);
            Intrinsics.checkNotNullExpressionValue(itemLayout, "itemView.findViewById(R.id.recordingItemTop)");
            this.itemLayout = (LinearLayout)  itemLayout;
            // One listener per holder; it reads the holder's adapter position at click time rather
            // than capturing it, so it stays correct after the holder is reused.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    getAdapterPosition();
                    int position = getAdapterPosition();
                    // -1 is RecyclerView.NO_POSITION, reported while the holder is not bound to an
                    // item; such clicks do nothing.
                    if(position == -1) {
                        String mtag1 = tag;
                    } else {
                        RecordingViewHolder vh = RecordingViewHolder.this;
                        RecordingListAdapter adapter = vh.outer();
                        if (selectionMode) {
                            //SelectionMode
                            CheckBox box = vh.checkBox;
                            // The checkbox and checkedStates[position] are flipped together so the
                            // drawn and stored states stay in step.
                            box.setChecked(!box.isChecked());
                            checkedStates[position] = !checkedStates[position];
                            // The scan stops at the first checked row: with states [false, true,
                            // false], clicking row 1 leaves all false and the listener gets false.
                            boolean anySelected = false;
                            int checksLen = checkedStates.length;
                            for (int i = 0; i < checksLen; i++) {
                                if (checkedStates[i]) {
                                    anySelected = true;
                                    break;
                                }
                            }
                            SelectionListener listener = selectionListener;
                            if(listener != null) {
                                listener.onSelectionChanged(anySelected);
                            }

                        } else {
                            // Only rows whose highlight changes are refreshed: with prevSelected 2
                            // and a click on row 5, rows 2 and 5 get payload rebinds that turn 2
                            // black and 5 highlighted, while a first click or a repeat click on
                            // the highlighted row refreshes just that row and keeps it
                            // highlighted.
                            int prevSelected = adapter.selectedPosition;
                            adapter.selectedPosition  = position;
                            //normal click
                            if(prevSelected == position || prevSelected == -1) {
                                notifyItemChanged(position, Integer.valueOf(0));
                            } else {
                                notifyItemChanged(prevSelected, Integer.valueOf(0));
                                notifyItemChanged(position, Integer.valueOf(0));
                            }
                            // Called on every normal click, including repeat clicks on the already
                            // highlighted row.
                            itemClickListener.invoke(position);
                        }
                    }

                }
            });
        }

        public void bind(File file) {
            Intrinsics.checkNotNullParameter(file, "file");
            // This adapter position indexes checkedStates below, while the highlight check at the
            // end uses the layout position.
            int position = this.getAdapterPosition();
            this.titleView.setText(ArrayUtils.toName(file));
            // The value is divided by 1000 before formatting, so the display is in whole seconds
            // with the remainder dropped.
            long durationMillis = AudioEngine.emeemul(file.getAbsolutePath());
            this.durationView.setText(ArrayUtils.formatElapsed(outer().context, durationMillis / 1000));

            TimeLabelHelper helper = outer().labelHelper;
            String label = null;
            if(helper != null) {
                label = helper.getTimeAgo(file.lastModified());
            }
            dateView.setText(label);
            RecordingListAdapter adapter = outer();
            // In selection mode the checkbox shows and the row loses its start margin; otherwise
            // the checkbox is gone and the row is indented by headerMarginStart. Both branches set
            // the margin because holders are reused across modes.
            if (adapter.selectionMode) {
                CheckBox box = this.checkBox;
                boolean[] states = adapter.checkedStates;

                box.setChecked(states[position]);
                this.checkBox.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.itemLayout.getLayoutParams());
                params.setMargins(0, 0, 0, 0);
                this.itemLayout.setLayoutParams(params);
            } else {
                this.checkBox.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(this.itemLayout.getLayoutParams());
                int  marginStart = (int)adapter.context.getResources().getDimension(R.dimen.headerMarginStart);
                params.setMargins(marginStart, 0, 0, 0);
                this.itemLayout.setLayoutParams(params);
            }

            // Both branches set a color because a recycled holder may still carry the highlight
            // from a previous row.
            if(outer().selectedPosition == this.getLayoutPosition()) {
                this.titleView.setTextColor(Color.parseColor("#4DADFC"));
            } else {
                this.titleView.setTextColor(Color.parseColor("#000000"));
            }
        }

        public final  RecordingListAdapter outer() {
            return RecordingListAdapter.this;
        }
    }

    /**
     * Turns a millisecond timestamp into a localized relative-time string such as just now or some
     * minutes, hours or days ago.
     */
    public final class TimeLabelHelper {
        public String getTimeAgo(long timestamp) {
            Date now = new Date();
            // Each conversion truncates, and the units are tested smallest first: 90 minutes gives
            // minsDiff 90 and hoursDiff 1, so hourAgo; 30 hours gives hoursDiff 30 and daysDiff 1,
            // so dayAgo. A future timestamp makes every difference negative and lands in justNow.
            long secondsDiff = TimeUnit.MILLISECONDS.toSeconds(now.getTime() - timestamp);
            long minsDiff = TimeUnit.MILLISECONDS.toMinutes(now.getTime() - timestamp);
            long hoursDiff = TimeUnit.MILLISECONDS.toHours(now.getTime() - timestamp);
            long daysDiff = TimeUnit.MILLISECONDS.toDays(now.getTime() - timestamp);
            String message = "";
            if(secondsDiff < 60) {
                message = outer().context.getString(R.string.justNow);
                Intrinsics.checkNotNullExpressionValue(message, "ctx.getString(R.string.justNow)");
            } else if (minsDiff == 1L) {
                message = outer().context.getString(R.string.minAgo);
            } else if (minsDiff > 1 && minsDiff < 60) {
                message = outer().context.getString(R.string.xMinsAgo, String.valueOf(minsDiff));
            } else if (hoursDiff == 1L) {
                message = outer().context.getString(R.string.hourAgo);
            } else if (hoursDiff > 1 && hoursDiff < 24) {
                message = outer().context.getString(R.string.xHoursAgo, String.valueOf(hoursDiff));
            } else if (daysDiff == 1L) {
                message = outer().context.getString(R.string.dayAgo);
            } else {
                // Reached only with daysDiff of 2 or more, since each unit reaching its limit
                // implies the next larger unit is at least 1.
                message = outer().context.getString(R.string.xDaysAgo, String.valueOf(daysDiff));
            }
            Intrinsics.checkNotNullExpressionValue(message, "if (minutes == 1L) {\n   \u2026toString())\n            }");
            return message;
        }
        private  RecordingListAdapter outer() {
            return RecordingListAdapter.this;
        }
    }

}
