// Stand-in for com.gauravk.bubblenavigation.BubbleNavigationConstraintView (library not served): a tab bar whose BubbleToggleView children are laid out by their constraints; one is active, and a tap on another tells the listener.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.gauravk.bubblenavigation.listener.BubbleNavigationChangeListener;

import java.util.ArrayList;
import java.util.List;

public class BubbleNavigationConstraintView extends ConstraintLayout {
    private final List<BubbleToggleView> items = new ArrayList<>();
    private BubbleNavigationChangeListener listener;
    private int active;

    public BubbleNavigationConstraintView(Context context) {
        this(context, null);
    }

    public BubbleNavigationConstraintView(Context context, AttributeSet attrs) {
        // No attributes are read, so bnc_mode is ignored and tabs sit only where their own
        // constraints put them, where the library can spread or pack them itself.
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof BubbleToggleView) {
            BubbleToggleView item = (BubbleToggleView) child;
            items.add(item);
            item.setActive(items.size() - 1 == active);
            item.setOnClickListener(v -> {
                int position = items.indexOf(v);
                if (position != active) {
                    setCurrentActiveItem(position);
                    if (listener != null) {
                        listener.onNavigationChanged(v, position);
                    }
                }
            });
        }
    }

    public void setNavigationChangeListener(BubbleNavigationChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentActiveItem(int position) {
        active = position;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setActive(i == position);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (BubbleToggleView item : items) {
            item.setTypeface(typeface);
        }
    }
}
