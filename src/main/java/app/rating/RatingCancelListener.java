/*
 * Dialog cancel callback that records a false rating state for the held activity through AppRater.
 */
package app.rating;

import android.app.Activity;
import android.content.DialogInterface;

public final class RatingCancelListener implements DialogInterface.OnCancelListener {



    public final Activity activity;



    @Override

    public final void onCancel(DialogInterface dialog) {

        AppRater.Companion.setRatingState(activity, false);

    }



    public RatingCancelListener(Activity activity) {

        this.activity = activity;

    }



}
