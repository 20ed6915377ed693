/*
 * Shows the settings screen: a header with the signed-in user's email, a subscription notice card,
 * a buy-premium area and a nested preference list. onCreateView gets the two view models, attaches
 * a preference list built from the current premium flag, and observes subscription statuses. Each
 * emission updates the card, the restore and account messages and the buy button, and replaces the
 * nested list when the premium flag flips. onViewCreated routes card taps into a
 * manage-subscription event that SubscriptionLinkOpener observes. onResume refreshes the user
 * header, and onDestroyView detaches the nested list.
 */
package app.equalizer

import android.content.Context.MODE_PRIVATE
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.preference.PreferenceFragmentCompat
import app.rating.hasActiveSubscription
import app.rating.SelectedTitle
import app.subscription.SubscriptionViewModel
import app.subscription.billing.BillingViewModel
import app.subscription.deviceHasGooglePlaySubscription
import app.subscription.isAccountHold
import app.subscription.isGracePeriod
import app.subscription.isPremium
import app.subscription.isSubscriptionRestore
import com.google.android.material.button.MaterialButton
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.subscription.data.SubscriptionStatus
import com.main.amihear.ui.activities.MainActivity
import com.parse.ParseUser
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import unnamed.ManageSubscriptionClickListener
import unnamed.PreferenceActionHandler

/**
 * Holds at most one nested PreferenceScreenFragment at a time; each attach uses replace on
 * settingsPreferenceContainer under the tag PreferenceScreen, so the previous list is swapped out.
 */
class SettingsFragment : Fragment() {
    /**
     * Used both as the log tag and as the screen name and class values in onResume.
     */
    private val tag = "SettingsFragment"

    /**
     * Null before onCreateView and after onDestroyView; the !! on the replace and remove calls
     * relies on onCreateView having set it first.
     */
    private var preferenceScreen: PreferenceScreenFragment? = null
    private lateinit var billingViewModel: BillingViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    /**
     * Read when the fragment object is built and again on every onResume; onDestroyView clears it.
     */
    private var currentUser: ParseUser? = ParseUser.getCurrentUser()
    /**
     * Starts false, so the list built in onCreateView hides the premium-only entry until an
     * emission flips the flag to true.
     */
    var hasPremium = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Both view models are scoped to this fragment and must be set here, because onViewCreated
        // reads billingViewModel right after this method returns.
        subscriptionViewModel = ViewModelProviders.of(this).get(SubscriptionViewModel::class.java)
        billingViewModel = ViewModelProviders.of(this).get(BillingViewModel::class.java)

        (requireActivity().application as MainApp).billingClientLifecycle

        // The transaction commits asynchronously, so it runs after the layout returned below has
        // been attached and settingsPreferenceContainer exists.
        preferenceScreen = createPreferenceScreen(currentUser, hasPremium)
        childFragmentManager.beginTransaction()
            .replace(R.id.settingsPreferenceContainer, preferenceScreen!!, "PreferenceScreen").commit()

        // Each emission is a full status list, and hadPremium keeps the flag from before it.
        // Statuses are checked in the order restore, grace period, account hold, premium, other,
        // so a later status overwrites the card, messages and flag set by an earlier one.
        subscriptionViewModel.subscriptions.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer { purchases: List<SubscriptionStatus> ->
                val hadPremium = hasPremium
                for (purchase in purchases) {
                    // Restore: the card opens action 0, the restore message shows the purchase
                    // date and the account message is hidden.
                    if (isSubscriptionRestore(purchase)) {
                        requireView().findViewById<CardView>(R.id.subscriptionNotification).isVisible = true

                        requireView().findViewById<CardView>(R.id.subscriptionNotification)
                            .setOnClickListener(
                                ManageSubscriptionClickListener(
                                    0,
                                    this,
                                    purchase
                                )
                            )
                        requireView().findViewById<TextView>(R.id.restore_message).isVisible =
                            true
                        val purchaseTime: Long = purchase.purchaseTime
                        // Calendar.getInstance and this format both use the default time zone; for
                        // example, 0 ms formats as 1970-01-01 in UTC but 1969-12-31 in zones west
                        // of UTC.
                        val dateFormat =
                            SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val purchaseTimeMilliSeconds = Calendar.getInstance()
                        purchaseTimeMilliSeconds.setTimeInMillis(purchaseTime)
                        // A zero time is only logged; the message still shows the date that zero
                        // formats to.
                        if (purchaseTime == 0L) {
                            Log.e(tag, "Suspicious time: 0 milliseconds. JSON: $purchase")
                        }
                        val formattedPurchaseTime = dateFormat.format(purchaseTimeMilliSeconds.time)
                        requireView().findViewById<TextView>(R.id.restore_message).text =
                            getString(R.string.restore_message_with_date, formattedPurchaseTime)
                        requireView().findViewById<TextView>(R.id.account_message).isVisible =
                            false
                        hasPremium = true
                    } else if (isGracePeriod(purchase)) {

                        // Grace period: the card opens action 1 and shows the grace message in
                        // place of the restore message.
                        requireView().findViewById<CardView>(R.id.subscriptionNotification).isVisible = true
                        SelectedTitle.setCurrentTitle("")
                        requireView().findViewById<CardView>(R.id.subscriptionNotification)
                            .setOnClickListener(
                                ManageSubscriptionClickListener(
                                    1,
                                    this,
                                    purchase
                                )
                            )
                        requireView().findViewById<TextView>(R.id.account_message).text =
                            resources.getString(R.string.grace_period_message)
                        requireView().findViewById<TextView>(R.id.account_message).isVisible =
                            true
                        requireView().findViewById<TextView>(R.id.restore_message).isVisible =
                            false
                        hasPremium = true
                    } else if (isAccountHold(purchase)) {

                        // Account hold: the card opens action 2 and shows the hold message; this
                        // status alone sets the loop flag to false while showing the card.
                        requireView().findViewById<CardView>(R.id.subscriptionNotification).isVisible =
                            true
                        SelectedTitle.setCurrentTitle("")
                        requireView().findViewById<CardView>(R.id.subscriptionNotification)
                            .setOnClickListener(
                                ManageSubscriptionClickListener(
                                    2,
                                    this,
                                    purchase
                                )
                            )
                        requireView().findViewById<TextView>(R.id.account_message).isVisible =
                            true
                        requireView().findViewById<TextView>(R.id.account_message).text =
                            resources.getString(R.string.account_hold_message)
                        requireView().findViewById<TextView>(R.id.restore_message).isVisible =
                            false
                        hasPremium = false
                    } else if (isPremium(purchase)) {


                        // Active premium leaves the card and both messages as an earlier status or
                        // emission left them.
                        SelectedTitle.setCurrentTitle("")

                        hasPremium = true
                    } else {

                        // Any other status hides the card and both messages.
                        requireView().findViewById<CardView>(R.id.subscriptionNotification).isVisible =
                            false
                        SelectedTitle.setCurrentTitle("")
                        requireView().findViewById<TextView>(R.id.account_message).isVisible =
                            false
                        requireView().findViewById<TextView>(R.id.restore_message).isVisible =
                            false
                        hasPremium = false
                    }
                }
                // The loop's flag is replaced here, so only hasActiveSubscription() decides the
                // value compared with hadPremium below.
                hasPremium = hasActiveSubscription()
                // Every branch except restore clears the title, so a list with only a restore
                // status leaves any earlier title in place and can keep the buy area visible even
                // when the flag is true.
                if (hasPremium && SelectedTitle.currentTitle == "") {
                    requireView().findViewById<MaterialButton>(R.id.settingsBuyPremiumBtn).isVisible =
                        false
                    requireView().findViewById<LinearLayout>(R.id.ll_premium).isVisible = false
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_premium).isVisible = true
                    requireView().findViewById<MaterialButton>(R.id.settingsBuyPremiumBtn).isVisible =
                        true
                    // The paywall listener is set again each time the buy area is shown.
                    requireView().findViewById<MaterialButton>(R.id.settingsBuyPremiumBtn)
                        .setOnClickListener(
                            SettingsPaywallClickListener(
                                this
                            )
                        )
                }
                // Rebuild the preference screen when the premium state changed.
                if (hadPremium != hasPremium) {
                    if (preferenceScreen != null) {
                        preferenceScreen =
                            createPreferenceScreen(currentUser, hasPremium)
                    } else {
                        preferenceScreen =
                            createPreferenceScreen(currentUser, hasPremium)
                    }

                    // For example, a flag change from false to true builds a list whose argument
                    // is true, so entry 0 becomes visible.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.settingsPreferenceContainer, preferenceScreen!!, "PreferenceScreen").commit()
                }
            })

        // This layout holds every view that the observer, onViewCreated and onResume find through
        // requireView().
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().getSharedPreferences(getString(R.string.app_mode), MODE_PRIVATE)
        (requireActivity().application as MainApp).database
        // SubscriptionLinkOpener receives each product ID posted below, or null when none is
        // owned.
        billingViewModel.manageSubscriptionEvent.observe(viewLifecycleOwner, SubscriptionLinkOpener<String>(this))

        // setOnClickListener keeps only the last listener. Emissions reach the observer only once
        // the view lifecycle has started, after this method, so a restore, grace or hold status
        // replaces this listener with a ManageSubscriptionClickListener.
        requireView().findViewById<CardView>(R.id.subscriptionNotification)
            .setOnClickListener {
                // Each check reads purchases.value at the moment of the tap rather than a value
                // kept from an earlier emission.
                val ownsPremium = deviceHasGooglePlaySubscription(billingViewModel.purchases.value, "amihear_premium")
                val ownsTemp = deviceHasGooglePlaySubscription(billingViewModel.purchases.value, "temp")
                val ownsWeekly = deviceHasGooglePlaySubscription(billingViewModel.purchases.value, "amihear_weekly299")
                val ownsYearly = deviceHasGooglePlaySubscription(billingViewModel.purchases.value, "amihear_yearly4999")
                val ownsPremium699 = deviceHasGooglePlaySubscription(billingViewModel.purchases.value, "amihear_premium699")
                val ownsPremium799 = deviceHasGooglePlaySubscription(billingViewModel.purchases.value, "amihear_premium799")
                val ownsPremium899 = deviceHasGooglePlaySubscription(billingViewModel.purchases.value, "amihear_premium899")
                // Products are checked in this fixed order and the first one owned is the one
                // managed. If none is owned, null is sent.
                if (ownsPremium) {
                    billingViewModel.manageSubscriptionEvent.postValue("amihear_premium")
                } else if (ownsTemp) {
                    billingViewModel.manageSubscriptionEvent.postValue("temp")
                } else if (ownsWeekly) {
                    billingViewModel.manageSubscriptionEvent.postValue("amihear_weekly299")
                } else if (ownsYearly) {
                    billingViewModel.manageSubscriptionEvent.postValue("amihear_yearly4999")
                } else if (ownsPremium699) {
                    billingViewModel.manageSubscriptionEvent.postValue("amihear_premium699")
                } else if (ownsPremium799) {
                    billingViewModel.manageSubscriptionEvent.postValue("amihear_premium799")
                } else if (ownsPremium899) {
                    billingViewModel.manageSubscriptionEvent.postValue("amihear_premium899")
                } else {
                    // setValue delivers null at once, while the branches above use postValue,
                    // which delivers on a later main-thread pass.
                    billingViewModel.manageSubscriptionEvent.setValue(null)
                }
            }
    }

    /**
     * The flag goes into the arguments, which survive recreation by the fragment manager and are
     * what onCreatePreferences reads. The field copy is lost when the system rebuilds the fragment
     * through its no-argument constructor.
     */
    private fun createPreferenceScreen(currentUser: ParseUser?, hasPremium: Boolean): PreferenceScreenFragment {
        val args = Bundle()
        args.putBoolean("hasPremium", hasPremium)
        val fragment = PreferenceScreenFragment()
        fragment.hasPremium = hasPremium
        fragment.arguments = args
        return fragment
    }

    override fun onResume() {
        super.onResume()

        // Read again on each resume, so the header follows a sign-in or sign-out that happened
        // while the screen was paused.
        currentUser = ParseUser.getCurrentUser()
        if (currentUser != null) {
            requireView().findViewById<TextView>(R.id.settingsEmail).text = currentUser!!.email
            requireView().findViewById<TextView>(R.id.settingsEmail).isVisible = true
            requireView().findViewById<TextView>(R.id.userFirstChar).text =
                currentUser!!.email?.take(1)
            requireView().findViewById<RelativeLayout>(R.id.imgUser).isVisible = true
        } else {
            // With no user, the email and avatar views are hidden rather than cleared.
            requireView().findViewById<TextView>(R.id.settingsEmail).isVisible = false
            requireView().findViewById<RelativeLayout>(R.id.imgUser).isVisible = false
        }
        // Screen-view parameters are assembled but not sent anywhere.
        val bundle = Bundle()
        bundle.putString("screen_name", tag)
        bundle.putString("screen_class", tag)
        // compareTo(false) maps the flag to 1 for true and 0 for false.
        bundle.putLong("Subscriber", hasPremium.compareTo(false).toLong())
        activity as MainActivity
    }

    override fun onDestroyView() {
        // commitAllowingStateLoss lets the removal go through even after state has been saved,
        // which can already be true while the view is being destroyed.
        childFragmentManager.beginTransaction().remove(preferenceScreen!!).commitAllowingStateLoss()
        preferenceScreen = null
        currentUser = null
        super.onDestroyView()
    }

    /**
     * Reads its premium flag from the arguments set by createPreferenceScreen, not from its
     * hasPremium field.
     */
    class PreferenceScreenFragment : PreferenceFragmentCompat() {
        var billingViewModel: BillingViewModel? = null
        var hasPremium: Boolean = false

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // Entry i is action i of PreferenceActionHandler; changing the plan is for subscribers.
            setPreferencesFromResource(R.xml.settings_preferences, rootKey)
            // Only top-level preferences are counted, so each top-level entry gets its own handler
            // index, starting at 0.
            for (actionId in 0 until preferenceScreen.preferenceCount) {
                preferenceScreen.getPreference(actionId).onPreferenceClickListener = PreferenceActionHandler(actionId, this)
            }
            // getBoolean returns false when the key is absent, so entry 0 stays hidden unless the
            // argument was set to true.
            preferenceScreen.getPreference(0).isVisible = requireArguments().getBoolean("hasPremium")
        }

        override fun onDestroy() {
            super.onDestroy()
            billingViewModel = null
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }
    }
}
