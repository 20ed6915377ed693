/*
 * Draws a hearing-level chart: a grid, five horizontal coloured bands with hearing-level labels,
 * frequency and volume axis labels, and one polyline with marker bitmaps for each Stroke.
 * onMeasure caches the measured size in viewWidth and viewHeight, and onDraw builds every
 * coordinate from them, so grid lines and axis labels are skipped until a measure pass has run.
 * All three constructors set the paints and the empty series list and then call initialize, which
 * configures linePaint and draws the two marker drawables into xBitmap and oBitmap. addDataSeries
 * and setDataSet change the series list and invalidate, so each change triggers a full redraw.
 */
package com.main.amihear.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.model.Stroke;
import kotlin.collections.ArraysKt;
import app.rating.Constants;

import com.main.amihear.R;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HearingTestGraph extends View {
    /**
     * Fill colour of the padded rectangle that onDraw paints first. setNewBackgroundColor replaces
     * it, and it is separate from the view background set in initialize.
     */
    public int backgroundColor;
    /**
     * Inset applied on all four sides through dpToPx before anything is placed.
     */
    public final float padding;
    public final int lineColor;
    public Paint linePaint;
    /**
     * Strokes are drawn in list order, so later ones paint over earlier ones.
     */
    public ArrayList<Stroke> dataSeries;
    /**
     * Stroke-style paint that onDraw recolours for each Stroke and uses for both the path and the
     * marker bitmaps. getPathPaint hands out this same object, so changes made through it show on
     * the next draw.
     */
    public final Paint pathPaint;
    /**
     * Zero until onMeasure runs.
     */
    public int viewHeight;
    public int viewWidth;
    public Bitmap xBitmap;
    public Bitmap oBitmap;

    /**
     * Must run after linePaint and lineColor are assigned, which each constructor does before
     * calling it.
     */
    public final void initialize() {
        // A software layer, so this view draws without hardware acceleration.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.linePaint.setColor(this.lineColor);
        this.linePaint.setStrokeWidth(2.0F);
        this.linePaint.setAntiAlias(true);
        // Paints the whole view, padding included, beneath the backgroundColor rectangle that
        // onDraw draws.
        this.setBackgroundColor(ContextCompat.getColor(this.getContext(), R.color.colorBackground));
        // Each marker drawable is drawn once into an ARGB_8888 bitmap at its intrinsic size, so
        // onDraw copies bitmaps instead of redrawing drawables. checkNotNull stops here if the
        // resource cannot be loaded.
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.hearingtestgraph_x);
        Intrinsics.checkNotNull(drawable);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        this.xBitmap = bitmap;
        drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.hearingtestgraph_o);
        Intrinsics.checkNotNull(drawable);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        drawable.draw(canvas);
        this.oBitmap = bitmap;
    }

    /**
     * Appends to whichever list is current, which after setDataSet is the caller's own list
     * object.
     */
    public final void addDataSeries(Stroke dataSeries) {
        Intrinsics.checkNotNullParameter(dataSeries, "dataSeries");
        this.dataSeries.add(dataSeries);
        this.invalidate();
    }

    public final Paint getPathPaint() {
        return this.pathPaint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint paint;
        paint = new Paint();
        paint.setColor(this.backgroundColor);
        // Each edge is the padding distance in from the matching side of the view.
        float left = Constants.Companion.dpToPx(this.padding, this.getContext());
        float right = (float) this.viewWidth - Constants.Companion.dpToPx(this.padding,
                this.getContext());
        float top = Constants.Companion.dpToPx(this.padding,
                this.getContext());
        float bottom = (float) this.viewHeight - Constants.Companion.dpToPx(this.padding,
                this.getContext());
        Intrinsics.checkNotNull(canvas);
        canvas.drawRect(left, top, right, bottom, paint);
        // Skipped until onMeasure has stored a positive size.
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            float gridWidth = (float) this.viewWidth - Constants.Companion.dpToPx(this.padding,
                    this.getContext()) * (float) 2;
            float gridHeight = (float) this.viewHeight - Constants.Companion.dpToPx(this.padding,
                    this.getContext()) * (float) 2;
            float minX = Constants.Companion.dpToPx(this.padding, this.getContext());
            float maxX = (float) this.viewWidth - Constants.Companion.dpToPx(this.padding,
                    this.getContext());
            float minY = Constants.Companion.dpToPx(this.padding, this.getContext());
            float maxY = (float) this.viewHeight - Constants.Companion.dpToPx(this.padding,
                    this.getContext());

            // One vertical grid line per frequency.
            int frequencyCount = Constants.frequencyValues.length;
            for (int index = 0; index < frequencyCount; index++) {
                // Columns sit at tenths of the grid width whatever the array length. With a 1000
                // px grid, index 3 lands 300 px right of minX.
                float x = index * gridWidth / 10.0F + minX;
                canvas.drawLine(x, minY, x, maxY, this.linePaint);
            }

            // One horizontal grid line per volume step.
            int volumeCount = Constants.volumeSteps.length;
            for (int index = 0; index < volumeCount; index++) {
                // Rows are likewise placed at tenths of the grid height below minY.
                float y = index * gridHeight / 10.0F + minY;
                canvas.drawLine(minX, y, maxX, y, this.linePaint);
            }
        }

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.parseColor("#9990EE90"));

        left = Constants.Companion.dpToPx(this.padding, this.getContext());
        right = (float) this.viewWidth - Constants.Companion.dpToPx(this.padding,
                this.getContext());
        top = Constants.Companion.dpToPx(this.padding,
                this.getContext());
        // Here bottom is a height, not an edge: viewHeight minus the padding on both sides, so the
        // bands below can be placed at fractions of it.
        bottom = (float) this.viewHeight - Constants.Companion.dpToPx(this.padding,
                this.getContext()) - top;
        // Five bands, each one fifth of that height, are stacked from the top: 0 to 0.2, then 0.2
        // to 0.4, up to 0.8 to 1.0. With a 500 px padded height, the third band covers 200 to 300
        // px below top.
        canvas.drawRect(left, top, right, top + bottom * (float) 0.2, backgroundPaint);
        backgroundPaint.setColor(Color.parseColor("#99B4EEB4"));
        canvas.drawRect(left, top + bottom * (float) 0.2, right, top + bottom * (float) 0.4,
                backgroundPaint);
        backgroundPaint.setColor(Color.parseColor("#99F0E68C"));
        canvas.drawRect(left, top + bottom * (float) 0.4, right,
                top + bottom * (float) 0.6, backgroundPaint);
        backgroundPaint.setColor(Color.parseColor("#99FFDAB9"));
        canvas.drawRect(left, top + bottom * (float) 0.6, right,
                top + bottom * (float) 0.8, backgroundPaint);
        backgroundPaint.setColor(Color.parseColor("#99ff9999"));
        canvas.drawRect(left, top + bottom * (float) 0.8, right,
                top + bottom * (float) 1.0, backgroundPaint);

        float height = (float) this.viewHeight - Constants.Companion.dpToPx(this.padding,
                this.getContext()) * (float) 2;
        float xAxisLabelStartX = Constants.Companion.dpToPx(this.padding, this.getContext());
        float yAxisLabelStartY = Constants.Companion.dpToPx(this.padding,
                this.getContext());
        Paint labelPaint = new Paint(this.linePaint);
        labelPaint.setColor(ContextCompat.getColor(this.getContext(), android.R.color.white));
        float fontSize = Constants.Companion.dpToPx(13.0F,
                this.getContext());
        labelPaint.setTextSize(fontSize);
        labelPaint.setFakeBoldText(true);

        // Each label is placed at the vertical middle of its band (0.10, 0.30 up to 0.90 of the
        // height) and indented by twice the padding from the view's left edge.
        String label=  this.getContext().getString(R.string.normalHearing);
        canvas.drawText(label,
                Constants.Companion.dpToPx(this.padding,
                        this.getContext()) + xAxisLabelStartX, 0.10F * height + yAxisLabelStartY, labelPaint);
        label =  this.getContext().getString(R.string.mildHearingLoss);
        canvas.drawText(label,
                Constants.Companion.dpToPx(this.padding,
                        this.getContext()) + xAxisLabelStartX, 0.30F * height + yAxisLabelStartY, labelPaint);
        label = this.getContext().getString(R.string.moderateHearingLoss);
        canvas.drawText(label,
                Constants.Companion.dpToPx(this.padding,
                        this.getContext()) + xAxisLabelStartX, 0.50F * height + yAxisLabelStartY, labelPaint);
        label = this.getContext().getString(R.string.severeHearingLoss);
        canvas.drawText(label,
                Constants.Companion.dpToPx(this.padding,
                        this.getContext()) + xAxisLabelStartX, 0.70F * height + yAxisLabelStartY, labelPaint);
        label = this.getContext().getString(R.string.deafness);
        canvas.drawText(label,
                Constants.Companion.dpToPx(this.padding,
                        this.getContext()) + xAxisLabelStartX, 0.90F * height + yAxisLabelStartY, labelPaint);
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            float axisWidth = (float) this.viewWidth - Constants.Companion.dpToPx(this.padding,
                    this.getContext()) * (float) 2;
            float axisHeight = (float) this.viewHeight - Constants.Companion.dpToPx(this.padding,
                    this.getContext()) * (float) 2;

            float axisStartX = Constants.Companion.dpToPx(this.padding, this.getContext());
            float axisStartY = Constants.Companion.dpToPx(this.padding,
                    this.getContext());
            // Copies linePaint so its stroke and antialias settings carry over, while the colour
            // and text size change only for this copy.
            Paint axisTextPaint = new Paint(this.linePaint);
            axisTextPaint.setColor(ContextCompat.getColor(this.getContext(), R.color.subColor6));
            axisTextPaint.setTextSize(Constants.Companion.dpToPx(10.0F,
                    this.getContext()));

            // Frequency labels above the grid.
            int frequencyCount = Constants.frequencyValues.length;
            for (int index = 0; index < frequencyCount; index++) {
                Rect dbLabel = new Rect();
                String frequencyLabel = Constants.frequencyLabels[index];
                axisTextPaint.getTextBounds(frequencyLabel, 0, frequencyLabel.length(), dbLabel);
                // Each frequency label is centred horizontally on its grid column and placed half
                // its text height above the grid top, inside the top padding.
                canvas.drawText(frequencyLabel,
                        index * axisWidth / 10.0F + axisStartX - dbLabel.width() / 2,
                        axisStartY - dbLabel.height() / 2, axisTextPaint);
            }

            // Volume labels left of the grid.
            int volumeCount = Constants.volumeSteps.length;
            for (int index = 0; index < volumeCount; index++) {
                Rect dbLabel = new Rect();
                // Volume values are truncated to int for display.
                String volumeLabel = String.valueOf(Constants.volumeSteps[index].intValue());
                axisTextPaint.getTextBounds(volumeLabel, 0, volumeLabel.length(), dbLabel);
                float labelWidth = dbLabel.width();
                // Right-aligned so the text ends a 7-unit gap left of the grid edge, and moved
                // down half its height to sit level with its grid row.
                canvas.drawText(volumeLabel,
                        axisStartX - (Constants.Companion.dpToPx(7.0F, this.getContext()) + labelWidth),
                        index * axisHeight / 10.0F + axisStartY + dbLabel.height() / 2,
                        axisTextPaint);
            }
        }

        if (this.dataSeries.size() > 0) {
            float seriesWidth = (float) this.viewWidth - Constants.Companion.dpToPx(this.padding,
                    this.getContext()) * (float) 2;
            float seriesHeight = (float) this.viewHeight - Constants.Companion.dpToPx(this.padding,
                    this.getContext()) * (float) 2;
            float hThresholdStartX = Constants.Companion.dpToPx(this.padding, this.getContext());
            float hThresholdStartY = Constants.Companion.dpToPx(this.padding,
                    this.getContext());

            // For each stroke the whole path is drawn first and the markers after it, so the
            // markers sit on top of the line.
            for (Stroke stroke : this.dataSeries) {
                Path hThresholdPath = new Path();
                int size = stroke.points.size();
                for (int index = 0; index < size; index++) {
                    int x = stroke.points.get(index).x;
                    // The x value is looked up in frequencyValues and its index picks the column.
                    // A value not in the array gives index -1 and lands one column left of the
                    // grid.
                    float valX = ArraysKt.indexOf(Constants.frequencyValues, Integer.valueOf(x)) * seriesWidth / 10.0F + hThresholdStartX;
                    // The y value is divided by 10 to get a row, then scaled by tenths of the
                    // height. With y = 50 and an 800 px plot, 50 / 10 = 5 and 5 * 800 / 10 = 400
                    // px below the top padding.
                    float valY = stroke.points.get(index).y / 10.0F * seriesHeight / 10.0F + hThresholdStartY;
                    // The first point starts the path with moveTo and later points connect with
                    // lineTo, so a one-point stroke draws no line but still gets its marker.
                    if (index == 0) {
                        hThresholdPath.moveTo(valX, valY);
                    } else {
                        hThresholdPath.lineTo(valX, valY);
                    }
                }

                this.pathPaint.setColor(stroke.color);
                canvas.drawPath(hThresholdPath, this.pathPaint);
                this.pathPaint.setColor(stroke.color);

                // Marker bitmaps, centred by the x marker's size.
                int pointCount = stroke.points.size();
                for (int index = 0; index < pointCount; index++) {
                    int x = stroke.points.get(index).x;
                    float valX = ArraysKt.indexOf(Constants.frequencyValues, Integer.valueOf(x)) * seriesWidth / 10.0F + hThresholdStartX;
                    float valY = stroke.points.get(index).y / 10.0F * seriesHeight / 10.0F + hThresholdStartY;
                    Bitmap bitmap;
                    // Closed strokes get the x marker and all others the o marker.
                    if (stroke.closed) {
                        bitmap = this.xBitmap;
                    } else {
                        bitmap = this.oBitmap;
                    }

                    Intrinsics.checkNotNull(bitmap);
                    float bitmapLeft = valX - this.xBitmap.getWidth() / 2;
                    canvas.drawBitmap(bitmap, bitmapLeft, valY - this.xBitmap.getHeight() / 2, this.pathPaint);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw, which reads these fields rather than querying the size while drawing.
        this.viewHeight = this.getMeasuredHeight();
        this.viewWidth = this.getMeasuredWidth();
    }

    public final void setDataSet(ArrayList<Stroke> newDataSet) {
        Intrinsics.checkNotNullParameter(newDataSet, "newDataSet");
        // Keeps the caller's list object itself, so later changes to that list show on the next
        // redraw.
        this.dataSeries = newDataSet;
        this.invalidate();
    }

    public final void setNewBackgroundColor(int newBackgroundColor) {
        this.backgroundColor = newBackgroundColor;
        this.invalidate();
    }

    /**
     * Each constructor repeats the same setup. initialize must come last because it writes into
     * linePaint, which would still be null before its assignment.
     */
    public HearingTestGraph(Context context) {
        super(context);
        this.backgroundColor = ContextCompat.getColor(this.getContext(), R.color.colorBackground);
        this.padding = 25.0F;
        this.lineColor = Color.parseColor("#5ab1ed");
        this.linePaint = new Paint();
        this.dataSeries = new ArrayList();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ff0000"));

        paint.setStrokeWidth(2.0F);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.pathPaint = paint;
        this.initialize();
    }

    /**
     * Layout inflation constructor with the same setup as above.
     */
    public HearingTestGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.backgroundColor = ContextCompat.getColor(this.getContext(), R.color.colorBackground);
        this.padding = 25.0F;
        this.lineColor = Color.parseColor("#5ab1ed");
        this.linePaint = new Paint();
        this.dataSeries = new ArrayList();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ff0000"));

        paint.setStrokeWidth(2.0F);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.pathPaint = paint;
        this.initialize();
    }

    /**
     * Styled inflation constructor with the same setup as above.
     */
    public HearingTestGraph(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.backgroundColor = ContextCompat.getColor(this.getContext(), R.color.colorBackground);
        this.padding = 25.0F;
        this.lineColor = Color.parseColor("#5ab1ed");
        this.linePaint = new Paint();
        this.dataSeries = new ArrayList();
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#ff0000"));

        paint.setStrokeWidth(2.0F);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        this.pathPaint = paint;
        this.initialize();
    }
}
