// Stand-in for uk.co.deanwild.materialshowcaseview.MaterialShowcaseView (library not served): an overlay on the window that dims all but its target, shows a text and a dismiss button, and tells its listeners when it is shown and dismissed.
package uk.co.deanwild.materialshowcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MaterialShowcaseView extends FrameLayout {
    private final List<IShowcaseListener> listeners = new ArrayList<>();
    private final LinearLayout box;
    private final TextView content;
    private final TextView dismiss;
    private View target;
    long delay;
    private boolean rectangle;
    private boolean dismissOnTouch;
    private boolean dismissOnTargetTouch = true;

    public MaterialShowcaseView(Context context) {
        this(context, null);
    }

    public MaterialShowcaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setPadding(pad, pad, pad, pad);
        content = new TextView(context);
        content.setTextColor(0xFFFFFFFF);
        content.setTextSize(18);
        dismiss = new TextView(context);
        dismiss.setTextColor(0xFFFFD54F);
        dismiss.setTextSize(18);
        dismiss.setPadding(0, pad, 0, 0);
        dismiss.setOnClickListener(v -> hide());
        box.addView(content);
        box.addView(dismiss);
        addView(box, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    void addShowcaseListener(IShowcaseListener listener) {
        listeners.add(listener);
    }

    public boolean show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.postDelayed(() -> {
            RectF hole = targetRect(decor);
            ((LayoutParams) box.getLayoutParams()).gravity =
                    hole != null && hole.centerY() < decor.getHeight() / 2f ? Gravity.BOTTOM : Gravity.TOP;
            // The overlay is added at once with no fade-in, and hide removes it with no fade-out;
            // the library animates both.
            decor.addView(this, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            for (IShowcaseListener listener : new ArrayList<>(listeners)) {
                listener.onShowcaseDisplayed(this);
            }
        }, delay);
        // Always true: this stub keeps no record of shown showcases, where the library returns
        // false for a single-use showcase that was already shown.
        return true;
    }

    private void hide() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        for (IShowcaseListener listener : new ArrayList<>(listeners)) {
            listener.onShowcaseDismissed(this);
        }
    }

    private RectF targetRect(View on) {
        if (target == null) {
            return null;
        }
        int[] at = new int[2];
        int[] origin = new int[2];
        target.getLocationInWindow(at);
        on.getLocationInWindow(origin);
        float left = at[0] - origin[0];
        float top = at[1] - origin[1];
        return new RectF(left, top, left + target.getWidth(), top + target.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        RectF hole = targetRect(this);
        canvas.save();
        if (hole != null) {
            Path path = new Path();
            if (rectangle) {
                path.addRect(hole, Path.Direction.CW);
            } else {
                path.addCircle(hole.centerX(), hole.centerY(), Math.max(hole.width(), hole.height()) / 2, Path.Direction.CW);
            }
            canvas.clipPath(path, Region.Op.DIFFERENCE);
        }
        canvas.drawColor(0xCC000000);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            RectF hole = targetRect(this);
            if (dismissOnTouch || (dismissOnTargetTouch && hole != null && hole.contains(event.getX(), event.getY()))) {
                hide();
            }
        }
        return true;
    }

    public static class Builder {
        private final Activity activity;
        private final MaterialShowcaseView view;

        public Builder(Activity activity) {
            this.activity = activity;
            view = new MaterialShowcaseView(activity);
        }

        public Builder setTarget(View target) {
            view.target = target;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            view.content.setText(text);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            view.dismiss.setText(text);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            view.dismissOnTouch = dismissOnTouch;
            return this;
        }

        public Builder setDismissOnTargetTouch(boolean dismissOnTargetTouch) {
            view.dismissOnTargetTouch = dismissOnTargetTouch;
            return this;
        }

        public Builder setDelay(int delay) {
            view.delay = delay;
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            view.addShowcaseListener(listener);
            return this;
        }

        public Builder withRectangleShape() {
            view.rectangle = true;
            return this;
        }

        public MaterialShowcaseView build() {
            return view;
        }

        public MaterialShowcaseView show() {
            view.show(activity);
            return view;
        }
    }
}
