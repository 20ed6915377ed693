/*
 * Submit button handler for the rating dialog. It saves the bar's rating, sends ratings below
 * RATING_THRESHOLD to AppRater.handleLowRating, and closes the dialog in every case.
 */
package app.rating;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RatingBar;

import com.main.amihear.R;

public final class RatingSubmitListener implements View.OnClickListener {



    public final Activity activity;

    public final SharedPreferences prefs;

    public final RatingBar ratingBar;

    public final AlertDialog dialog;



    @Override

    public final void onClick(View v) {

        prefs.edit().putFloat(this.activity.getString(R.string.pRating), this.ratingBar.getRating()).apply();

        // A rating of 4.0 or more takes this branch; 3.5 goes to handleLowRating.
        if (this.ratingBar.getRating() >= Constants.RATING_THRESHOLD) {

            // A high rating only touches the application context; no store page is opened.

            Context context = this.activity;

            if (context.getApplicationContext() != null) {

            }

        } else {

            AppRater.Companion.handleLowRating(this.activity);

        }



        // Reached on both branches, after the rating is saved and any low-rating handling has
        // started.
        this.dialog.dismiss();

    }



    public RatingSubmitListener(Activity activity, SharedPreferences prefs, RatingBar ratingBar, AlertDialog dialog) {

        this.activity = activity;

        this.prefs = prefs;

        this.ratingBar = ratingBar;

        this.dialog = dialog;

    }



}
