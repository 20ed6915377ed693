/*
 * Companion helpers for the rating flow. One opens the low-rating dialogs, and the other resets
 * the stored rating when feedback ends unrated.
 */
package app.rating

import android.app.Activity
import com.main.amihear.R
import com.main.amihear.main.MainApp

class AppRater {

    companion object {

        /** A rating below RATING_THRESHOLD opens the feedback dialogs. */
        fun handleLowRating(activity: Activity) = RatingDialogs.showLowRatingDialog(activity)

        /**
         * Leaving the feedback unrated clears the stored rating, so the rating prompt, which shows
         * only while that rating is below 1, comes back at a later interval.
         */
        fun setRatingState(activity: Activity, rated: Boolean) {
            // A rated outcome leaves the stored rating untouched.
            if (!rated) {
                (activity.application as MainApp).preferences.edit()
                    .putFloat(activity.getString(R.string.pRating), 0f).apply()
            }
        }
    }
}
