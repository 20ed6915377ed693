// Stand-in for com.sha.kamel.multitogglebutton.MultiToggleButton (library not served): a ToggleButton with one item for each label of android:entries.
package com.sha.kamel.multitogglebutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.main.amihear.R;

public class MultiToggleButton extends ToggleButton {
    public MultiToggleButton(Context context) {
        this(context, null);
    }

    public MultiToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultiToggleButton);
        CharSequence[] labels = a.getTextArray(R.styleable.MultiToggleButton_android_entries);
        a.recycle();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        ColorStateList textColors = new ColorStateList(
                new int[][] {{android.R.attr.state_selected}, {}}, new int[] {0xFFFFFFFF, 0xFF212121});
        for (int i = 0; labels != null && i < labels.length; i++) {
            TextView item = new TextView(context);
            item.setText(labels[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setTextColor(textColors);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
