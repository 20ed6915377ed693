/*
 * Default methods that style a View's background as a GradientDrawable, setting rounded corners,
 * per-corner radii and fill colour, plus colour lookups and null-tolerant size and emptiness
 * checks. resolveColor, readColorOrDefault and getLayoutInflater all go through getContext, which
 * an implementer must override. The shape methods share one path: getGradientBackground reuses the
 * view's current GradientDrawable or builds a new one, the method edits it, and setBackground
 * attaches it. A radius of exactly -1 stands for 18.
 */
package ui.res;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * 此接口用于设置View的形状边框.
 */
public interface ViewShapeHelper {

    /**
     * 实现类需提供上下文, 默认实现抛出 UnsupportedOperationException.
     */
    default Context getContext() {
        throw new UnsupportedOperationException();
    }

    /**
     * 根据颜色资源id获取颜色值.
     *
     * @param id 颜色资源id
     */
    default int resolveColor(int id) {
        return ContextCompat.getColor(getContext(), id);
    }

    /**
     * 从TypedArray中读取指定下标的颜色, 未设置时返回0.
     */
    default int readColor(TypedArray typedArray, int attrIndex) {
        // The fallback colour is always 0.
        return typedArray.getColor(attrIndex, 0);
    }

    /**
     * 从TypedArray中读取指定下标的颜色, 未设置时返回颜色资源defColorRes对应的颜色.
     */
    default int readColorOrDefault(TypedArray typedArray, int attrIndex, int defColorRes) {
        // resolveColor(defColorRes) is evaluated before getColor runs. So getContext is called and
        // the fallback resource must resolve even when the attribute is set.
        return typedArray.getColor(attrIndex, resolveColor(defColorRes));
    }

    default int countInts(int[] intVals) {
        // A null array counts as 0, the same as an empty one; countItems below does the same for
        // object arrays.
        return intVals == null ? 0 : intVals.length;
    }

    default <T> int countItems(T[] items) {
        return items == null ? 0 : items.length;
    }

    default boolean isNonZero(int intVal) {
        return intVal != 0;
    }

    default <T> boolean isNullOrEmptyList(List<T> items) {
        return items == null || items.isEmpty();
    }

    default <T> boolean isNullOrEmptyItems(T[] items) {
        return items == null || items.length == 0;
    }

    default boolean isNullOrEmptyFlags(boolean[] flags) {
        return flags == null || flags.length == 0;
    }

    default GradientDrawable getGradientBackground(View v) {
        // When the view's own drawable is a GradientDrawable, it is returned as is, so later edits
        // change it in place. Otherwise the new drawable is not on the view until setBackground is
        // called.
        return (v.getBackground() instanceof GradientDrawable) ? (GradientDrawable) v.getBackground() : new GradientDrawable();
    }

    default LayoutInflater getLayoutInflater() {
        return (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * 设置背景的圆角半径值并去掉边框, -1 时使用默认值18
     *
     * @param v
     * @param cornerRadius
     */
    default void applyCornerRadius(View v, float cornerRadius) {
        // Only exactly -1.0f maps to 18.0f. Any other value, including other negatives such as -2,
        // passes through unchanged.
        float cRadius = (cornerRadius == -1.0f) ? 18.0f : cornerRadius;
        GradientDrawable viewBackground = getGradientBackground(v);
        viewBackground.setStroke(0, 0);
        viewBackground.setCornerRadius(cRadius);
        v.setBackground(viewBackground);
    }

    /**
     * 设置背景颜色
     *
     * @param v
     * @param color
     */
    default void applyBackgroundColor(View v, int color) {
        // A background that is not a GradientDrawable is replaced, so any shape it had is lost. A
        // gradient background keeps its corners and only its fill changes.
        if (!(v.getBackground() instanceof GradientDrawable)) {
            // 背景不是GradientDrawable
            v.setBackgroundColor(color);
        } else {
            // 背景是GradientDrawable
            ((GradientDrawable) v.getBackground()).setColor(color);
        }
    }

    /**
     * 分别为四个圆角进行设置半径值
     *
     * @param v
     * @param radii
     */
    default void applyCornerRadii(View v, float[] radii) {
        // setCornerRadii expects eight values, an x/y pair for each corner in the order top-left,
        // top-right, bottom-right, bottom-left.
        GradientDrawable viewBackground = getGradientBackground(v);
        viewBackground.setCornerRadii(radii);
        viewBackground.setStroke(0, 0);
        v.setBackground(viewBackground);
    }

    /**
     * 右边cornerRadius,左边为直角
     *
     * @param v
     * @param cornerRadius
     */
    default void applyRightCornerRadius(View v, float cornerRadius) {
        cornerRadius = (cornerRadius == -1.0f) ? 18.0f : cornerRadius;
        // For a cornerRadius of 10 this passes {0,0,10,10,10,10,0,0}: top-right and bottom-right
        // get 10, and the left corners stay square.
        applyCornerRadii(v, new float[]{0.0f, 0.0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0f, 0.0f});
    }

    /**
     * 左边cornerRadius,右边为直角
     *
     * @param v
     * @param cornerRadius
     */
    default void applyLeftCornerRadius(View v, float cornerRadius) {
        cornerRadius = (cornerRadius == -1.0f) ? 18.0f : cornerRadius;
        // For 10 the array is {10,10,0,0,0,0,10,10}, which rounds only top-left and bottom-left.
        applyCornerRadii(v, new float[]{cornerRadius, cornerRadius, 0.0f, 0.0f, 0.0f, 0.0f, cornerRadius, cornerRadius});
    }

}
