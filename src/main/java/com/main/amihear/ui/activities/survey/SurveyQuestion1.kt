/*
 * Runs the first survey screen: it records subscription status and the survey date in the app's
 * shared preferences, then stores the answer picked in a radio group, switching to a free-text
 * field when the "other" option is chosen. The next button is disabled while that field is shown
 * and still untouched, and enabled once text is typed or a fixed option is picked. onResume
 * registers a keyboard listener that pads the layout and scrolls the next button into view while
 * the keyboard is up, and onDestroy unregisters it through the handle kept in unregistrar.
 */
package com.main.amihear.ui.activities.survey

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.hearing.graph.background.SurveyHelper
import app.rating.currentDate
import app.rating.hasActiveSubscription
import app.viewids.ViewIds
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.main.amihear.R
import com.main.amihear.main.MainApp
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar

class SurveyQuestion1 : AppCompatActivity() {

    var tag = "SurveyQuestion1"
    /**
     * Assigned only in onResume; onDestroy reads it, so it relies on onResume having run at least
     * once before the activity is destroyed.
     */
    lateinit var unregistrar: Unregistrar

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_1)

        //Initialize preferences object
        val preferences = (application as MainApp).preferences

        //Make edit text invisible
        findViewById<TextInputEditText>(ViewIds.otherEditTxt).visibility = View.INVISIBLE
        // The free-text field starts hidden and disabled and is only shown again when the other
        // option is checked.
        findViewById<TextInputEditText>(ViewIds.otherEditTxt).isEnabled = false

        //Check if user is a subscriber
        val userIsASubscriber = hasActiveSubscription()
        // Written each time the screen is created, replacing any earlier value under the same key;
        // apply stores it without blocking the UI thread.
        preferences.edit().putBoolean(getString(R.string.pIsSubscriber), userIsASubscriber).apply()

        //Log the date that the user took the survey
        val dateSurveyTaken = currentDate()
        preferences.edit().putString(getString(R.string.pDateSurveyTaken), dateSurveyTaken).apply()

        //Listen for user selections and set answers accordingly
        val surveyChoicesRadioGroup = findViewById<RadioGroup>(ViewIds.surveyChoices)
        // checkedId is the id of the newly checked button; it is looked up inside the group and
        // cast to RadioButton, so the group is expected to hold only radio buttons.
        surveyChoicesRadioGroup.setOnCheckedChangeListener { group, checkedId ->

            val userSelectedOption = group.findViewById<View>(checkedId) as RadioButton

            //As user is typing, log it in shared preferences
            findViewById<TextInputEditText>(ViewIds.otherEditTxt)
                .addTextChangedListener(object : TextWatcher{
                    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

                    // Any edit enables next and overwrites the stored answer with the field's
                    // text, including an edit that leaves the field empty.
                    override fun afterTextChanged(s: Editable) {
                        findViewById<MaterialButton>(ViewIds.nextSurveyBtn)
                                .backgroundTintList = ContextCompat.getColorStateList(this@SurveyQuestion1, R.color.colorMain)
                        findViewById<MaterialButton>(ViewIds.nextSurveyBtn).isEnabled = true
                        preferences.edit().putString(getString(R.string.pSurveyWhatDoYouUseAmiHearForAnswer), s.toString()).apply()
                    }
            })

            // The choice is matched by comparing the button's visible label with the other-option
            // string, so the label and that resource must stay identical.
            if (userSelectedOption.isChecked && userSelectedOption.text == getString(R.string.Survey_OtherOption)){
                findViewById<TextInputEditText>(ViewIds.otherEditTxt).visibility = View.VISIBLE
                findViewById<TextInputEditText>(ViewIds.otherEditTxt).isEnabled = true
                findViewById<MaterialButton>(ViewIds.nextSurveyBtn)
                    .backgroundTintList = ContextCompat.getColorStateList(this, R.color.grey_disabled)
                // Next stays off until the text watcher above fires on the first edit.
                findViewById<MaterialButton>(ViewIds.nextSurveyBtn).isEnabled = false
            } else {
                // Clearing the field fires the text watcher, which stores an empty string and
                // enables next; the put below runs afterwards, so the saved answer ends up as the
                // selected label.
                findViewById<TextInputEditText>(ViewIds.otherEditTxt).text?.clear()
                findViewById<TextInputEditText>(ViewIds.otherEditTxt).visibility = View.INVISIBLE
                findViewById<TextInputEditText>(ViewIds.otherEditTxt).isEnabled = false
                findViewById<MaterialButton>(ViewIds.nextSurveyBtn)
                    .backgroundTintList = ContextCompat.getColorStateList(this, R.color.colorMain)
                findViewById<MaterialButton>(ViewIds.nextSurveyBtn).isEnabled = true
                preferences.edit().putString(getString(R.string.pSurveyWhatDoYouUseAmiHearForAnswer), userSelectedOption.text as String).apply()
            }
        }

        // One listener class serves both buttons and tells them apart by the clicked view.
        findViewById<MaterialButton>(ViewIds.nextSurveyBtn).setOnClickListener(ButtonClickListener(this))
        findViewById<ImageButton>(ViewIds.exitSurveyBtn1).setOnClickListener(ButtonClickListener(this))

    }
    class ButtonClickListener(private val owner: SurveyQuestion1) : View.OnClickListener{
        override fun onClick(v: View?) {

            // when compares the clicked view with each looked-up view by equality; a view matching
            // neither does nothing.
            when (v) {
                owner.findViewById<View>(ViewIds.nextSurveyBtn) -> {
                    // The next question is started on top of this screen, so going back from it
                    // returns here.
                    owner.startActivity(Intent(owner, SurveyQuestion2::class.java))
                }
                owner.findViewById<View>(ViewIds.exitSurveyBtn1) -> {
                    SurveyHelper.exitSurvey(owner, false)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the keyboard listener that onResume registered.
        unregistrar.unregister()
    }

    override fun onResume() {
        super.onResume()

        val callback = object : KeyboardVisibilityEventListener {
            override fun onVisibilityChanged(keyboardVisible: Boolean) {
                if (keyboardVisible){
                    val scroll = findViewById<ScrollView>(ViewIds.surveyScroll)
                    // Sets a 500 px bottom padding, since setPadding takes pixels, so the content
                    // can scroll far enough for the next button to clear the keyboard; the left,
                    // top and right padding are kept as they are.
                    findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).setPadding(
                            findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).paddingLeft,
                            findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).paddingTop,
                            findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).paddingRight,
                            500
                    )

                    // Posting with a 200 ms delay lets the scroll run after the padding request
                    // has been handled, instead of in the same pass.
                    scroll.postDelayed(ScrollRunnable(this@SurveyQuestion1, scroll, true), 200L)

                } else {
                    val scroll = findViewById<ScrollView>(ViewIds.surveyScroll)
                    // Bottom padding goes back to 0 once the keyboard hides.
                    findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).setPadding(
                            findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).paddingLeft,
                            findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).paddingTop,
                            findViewById<ConstraintLayout>(ViewIds.surveyEntireLayout).paddingRight,
                               0
                    )
                    // Scrolls back up by the same distance that was scrolled down when the
                    // keyboard appeared.
                    scroll.postDelayed(ScrollRunnable(this@SurveyQuestion1, scroll, false), 200L)
                }
            }
        }

        //Keyboard detection relies on the window being resized
        window.getAttributes().softInputMode.also {
            // require throws IllegalArgumentException with the message below when the window's
            // adjust mode carries the SOFT_INPUT_ADJUST_NOTHING bits, so the screen fails at once
            // instead of never getting keyboard events.
            require(
                    (it and WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST and WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING) != WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            ) { "Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized" }
        }
        val contentView: View = findViewById(android.R.id.content)
        val rootView = (contentView as ViewGroup).rootView
        // Registers a listener on each resume; the returned handle replaces the one held before.
        unregistrar = KeyboardVisibilityEvent.registerEventListener(this, callback)
    }

    /**
     * Scrolls the survey view vertically by the next button's bottom edge, measured from the top
     * of its parent: down when the keyboard appears and up when it hides. For example, a button
     * whose bottom is at 1400 px scrolls the view 1400 px down, and the ScrollView stops at the
     * end of its range if less room is left.
     */
    class ScrollRunnable(private val owner: SurveyQuestion1, private val view: ScrollView, private val keyboardVisible: Boolean) : Runnable {

        override fun run() {
            if (keyboardVisible) {
                view.smoothScrollBy(
                        0,
                        owner.findViewById<MaterialButton>(ViewIds.nextSurveyBtn).bottom
                )
            } else {
                view.smoothScrollBy(
                    0,
                                    -owner.findViewById<MaterialButton>(ViewIds.nextSurveyBtn).bottom
                            )
            }
        }

    }

}
