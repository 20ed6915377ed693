package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import app.collections.Intrinsics;

public final class PreferencesHolder {

    public final SharedPreferences prefs;

    public PreferencesHolder(final Context context) {
        Intrinsics.c(context, "context");
        // Every holder opens the same private file named "SharedPreference", so all instances
        // share stored values.
        SharedPreferences sharedPreferences = context.getSharedPreferences("SharedPreference", Context.MODE_PRIVATE);
        Intrinsics.b(sharedPreferences, "context.getSharedPrefere\u2026CE, Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
    }


}
