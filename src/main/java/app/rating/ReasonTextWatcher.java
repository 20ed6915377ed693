/*
 * Watches a text field. After each edit it enables the given view and tints it with the main color
 * only while the text is non-empty, and greys it out otherwise. Every edit, including one that
 * clears the field, also saves the current text to preferences under the pRatingWhyLowRating key,
 * so the latest reason is kept.
 */
package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.main.amihear.R;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ReasonTextWatcher implements TextWatcher {



    public final Activity activity;

    public final TextView view;

    public final SharedPreferences prefs;





    @Override

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        Intrinsics.checkNotNullParameter(s, "s");

    }



    @Override

    public void onTextChanged(CharSequence s, int start, int before, int count) {

        Intrinsics.checkNotNullParameter(s, "s");

    }



    @Override

    public void afterTextChanged(Editable s) {

        Intrinsics.checkNotNullParameter(s, "s");

        // Only an exactly empty string counts as no text, so a single space still enables the
        // view.
        boolean hasText = !Intrinsics.areEqual(s.toString(), "");

        this.view.setEnabled(hasText);

        if (hasText) {

            this.view.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.colorMain));

        } else {

            this.view.setBackgroundTintList(ContextCompat.getColorStateList(activity, R.color.grey_disabled));

        }



        // Runs on every change; apply writes in the background, so the stored value follows the
        // field's latest text without blocking typing.
        prefs.edit().putString(activity.getString(R.string.pRatingWhyLowRating), s.toString()).apply();

    }



    public ReasonTextWatcher(Activity activity, TextView view, SharedPreferences prefs) {

        this.activity = activity;

        this.view = view;

        this.prefs = prefs;

    }



}
