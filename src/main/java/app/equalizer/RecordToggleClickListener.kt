/*
 * Handles taps on the record toggle. Every tap first logs a select-item analytics event with a 0/1
 * subscriber flag. The rest runs only when the record radio button is enabled. Non-subscribers are
 * sent to the paywall screen. Subscribers get a second event, have the fragment's recording field
 * flipped, and see the radio button, power button colours and radio icon updated to match. When
 * the button is disabled, a long warning toast appears instead. The fragment must have its view
 * attached, since each step calls requireView.
 */
package app.equalizer

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import app.viewids.ViewIds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

class RecordToggleClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Encodes subscriber as 1L or 0L so it can go out as a numeric analytics parameter, and
        // computes it once so both events below report the same value.
        val subscriberFlag = (if (fragment.subscriber) 1L else 0L)
        (fragment.activity as MainActivity).firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "RecordModeToggleBtn")
                param("Subscriber", subscriberFlag)
            }
        // The enabled state of the record radio button gates the whole action; the paywall check
        // and the toggle happen only when it is enabled.
        if (fragment.requireView().findViewById<RadioButton>(ViewIds.recordRadioBtn).isEnabled) {
            if (!fragment.subscriber) {
                // Non-subscribers only reach the paywall, so the recording field and all views
                // stay unchanged on this path.
                fragment.startActivity(Intent(fragment.requireActivity(), PaywallActivity::class.java))
            } else {
                (fragment.activity as MainActivity).firebaseAnalytics
                    .logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                        param(FirebaseAnalytics.Param.ITEM_ID, "RecordToggleBtnSubscribed")
                        param("Subscriber", subscriberFlag)
                    }
                // The field is flipped first and then copied into the radio button, so the checked
                // state always follows the fragment's recording value.
                fragment.recording = !fragment.recording
                fragment.requireView().findViewById<RadioButton>(ViewIds.recordRadioBtn).isChecked = fragment.recording
                // Recording on gives red text, a red background and the radio-on icon; off gives
                // the green counterparts and the radio-off icon.
                if (fragment.recording) {
                    fragment.requireView().findViewById<TextView>(ViewIds.powerBtn).setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.powerBtnRed
                        )
                    )
                    fragment.requireView().findViewById<TextView>(ViewIds.powerBtn)!!
                        .setBackgroundResource(R.drawable.recording_button_shape_red)
                    fragment.requireView().findViewById<ImageView>(ViewIds.imvRadio)!!
                        .setImageResource(R.drawable.ic_radio_on)
                } else {
                    fragment.requireView().findViewById<TextView>(ViewIds.powerBtn).setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.powerBtnGreen
                        )
                    )
                    fragment.requireView().findViewById<TextView>(ViewIds.powerBtn)!!
                        .setBackgroundResource(R.drawable.recording_button_shape_green)
                    fragment.requireView().findViewById<ImageView>(ViewIds.imvRadio)!!
                        .setImageResource(R.drawable.ic_radio_off)
                }
                fragment.requireView().findViewById<TextView>(ViewIds.powerBtn).invalidate()
            }
        } else {
            // Shown when the record radio button is disabled, in place of any toggle or paywall
            // navigation.
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.recordBtnWhilePlayWarning), Toast.LENGTH_LONG).show()
        }
    }
}
