/*
 * Turns a button press on the survey's final screen into one of four actions, chosen by the
 * ActionType passed to the constructor, so one listener class serves every button of
 * SurveyQuestionEnd. Confirming checks the typed email, writes it and a survey-taken flag to the
 * app's preferences, then calls SurveyHelper.setSurveyTaken with true; exiting calls it with
 * false.
 */
package com.main.amihear.ui.activities.survey

import android.util.Patterns
import android.view.View
import android.widget.TextView
import app.hearing.graph.background.SurveyHelper
import com.main.amihear.R
import com.main.amihear.main.MainApp

class ClickHandler(
    private val actionType: ActionType, private val activity: SurveyQuestionEnd,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            ActionType.ON_BACK -> activity.onBackPressedDispatcher.onBackPressed()
            ActionType.ON_EXIT -> SurveyHelper.setSurveyTaken(activity, false)
            ActionType.ON_EMAIL -> SurveyQuestionEnd.pickAccount(activity)
            ActionType.ON_CONFIRM ->
                with(activity.findViewById<TextView>(R.id.emailTxtView)) {
                    var email = text.toString()

                    if (email.isEmpty() ||
                        !Patterns.EMAIL_ADDRESS.matcher(email).matches()
                    ) {
                        error = activity.getString(R.string.EnterValidEmail)
                        // Because with is inline, this return leaves onClick itself, so nothing is
                        // saved while the error is shown.
                        return
                    }

                    val preferences = (activity.application as MainApp).preferences
                    preferences
                        .edit()
                        .putString(activity.getString(R.string.pSurveyEmail), email)
                        .apply()
                    error = null
                    // This handler writes the flag only after the email has passed the pattern
                    // check above.
                    preferences.edit().putBoolean(activity.getString(R.string.pSurveyTaken), true).apply()

                    SurveyHelper.setSurveyTaken(activity, true)
                }
        }
    }

    companion object {
        /**
         * The actions a Button can do
         *
         */
        enum class ActionType {
            ON_BACK, ON_EXIT, ON_EMAIL, ON_CONFIRM
        }
    }
}
