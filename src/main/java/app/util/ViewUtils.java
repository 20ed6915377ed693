/*
 * Stateless static helpers. Colours and strings are resolved from resources through the given
 * Fragment or Context on every call, and each helper that takes a name checks its view before
 * using it.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * View helpers shared by the screens. A String argument names the view for the null check.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** Paints the view's background with the colour resource. */
    public static void tintView(Fragment fragment, int colorRes, View view) {
        view.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), colorRes));
    }

    /** Paints the indicator of the tone under test, as tintView does. */
    public static void tintActiveView(Fragment fragment, int colorRes, View view) {
        tintView(fragment, colorRes, view);
    }

    public static void setText(TextView view, String name, Context context, int stringRes) {
        // Throws NullPointerException with the name in its message when view is null, before any
        // text is set.
        Intrinsics.checkNotNullExpressionValue(view, name);
        view.setText(context.getString(stringRes));
    }

    public static void setVisibility(Activity activity, int viewId, String name, int visibility) {
        View view = activity.findViewById(viewId);
        // findViewById gives null for an id that isn't in the layout, so the check fails here
        // rather than at setVisibility.
        Intrinsics.checkNotNullExpressionValue(view, name);
        view.setVisibility(visibility);
    }

    /** Puts target's cursor after the last character of view's text. */
    public static void setCursorToEnd(EditText view, String name, EditText target) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        // The length is read from view and the selection is set on target; both can be the same
        // field.
        target.setSelection(view.getText().length());
    }

    /** The level typed in the field. */
    public static int readDb(EditText view, String name) {
        Intrinsics.checkNotNullExpressionValue(view, name);
        // parseInt accepts only an optional sign and digits within int range; any other text
        // throws NumberFormatException.
        return Integer.parseInt(view.getText().toString());
    }

    public static void showMessage(Context context, int stringRes, Context textContext, int duration) {
        // The text is resolved through textContext while the toast is made with context, so the
        // two can differ.
        Toast.makeText(context, textContext.getString(stringRes), duration).show();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }
}
