/*
 * Logs a select-item analytics event whose Subscriber parameter is 1 or 0, taken from the
 * fragment's hasPremium flag, then always opens the paywall screen, whatever that flag holds.
 */
package app.equalizer

import android.content.Intent
import android.view.View
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent

class SettingsPaywallClickListener(private val fragment: SettingsFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        val isPremium = (if (fragment.hasPremium) 1L else 0L)
        (fragment.activity as MainActivity).firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "SettingsPaywallBtn")
                param("Subscriber", isPremium)
            }
        fragment.startActivity(Intent(fragment.requireActivity(), PaywallActivity::class.java))
    }
}
