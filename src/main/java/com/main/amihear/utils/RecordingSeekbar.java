/*
 * A SeekBar that takes a gesture only when its first press lands inside the thumb's bounds, so a
 * press elsewhere on the track is not handled. setThumb keeps a reference to the current thumb
 * drawable, and onTouchEvent tests against its bounds.
 */
package com.main.amihear.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

import kotlin.jvm.internal.Intrinsics;

public final class RecordingSeekbar extends AppCompatSeekBar {
    /**
     * Has no initializer, so a value stored by setThumb while the superclass constructor runs is
     * not reset afterwards.
     */
    public Drawable thumbDrawable;

    // A touch may only start on the thumb; later events of the gesture pass through.
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The thumb bounds count as inclusive on all four edges, and
        // a null thumb makes these checks throw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float eventX = event.getX();
            Drawable drawable = this.thumbDrawable;
            Intrinsics.checkNotNull(drawable);
            if (eventX >= ((float) drawable.getBounds().left)) {
                eventX = event.getX();
                drawable = this.thumbDrawable;
                Intrinsics.checkNotNull(drawable);
                if (eventX <= ((float) drawable.getBounds().right)) {
                    float eventY = event.getY();
                    drawable = this.thumbDrawable;
                    Intrinsics.checkNotNull(drawable);
                    if (eventY <= ((float) drawable.getBounds().bottom)) {
                        eventY = event.getY();
                        drawable = this.thumbDrawable;
                        Intrinsics.checkNotNull(drawable);
                        if (eventY >= ((float) drawable.getBounds().top)) {
                            super.onTouchEvent(event);
                            return true;
                        }
                    }
                }
            }

            // Returning false on the down event means the view does not take the gesture, so
            // Android sends it none of that touch's later events.
            return false;
        } else {
            // Moves, releases and cancels go straight to the normal SeekBar handling.
            super.onTouchEvent(event);
            return true;
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        // Stored after super.setThumb, so the field follows the drawable most recently set on the
        // bar.
        this.thumbDrawable = thumb;
    }

    public RecordingSeekbar(Context context) {
        super(context);
        Intrinsics.checkNotNull(context);
    }

    public RecordingSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context);
    }
}
