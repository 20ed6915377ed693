/*
 * Click handler for the two buttons of the second feedback dialog, told apart by mode.
 */
package app.rating

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.main.amihear.ui.activities.survey.RatingQuestionEnd

/** On the second feedback dialog: 0 goes back to the first dialog, 1 goes on to the email step. */
class DialogClickListener(private val mode: Int,
                          private val activity: Activity,
                          private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any mode other than 0 opens RatingQuestionEnd. The dialog closes either way.
        if (mode == 0) {
            RatingDialogs.showLowRatingDialog(activity)
        } else {
            activity.startActivity(Intent(activity, RatingQuestionEnd::class.java))
        }
        dialog.dismiss()
    }
}
