/*
 * Reacts to the slow-play switch: it logs the change with the subscriber flag, then for
 * subscribers passes the new state to AudioEngine.habhaem and saves it under the pSlowPlay
 * preference.
 */
package app.equalizer

import android.content.Intent
import android.widget.CompoundButton
import android.widget.Switch
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import app.viewids.ViewIds
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.main.audiotool.AudioEngine

class SlowPlayCheckedListener(val fragment: RecordingFragment): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val subscriberFlag = if(fragment.isSubscriber)1L else 0L
        val activity = fragment.activity as MainActivity
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, "SlowPlayBtn")
            param("Subscriber", subscriberFlag)
        }
        if(fragment.isSubscriber)
        {
            // The preference is written after the engine call, so it holds the state just passed
            // in.
            AudioEngine.habhaem(isChecked)
            fragment.prefs!!.edit().putBoolean(fragment.getString(R.string.pSlowPlay), isChecked).apply()
        }
        else if (isChecked)
        {
            if(RecordingFragment.isPlaying) fragment.resetPlayback()
            fragment.startActivity(Intent(fragment.requireActivity(), PaywallActivity::class.java))
            val slowSwitch = fragment.requireView().findViewById<Switch>(ViewIds.slowPlaySwitch)
            slowSwitch.isChecked = false
        }
    }
}
