/*
 * Runs the third survey screen, which asks how the app could be improved: non-empty text in the
 * field is saved in shared preferences on each edit and turns the next button on. The field is
 * filled from the stored answer when the screen is created, so earlier input reappears after going
 * back and forth. Back returns to the previous question, next opens the closing screen, and exit
 * passes control to SurveyHelper.
 */
package com.main.amihear.ui.activities.survey

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.hearing.graph.background.SurveyHelper
import app.viewids.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.main.amihear.R
import com.main.amihear.main.MainApp

class SurveyQuestion3 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_3)

        //Initialize preferences object
        val preferences = (application as MainApp).preferences

        //As user is typing, log it in shared preferences
        findViewById<TextInputEditText>(ViewIds.responseEditTxt)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable) {
                        // Edits that leave the field empty change nothing, so the button state and
                        // the last non-empty stored answer stay as they were.
                        if (s.toString() != "")
                        {
                            findViewById<MaterialButton>(ViewIds.nextSurveyBtn)
                                    .backgroundTintList = ContextCompat.getColorStateList(this@SurveyQuestion3, R.color.colorMain)
                            findViewById<MaterialButton>(ViewIds.nextSurveyBtn).isEnabled = true

                            // The stored value comes from the field itself, which at this point
                            // holds the same text as s.
                            preferences.edit().putString(getString(R.string.pSurveyHowToImproveAnswer), findViewById<TextInputEditText>(ViewIds.responseEditTxt).text.toString()).apply()
                        }
                    }
                })

        // Filled only after the watcher is attached, so a restored non-empty answer enables next
        // and is saved again unchanged; when nothing is stored, the empty default leaves next as
        // the layout defines it.
        findViewById<TextInputEditText>(ViewIds.responseEditTxt).setText(preferences.getString(getString(R.string.pSurveyHowToImproveAnswer), ""))

        findViewById<ImageButton>(ViewIds.backSurveyBtn3).setOnClickListener(ButtonClickListener(this))
        findViewById<MaterialButton>(ViewIds.nextSurveyBtn).setOnClickListener(ButtonClickListener(this))
        findViewById<ImageButton>(ViewIds.exitSurveyBtn3).setOnClickListener(ButtonClickListener(this))

    }

    /**
     * One listener serves the back, next and exit buttons, picking the branch by comparing the
     * clicked view with each view found by id.
     */
    class ButtonClickListener(private val owner: SurveyQuestion3) : View.OnClickListener{

        override fun onClick(v: View?) {

            when (v) {
                owner.findViewById<View>(ViewIds.backSurveyBtn3) -> {
                    // Uses the back dispatcher, which returns to the second question when it
                    // started this screen.
                    owner.onBackPressedDispatcher.onBackPressed()
                }
                owner.findViewById<View>(ViewIds.nextSurveyBtn) -> {
                    // Moves on to the closing screen, keeping this question below it in the back
                    // stack.
                    owner.startActivity(Intent(owner, SurveyQuestionEnd::class.java))
                }
                owner.findViewById<View>(ViewIds.exitSurveyBtn3) -> {
                    SurveyHelper.exitSurvey(owner, false)
                }
            }

        }

    }
}
