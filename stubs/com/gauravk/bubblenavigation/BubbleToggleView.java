// Stand-in for com.gauravk.bubblenavigation.BubbleToggleView (bubblenavigation library, not served): a tab of BubbleNavigationConstraintView showing its bt_title, in a bubble while active.
package com.gauravk.bubblenavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.main.amihear.R;

public class BubbleToggleView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final String title;
    private boolean active;

    public BubbleToggleView(Context context) {
        this(context, null);
    }

    public BubbleToggleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BubbleToggleView);
        // Only bt_title is read, so no icon, colour or shape attribute takes effect; inactive tabs
        // still draw their title, where the library shows only the icon until a tab becomes
        // active.
        String text = a.getString(R.styleable.BubbleToggleView_bt_title);
        a.recycle();
        title = text != null ? text : "";
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    void setActive(boolean active) {
        this.active = active;
        invalidate();
    }

    void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (paint.measureText(title) + 32 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (active) {
            paint.setColor(0xFFBBDEFB);
            float r = getHeight() / 2f - 4 * density;
            canvas.drawRoundRect(4 * density, 4 * density, getWidth() - 4 * density, getHeight() - 4 * density, r, r, paint);
        }
        paint.setColor(active ? 0xFF0D47A1 : 0xFF757575);
        canvas.drawText(title, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
