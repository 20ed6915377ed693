/*
 * Shows the final survey screen, which collects an email address and hands every button press to
 * ClickHandler. The address is either typed or filled in from a Google account chosen through
 * AccountPicker. The picker's answer comes back through resultLauncher, which writes the account
 * name into the same text view that ClickHandler later reads and checks on confirm. Any edit to
 * that text is what enables and tints the confirm button.
 */
package com.main.amihear.ui.activities.survey

import android.accounts.AccountManager
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.common.AccountPicker
import com.google.android.material.button.MaterialButton
import com.main.amihear.R

class SurveyQuestionEnd : AppCompatActivity() {
    /**
     * Registered in a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires; pickAccount launches it.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data: Intent? = result.data
                val accountName: String? = data?.getStringExtra(AccountManager.KEY_ACCOUNT_NAME)

                // Setting the text fires the watcher below, so a picked account also enables the
                // confirm button.
                findViewById<TextView>(R.id.emailTxtView).text = accountName
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_survey_end)

        findViewById<TextView>(R.id.emailTxtView).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {}

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {}

            // Runs after every edit, including one that clears the field; the address is only
            // checked later, by ClickHandler on confirm.
            override fun afterTextChanged(s: Editable) {
                findViewById<MaterialButton>(R.id.confirmSurveyBtn).backgroundTintList =
                    ContextCompat.getColorStateList(this@SurveyQuestionEnd, R.color.colorMain)
                findViewById<MaterialButton>(R.id.confirmSurveyBtn).isEnabled = true
            }
        })

        findViewById<ImageButton>(R.id.backSurveyBtnEnd).setOnClickListener(
            ClickHandler(
                ClickHandler.Companion.ActionType.ON_BACK,
                this
            )
        )

        findViewById<MaterialButton>(R.id.confirmSurveyBtn).setOnClickListener(
            ClickHandler(
                ClickHandler.Companion.ActionType.ON_CONFIRM,
                this
            )
        )

        findViewById<ImageButton>(R.id.exitSurveyBtnEnd).setOnClickListener(
            ClickHandler(
                ClickHandler.Companion.ActionType.ON_EXIT,
                this
            )
        )

        // Tapping the layout around the email field opens the account picker through ClickHandler
        // and pickAccount.
        findViewById<FrameLayout>(R.id.emailEditTxtLayout).setOnClickListener(
            ClickHandler(
                ClickHandler.Companion.ActionType.ON_EMAIL,
                this
            )
        )

        // focusing on the email input layout
        findViewById<FrameLayout>(R.id.emailEditTxtLayout).requestFocusFromTouch()
    }

    companion object {
        /**
         * This function prompt the user to choose a Google account with the account picker.
         *
         */
        fun pickAccount(activity: SurveyQuestionEnd) {
            try {
                // Only accounts of type "com.google" are offered, and the choice arrives in
                // resultLauncher's callback.
                val intent = AccountPicker.newChooseAccountIntent(
                    AccountPicker.AccountChooserOptions.Builder()
                        .setAllowableAccountsTypes(listOf("com.google"))
                        .build()
                )
                activity.resultLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                // If no activity can handle the picker intent, the exception text is shown as a
                // long toast and the field is left unchanged.
                Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show()
            }
        }
    }
}
