/*
 * Rating bar callback that shows an explanation text quoting the new star count and saves the raw
 * rating to preferences on every change.
 */
package app.rating;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.RatingBar;
import android.widget.TextView;

import com.main.amihear.R;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {



    public final Activity activity;

    public final TextView ratingText;

    public final SharedPreferences prefs;



    @Override

    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {

        // The cast truncates for display, so 3.5 stars shows as "3", while the full float 3.5 is
        // what gets saved.
        this.ratingText.setText(this.activity.getString(R.string.ratingLowRatingExplanation, String.valueOf((int) rating)));

        prefs.edit().putFloat(activity.getString(R.string.pRating), rating).apply();

    }



    public RatingChangeListener(Activity activity, TextView ratingText, SharedPreferences prefs) {

        this.activity = activity;

        this.ratingText = ratingText;

        this.prefs = prefs;

    }



}
