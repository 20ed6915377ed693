/*
 * Feeds a spinner with saved profiles, labelling each row with the profile's note. Items are the
 * SettingsState objects themselves, and ids are their positions. Every getView call inflates a new
 * row and ignores convertView, so nothing from an earlier row carries over. The list is kept as
 * passed rather than copied.
 */
package app.recording.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.model.SettingsState;
import app.viewids.ViewIds;
import com.main.amihear.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileSpinnerAdapter extends BaseAdapter {
    public final Context context;
    public ArrayList<SettingsState> profiles;

    @Override
    public int getCount() {
        // Reads the current list size, so an empty list gives a spinner with no entries.
        return this.profiles.size();
    }

    @Override
    public Object getItem(int position) {
        return this.profiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // With a null root, the row layout's own root layout params are not applied.
        View rowView = View.inflate(context, R.layout.item_setting_spinner, null);
        Intrinsics.checkNotNullExpressionValue(rowView, "view1");
        TextView settingNote = (TextView) rowView.findViewById(ViewIds.settingName);
        Intrinsics.checkNotNullExpressionValue(settingNote, "view1.settingName");
        // The position indexes the list directly, so it must stay below getCount.
        settingNote.setText(profiles.get(position).note);
        return rowView;
    }

    public ProfileSpinnerAdapter(Context mContext, ArrayList<SettingsState> profiles) {
        super();
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(profiles, "profiles");
        context = mContext;
        this.profiles = profiles;
    }
}
