// Stand-in for mehdi.sakout.fancybuttons.FancyButton (library not served): a clickable rounded box with its fb_text, darker while pressed.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.main.amihear.R;

public class FancyButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final String text;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyButton);
        // Only fb_text is read; the library also applies attributes such as fb_defaultColor,
        // fb_radius and fb_textColor, which are ignored here, with colours and radius fixed in
        // onDraw.
        String value = a.getString(R.styleable.FancyButton_fb_text);
        a.recycle();
        text = value != null ? value : "";
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
        setFocusable(true);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (paint.measureText(text) + 48 * density), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = 8 * density;
        paint.setColor(isPressed() ? 0xFFBDBDBD : 0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(1, 1, getWidth() - 1, getHeight() - 1, r, r, paint);
        paint.setColor(0xFF757575);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        canvas.drawRoundRect(1, 1, getWidth() - 1, getHeight() - 1, r, r, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xFF212121);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
