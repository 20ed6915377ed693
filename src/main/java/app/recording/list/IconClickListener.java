/*
 * Marks its row's position as the picked icon and rebinds all rows. Both the old and the new
 * selection then redraw their backgrounds.
 */
package app.recording.list;

import android.view.View;

public final class IconClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Assigning the position directly also means a second tap on the same icon keeps it
        // picked.
        adapter.selectedIndex = position;
        adapter.notifyDataSetChanged();
    }

    public final IconPickerAdapter adapter;
    public final int position;

    public IconClickListener(IconPickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
