/*
 * Opens the app-private preferences file named "SharedPreference" once, at construction, and keeps
 * it in prefs. Holders built from any context of the app use that same file.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesHolder {

    public final SharedPreferences prefs;

    public PreferencesHolder(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
    }


}
