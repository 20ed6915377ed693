/*
 * Final survey screen, which collects an email address, either typed in or chosen from Google
 * accounts through AccountPicker, then stores it in the app preferences and ends the rating
 * process. Any edit to the email field enables the confirm button, and the address is only
 * validated when it is clicked. One listener class handles confirm, exit and the email frame,
 * choosing its branch from a mode constant. The account picker result is written back into the
 * email field, which triggers the text watcher and so enables the button.
 */
package com.main.amihear.ui.activities.survey

import android.accounts.AccountManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.viewids.ViewIds
import app.rating.RatingDialogs
import com.google.android.gms.common.AccountPicker
import com.main.amihear.R
import com.main.amihear.main.MainApp

class RatingQuestionEnd : AppCompatActivity() {
    private var tag = "RatingQuestionEnd"

    /**
     * Registered as a property initializer, so it exists before the activity starts, which the
     * activity result API requires. A cancelled picker leaves the field unchanged.
     */
    private val accountPickerLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    )
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val email = result.data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)
            findViewById<TextView>(ViewIds.emailTxtView).text = email
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rating_result_end)


        findViewById<TextView>(ViewIds.emailTxtView).addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after:  Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Runs after any change, including clearing the field, so the button can be
                // enabled with empty text; the click handler rejects that case.
                findViewById<TextView>(ViewIds.confirmFeedbackBtn).backgroundTintList = ContextCompat.getColorStateList(this@RatingQuestionEnd, R.color.colorMain)
                findViewById<TextView>(ViewIds.confirmFeedbackBtn).isEnabled = true
            }
        })

        findViewById<TextView>(ViewIds.confirmFeedbackBtn).setOnClickListener(SurveyClickListener(SurveyClickListener.btn_send_email, this))
        findViewById<ImageButton>(ViewIds.exitSurveyBtnEnd).setOnClickListener(SurveyClickListener(SurveyClickListener.btn_exit_survey, this))
        // Tapping the frame around the email field opens the account picker instead of relying on
        // typing alone.
        findViewById<FrameLayout>(ViewIds.emailEditTxtLayout).setOnClickListener(SurveyClickListener(SurveyClickListener.textview_email, this))
        findViewById<FrameLayout>(ViewIds.emailEditTxtLayout).requestFocusFromTouch()

    }

    private class SurveyClickListener(private val mode: Int, private val survey: RatingQuestionEnd) : View.OnClickListener {
        override fun onClick(view: View) {
            when (mode) {
                btn_exit_survey -> {
                    // Leaving passes false to endRatingProcess; a successful email save below
                    // passes true.
                    RatingDialogs.endRatingProcess(survey, false)
                }
                btn_send_email -> {
                    val email = survey.findViewById<TextView>(ViewIds.emailTxtView).text.toString()
                    if (email.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        //save email
                        val pref = (survey.application as MainApp).preferences
                        // The preference keys come from string resources. The email is stored with
                        // one apply, and the survey-taken flag with a separate one below.
                        pref.edit().putString(survey.getString(R.string.pSurveyEmail), email).apply()

                        // Clears any error left on the field by an earlier invalid attempt.
                        survey.findViewById<TextView>(ViewIds.emailTxtView).error = null

                        pref.edit().putBoolean(survey.getString(R.string.pSurveyTaken), true).apply()

                        RatingDialogs.endRatingProcess(survey, true)

                    } else {
                        survey.findViewById<TextView>(ViewIds.emailTxtView).error = survey.getString(R.string.EnterValidEmail)
                    }
                }
                textview_email -> {
                    sendAccountPickerIntent(survey)
                }
            }
        }

        companion object {
            const val btn_send_email = 0
            const val btn_exit_survey = 1
            const val textview_email = 2
        }
    }

    companion object {
        /**
         * Restricts the chooser to the "com.google" account type. If no activity can handle the
         * intent, the exception text is shown in a long toast and nothing is launched.
         */
        private fun sendAccountPickerIntent(ratingScreen: RatingQuestionEnd) {
            try {
                val accounts = listOf("com.google")
                val optionsBuilder = AccountPicker.AccountChooserOptions.Builder()
                optionsBuilder.setAllowableAccountsTypes(accounts)
                val intent = AccountPicker.newChooseAccountIntent(optionsBuilder.build())
                ratingScreen.accountPickerLauncher.launch(intent)
            }
            catch (exception: ActivityNotFoundException) {
                Toast.makeText(ratingScreen, exception.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }


}
