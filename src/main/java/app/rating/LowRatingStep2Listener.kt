/*
 * Handles the continue tap on the first low-rating dialog. It builds a second dialog asking how
 * the app could improve, prefilled with the saved answer, shows it, then dismisses the first.
 */
package app.rating

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import com.main.amihear.R
import com.main.amihear.main.MainApp

class LowRatingStep2Listener(private val activity: Activity,
                             private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Requires the application object to be MainApp, or the cast throws.
        val preferences = (activity.application as MainApp).preferences
        //region ***dialog 2***

        val dialogTypeTwoLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_rating_result_low2, null, false)
        val dialogTypeTwo = AlertDialog.Builder(activity).create()
        // create() has already built the window, so it is non-null here. A transparent background
        // lets the custom layout draw its own shape.
        dialogTypeTwo.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogTypeTwo.setView(dialogTypeTwoLayout)
        dialogTypeTwo.setCancelable(true)

        val btnContinue2 = dialogTypeTwoLayout.findViewById<View>(R.id.confirmFeedbackBtn) as TextView
        val txtDialogResponse2 = dialogTypeTwoLayout.findViewById<View>(R.id.lowRatingResponseEditTxt) as EditText
        val imgBack = dialogTypeTwoLayout.findViewById<View>(R.id.backLowRating2) as ImageButton

        // The watcher is attached before the saved text is restored, so the restored text reaches
        // it as a change.
        txtDialogResponse2.addTextChangedListener(ImproveTextWatcher(activity, btnContinue2, preferences))

        // get previous answer from this question
        txtDialogResponse2.setText(preferences.getString(activity.getString(R.string.pRatingHowImprove), ""))

        // The codes 0 and 1 tell the shared DialogClickListener whether back or continue was
        // tapped.
        imgBack.setOnClickListener(DialogClickListener(0, activity, dialogTypeTwo))
        btnContinue2.setOnClickListener(DialogClickListener(1, activity, dialogTypeTwo))
        //endregion
        dialogTypeTwo.setOnCancelListener(RatingCancelListener(activity))
        dialogTypeTwo.show()
        // Showing the new dialog before dismissing the old one leaves no moment with no dialog on
        // screen.
        dialog.dismiss()
    }
}
