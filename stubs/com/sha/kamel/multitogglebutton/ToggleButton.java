// Stand-in for com.sha.kamel.multitogglebutton.ToggleButton (multitogglebutton library, not served): a row of items, one selected; a tap selects an item and tells the listener.
package com.sha.kamel.multitogglebutton;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ToggleButton extends LinearLayout {
    public interface OnItemSelectedListener {
        void onSelected(ToggleButton toggleButton, View item, int position, String label, boolean selected);
    }

    private OnItemSelectedListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemSelected(View item, boolean selected) {
        if (selected) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
        }
        item.setSelected(selected);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[] {android.R.attr.state_selected}, new ColorDrawable(0xFF1565C0));
        background.addState(new int[0], new ColorDrawable(0xFFE0E0E0));
        child.setBackground(background);
        // A tap here always selects the tapped item and clears every other one, so the listener
        // always gets true, while the library's toggle button can also run in multiple-choice
        // mode, where a tap unselects a selected item.
        child.setOnClickListener(v -> {
            setItemSelected(v, true);
            if (listener != null) {
                String label = v instanceof TextView ? ((TextView) v).getText().toString() : "";
                listener.onSelected(this, v, indexOfChild(v), label, true);
            }
        });
    }
}
