/*
 * Handles the microphone-selection button. Every tap is logged to analytics with a 0/1 subscriber
 * flag; non-subscribers are sent to the paywall and nothing else changes. For subscribers the tap
 * switches between phone and earphone mic, updating the selectMic label, the fragment's micType,
 * the audio setup through setMicType and the saved preference, in that order.
 */
package app.equalizer

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import app.hearing.core.utils.isBluetoothHeadsetConnected
import app.hearing.core.utils.isWiredHeadsetConnected
import app.rating.showWarning
import app.rating.MicType
import app.viewids.ViewIds
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import me.grantland.widget.AutofitTextView

class MicSelectionClickListener(val fragment: HomeFragment, val micLabel: String):  View.OnClickListener{
    override fun onClick(v: View) {
        // The analytics param is a Long: 1 for subscribers, 0 otherwise.
        val subscriberFlag = if(fragment.subscriber)1L else 0L
        val activity = fragment.activity as MainActivity
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, "MicSelectionBtn")
            param("Subscriber", subscriberFlag)
        }
        if(!fragment.subscriber)
        {
            fragment.startActivity(Intent(fragment.requireActivity(), PaywallActivity::class.java))
        }
        else {
            var nextMicType: MicType = MicType.PHONE_MIC
            // Going from earphone back to the phone mic needs no check; going from phone, the
            // earphone mic is chosen only when a wired or Bluetooth headset is connected.
            if (fragment.micType == MicType.EARPHONE_MIC) {
                nextMicType = MicType.PHONE_MIC
                fragment.requireView().findViewById<AutofitTextView>(ViewIds.selectMic).text = fragment.getText(R.string.selectPhoneMic)
            } else {
                if (fragment.requireContext().isWiredHeadsetConnected() || fragment.requireContext().isBluetoothHeadsetConnected())
                {
                    nextMicType = MicType.EARPHONE_MIC
                    fragment.requireView().findViewById<AutofitTextView>(ViewIds.selectMic).text = fragment.getText(R.string.selectEarphoneMic)
                } else {
                    showWarning(fragment.requireContext(),
                        fragment.getString(R.string.errorConnectHeadphonesTitle),
                        fragment.getString(R.string.errorConnectHeadphonesMsg))
                    // Returning here leaves micType, the label and the saved preference as they
                    // were.
                    return
                }
            }

            // micType and the label are updated before setMicType runs. When the earphone mic
            // can't be applied, setMicType falls back to the phone mic, and that choice is stored.
            fragment.micType = nextMicType
            val status: Boolean = fragment.setMicType(nextMicType)
            fragment.prefs!!.edit().putString(fragment.getString(R.string.micSelection), fragment.micType.code).apply()
            //If the selected microphone could not be set, display an error message
            if (!status) {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.micSelectionEarphoneFailure),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
