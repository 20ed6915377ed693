/*
 * Shows 18 icon choices in a RecyclerView and tracks which one is picked. selectedIndex stays -1
 * until holder creation presets it from the given drawable name, or until a click sets it through
 * IconClickListener. Binding draws the selected circle on the matching row. Drawables are found by
 * name: the icon_name string plus the 1-based position. getSelectedIconName builds a name the same
 * way from the selection, or returns null when nothing is picked.
 */
package app.recording.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ViewUtils;
import app.viewids.ViewIds;
import com.main.amihear.R;

import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public final class IconPickerAdapter extends RecyclerView.Adapter {
    /**
     * Read only to preset the selection during holder creation.
     */
    public final String iconDrawableName;
    public final Context context;
    public String adapterTag;
    /**
     * Zero-based index of the picked row, or -1 when none is picked.
     */
    public int selectedIndex;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        String name = this.iconDrawableName;
        // matches() needs the whole name to be "icon" followed by digits. Only then is a
        // preselection taken from it, and only while nothing is picked yet, so scrolling keeps the
        // user's pick. For example "icon7" gives index 6. A digit run too large for
        // int makes parseInt throw.
        Regex iconPattern = new Regex("icon[0-9]+$");
        if (this.selectedIndex == -1 && iconPattern.matches(name)) {
            // Keep only the digits of the drawable name to get its 1-based index
            String s = this.iconDrawableName;
            StringBuilder digits = new StringBuilder();
            int length = s.length();

            for (int index = 0; index < length; ++index) {
                char ch = s.charAt(index);
                if (Character.isDigit(ch)) {
                    digits.append(ch);
                }
            }

            s = digits.toString();
            Intrinsics.checkNotNullExpressionValue(s, "filterTo(StringBuilder(), predicate).toString()");
            // The name's number is 1-based, so one is subtracted. "icon0" gives -1 and leaves
            // nothing picked. "icon25" gives 24, which no row matches, so no row is drawn as
            // selected, yet getSelectedIconName still returns a name for it.
            this.selectedIndex = Integer.parseInt(s) - 1;
        }

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "LayoutInflater.from(pare\u2026item_icon, parent, false)");
        return new IconViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(iconViewHolder, "holder");
        String iconName = context.getString(R.string.icon_name);
        Intrinsics.checkNotNullExpressionValue(iconName, "ctx.getString(R.string.icon_name)");
        // getIdentifier returns 0 when no drawable has the built name. For example, position 4
        // looks up icon_name followed by "5".
        int iconId = context.getResources().getIdentifier(ViewUtils.newBuilder(iconName).append(String.valueOf(position + 1)).toString(), "drawable", context.getPackageName());
        iconViewHolder.iconImage.setImageResource(iconId);
        // A new listener is set on each bind because holders are reused across positions.
        iconViewHolder.iconLayout.setOnClickListener(new IconClickListener(this, position));
        // Both branches set a background so that a recycled row drops an old selection circle.
        if (selectedIndex == position) {
            iconViewHolder.iconLayout.setBackgroundResource(R.drawable.selected_icon_circle);
        } else {
            iconViewHolder.iconLayout.setBackgroundResource(R.drawable.unselected_icon_circle);
        }

    }

    @Override
    public int getItemCount() {
        // Fixed at 18, so positions 0 to 17 map to drawable suffixes 1 to 18.
        return 18;
    }

    public final String getSelectedIconName() {
        String iconName = context.getString(R.string.icon_name);
        Intrinsics.checkNotNullExpressionValue(iconName, "ctx.getString(R.string.icon_name)");
        // Index 6 gives icon_name followed by "7".
        return selectedIndex != -1 ? ViewUtils.newBuilder(iconName).append(String.valueOf(selectedIndex + 1)).toString() : null;
    }

    public IconPickerAdapter(Context ctx, String selectIconDrawableName) {
        super();

        Intrinsics.checkNotNullParameter(ctx, "ctx");
        Intrinsics.checkNotNullParameter(selectIconDrawableName, "selectIconDrawableName");
        context = ctx;
        iconDrawableName = selectIconDrawableName;
        // Starting at -1 lets holder creation take the preset from the drawable name.
        selectedIndex = -1;
        adapterTag = "iconArrayAdapter";
    }

    public final class IconViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public LinearLayout iconLayout;

        public IconViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            View holderView = itemView;
            Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
            ImageView image = (ImageView) holderView.findViewById(ViewIds.iconImage);
            Intrinsics.checkNotNullExpressionValue(image, "itemView.iconImage");
            iconImage = image;
            holderView = itemView;
            Intrinsics.checkNotNullExpressionValue(holderView, "itemView");
            LinearLayout layout = (LinearLayout) holderView.findViewById(ViewIds.iconImageLayout);
            Intrinsics.checkNotNullExpressionValue(layout, "itemView.iconImageLayout");
            iconLayout = layout;
        }
    }
}
