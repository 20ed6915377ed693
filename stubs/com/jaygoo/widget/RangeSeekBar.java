// Stand-in for com.jaygoo.widget.RangeSeekBar (library not served): a one-thumb slider from rsb_min to rsb_max that draws a track, a thumb and its value.
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.main.amihear.R;

import java.text.DecimalFormat;

public class RangeSeekBar extends View {
    private final SeekBar leftSeekBar = new SeekBar();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final float min;
    private final float max;
    private int progressColor = 0xFF1E88E5;
    private DecimalFormat format = new DecimalFormat("0.#");
    private String indicatorText;
    private OnRangeChangedListener listener;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        // Only rsb_min and rsb_max are read; rsb_mode, steps and tick marks are ignored, so the
        // bar always has a single thumb, even where the library would show two.
        min = a.getFloat(R.styleable.RangeSeekBar_rsb_min, 0f);
        max = a.getFloat(R.styleable.RangeSeekBar_rsb_max, 100f);
        a.recycle();
        leftSeekBar.progress = min;
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    boolean isVertical() {
        return false;
    }

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public void setProgress(float value) {
        change(value, false);
    }

    public void setProgressColor(int color) {
        progressColor = color;
        invalidate();
    }

    public void setIndicatorText(String text) {
        indicatorText = text;
        invalidate();
    }

    public void setIndicatorTextDecimalFormat(String pattern) {
        format = new DecimalFormat(pattern);
        invalidate();
    }

    private void change(float value, boolean fromUser) {
        leftSeekBar.progress = Math.max(min, Math.min(max, value));
        // Each change drops the indicator text, so it lasts only until the next move unless the
        // listener sets it again; the library keeps it until it is replaced.
        indicatorText = null;
        if (listener != null) {
            listener.onRangeChanged(this, leftSeekBar.progress, leftSeekBar.progress, fromUser);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float pad = 16 * density;
        float fraction = isVertical()
                ? (getHeight() - pad - event.getY()) / (getHeight() - 2 * pad)
                : (event.getX() - pad) / (getWidth() - 2 * pad);
        float value = min + Math.max(0f, Math.min(1f, fraction)) * (max - min);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, true);
                }
                change(value, true);
                return true;
            case MotionEvent.ACTION_MOVE:
                change(value, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this, true);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int thick = (int) (48 * density);
        int length = (int) (160 * density);
        setMeasuredDimension(resolveSize(isVertical() ? thick : length, widthMeasureSpec),
                resolveSize(isVertical() ? length : thick, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float pad = 16 * density;
        float fraction = max > min ? (leftSeekBar.progress - min) / (max - min) : 0f;
        float x0 = isVertical() ? getWidth() / 2f : pad;
        float y0 = isVertical() ? getHeight() - pad : getHeight() / 2f;
        float x1 = isVertical() ? x0 : getWidth() - pad;
        float y1 = isVertical() ? pad : y0;
        float tx = x0 + (x1 - x0) * fraction;
        float ty = y0 + (y1 - y0) * fraction;
        paint.setStrokeWidth(4 * density);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(x0, y0, x1, y1, paint);
        paint.setColor(progressColor);
        canvas.drawLine(x0, y0, tx, ty, paint);
        canvas.drawCircle(tx, ty, 10 * density, paint);
        paint.setColor(0xFF212121);
        String text = indicatorText != null ? indicatorText : format.format(leftSeekBar.progress);
        canvas.drawText(text, tx, ty - 14 * density, paint);
    }
}
