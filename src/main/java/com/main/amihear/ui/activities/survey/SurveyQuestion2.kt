/*
 * Runs the second survey screen: a single text field whose non-empty content is saved in shared
 * preferences under the main-benefit key as the user types, and the next button is enabled once
 * that happens. On creation the field is refilled from the saved answer, so coming back to this
 * screen shows the earlier text. Back returns to the previous screen, next opens the third
 * question, and exit passes control to SurveyHelper.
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

class SurveyQuestion2 : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_2)

        //Initialize preferences object
        val preferences = (application as MainApp).preferences

        //As user is typing, log it in shared preferences
        findViewById<TextInputEditText>(ViewIds.responseEditTxt)
                .addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    override fun afterTextChanged(s: Editable) {
                        // Empty text is ignored, so the button keeps its current state and the
                        // last non-empty answer stays stored even after the whole text is deleted.
                        if (s.toString() != "")
                        {
                            findViewById<MaterialButton>(ViewIds.nextSurveyBtn)
                                .backgroundTintList = ContextCompat.getColorStateList(this@SurveyQuestion2, R.color.colorMain)
                            findViewById<MaterialButton>(ViewIds.nextSurveyBtn).isEnabled = true

                            // The field is read again instead of s; both hold the same text at
                            // this point.
                            preferences.edit().putString(getString(R.string.pSurveyMainBenefitAnswer), findViewById<TextInputEditText>(ViewIds.responseEditTxt).text.toString()).apply()
                        }
                    }
                })

        // This runs after the watcher is attached, so restoring a saved non-empty answer fires it,
        // enabling next and writing the same value back; with nothing saved, the empty default
        // leaves next as the layout defines it.
        findViewById<TextInputEditText>(ViewIds.responseEditTxt).setText(preferences.getString(getString(R.string.pSurveyMainBenefitAnswer), ""))

        findViewById<ImageButton>(ViewIds.backSurveyBtn2).setOnClickListener(ButtonClickListener(this))
        findViewById<MaterialButton>(ViewIds.nextSurveyBtn).setOnClickListener(ButtonClickListener(this))
        findViewById<ImageButton>(ViewIds.exitSurveyBtn2).setOnClickListener(ButtonClickListener(this))

    }

    /**
     * Handles the three buttons by comparing the clicked view with each view found by id.
     */
    class ButtonClickListener(private val owner: SurveyQuestion2) : View.OnClickListener{

        override fun onClick(v: View?) {

            when (v) {
                owner.findViewById<View>(ViewIds.backSurveyBtn2) -> {
                    // Goes through the back dispatcher, so it acts like the system back action and
                    // returns to the screen below.
                    owner.onBackPressedDispatcher.onBackPressed()
                }
                owner.findViewById<View>(ViewIds.nextSurveyBtn) -> {
                    owner.startActivity(Intent(owner, SurveyQuestion3::class.java))
                }
                owner.findViewById<View>(ViewIds.exitSurveyBtn2) -> {
                    SurveyHelper.exitSurvey(owner, false)
                }
            }

        }

    }
}
