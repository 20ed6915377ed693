/*
 * Hosts the app's main screen: a bottom menu of five items that swaps screens in one fragment
 * container, plus billing and subscription wiring that pushes stored audio settings into
 * AudioEngine. onCreate shows the home screen, records the first-open day, then observes the
 * subscription list; each emission recomputes isSubscribed, reads preferences, calls AudioEngine
 * and passes the flag to any HomeFragment. A one-shot observer on billing purchases forwards them
 * to the view model and then detaches. switchFragment keeps the home fragment alive by hiding it,
 * while other screens are removed and rebuilt on each visit. onResume reloads expired
 * subscriptions and counts app uses.
 */
package com.main.amihear.ui.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import app.subscription.SubscriptionViewModel
import app.equalizer.EqualizerFragment
import app.equalizer.HearingProfileFragment
import app.equalizer.HomeFragment
import app.equalizer.RecordingFragment
import app.equalizer.SettingsFragment
import app.hearing.profile.TestMode
import app.hearing.profile.HearingProfileFragment as TestModeSelector
import app.rating.currentDate
import app.rating.hasActiveSubscription
import app.rating.showWarning
import app.rating.Constants

import com.android.billingclient.api.Purchase
import com.gauravk.bubblenavigation.BubbleToggleView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.subscription.billing.BillingClientLifecycle
import com.main.audiotool.AudioEngine

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseSequence
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView
import uk.co.deanwild.materialshowcaseview.ShowcaseConfig

class MainActivity : AppCompatActivity() {
    private val logTag = "MainActivityDebug"
    /**
     * Assigned in onCreate; onResume reads it without a check, which works because onCreate always
     * runs before the first onResume.
     */
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    /**
     * Written only by the subscriptions observer in onCreate, so it stays false until the first
     * emission; the home analytics event from the switchFragment call in onCreate therefore always
     * reports Subscriber = 0.
     */
    var isSubscribed: Boolean = false
    /**
     * Lazy, so FirebaseAnalytics.getInstance runs on the first logEvent, which is the initial
     * switchFragment call in onCreate.
     */
    val firebaseAnalytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }
    /**
     * These getters call findViewById on every access and cache nothing, so they only resolve
     * after setContentView and always return the view currently in the layout.
     */
    private val mainMenu: View get() = findViewById(R.id.mainMenu)
    private val homeMenuItem: View get() = findViewById(R.id.homeMenuItem)
    private val homeNavIcon: ImageView get() = findViewById(R.id.homeNavIcon)
    private val homeNavText: TextView get() = findViewById(R.id.homeNavText)
    private val hearingTestMenuItem: View get() = findViewById(R.id.hearingTestMenuItem)
    private val hearingTestNavIcon: ImageView get() = findViewById(R.id.hearingTestNavIcon)
    private val hearingTestNavText: TextView get() = findViewById(R.id.hearingTestNavText)
    private val eqMenuItem: View get() = findViewById(R.id.eqMenuItem)
    /**
     * Shown in place of eqMenuItem by setEqMenuEnabled(false); it is not handled by
     * onNavItemSelect, so tapping it only shows the warning set there.
     */
    private val eqMenuItemDisabled: View get() = findViewById(R.id.eqMenuItemDisabled)
    private val eqNavIcon: ImageView get() = findViewById(R.id.eqNavIcon)
    private val eqNavText: TextView get() = findViewById(R.id.eqNavText)
    private val recordingMenuItem: View get() = findViewById(R.id.recordingMenuItem)
    private val recordingNavIcon: ImageView get() = findViewById(R.id.recordingNavIcon)
    private val recordingNavText: TextView get() = findViewById(R.id.recordingNavText)
    private val settingMenuItem: View get() = findViewById(R.id.settingMenuItem)
    private val settingNavIcon: ImageView get() = findViewById(R.id.settingNavIcon)
    private val settingNavText: TextView get() = findViewById(R.id.settingNavText)
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    /**
     * Kept as a field so the observer can remove itself by reference after its first delivery.
     */
    private lateinit var billingObserver: Observer<List<Purchase>>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Must come after setContentView because switchFragment recolours menu views found through
        // findViewById. If a fragment tagged home already exists, such as one restored by the
        // fragment manager, it is reused instead of adding a second HomeFragment.
        switchFragment(getString(R.string.home))
        val sharedPreferences = this.getSharedPreferences(
            getString(R.string.app_mode), Context.MODE_PRIVATE
        )
        val firstTimeOpenApp = sharedPreferences.getBoolean(
            getString(R.string.firstTimeOpenApp), true
        )
        // The first-open day is written only when no value was stored yet (the read falls back to
        // its default), so later launches leave the first recorded date untouched.
        val firstOpenAppString = sharedPreferences.getString(
            getString(R.string.pFirstOpenAppDay), ""
        )
        if (firstOpenAppString == "") {
            sharedPreferences.edit().putString(
                getString(R.string.pFirstOpenAppDay),
                currentDate()
            ).apply()
        }


        // Scoped to this activity, so the same view model instance survives configuration changes
        // and is shared with fragments that ask for the activity-scoped instance.
        subscriptionViewModel =
            ViewModelProviders.of(this).get(SubscriptionViewModel::class.java)
        billingClientLifecycle = (application as MainApp).billingClientLifecycle


        //*************BILLING ***************\\

        subscriptionViewModel.subscriptions.observe(this, Observer {
            // Runs on each change of the subscription list while the activity is at least started;
            // the list itself is not read here, hasActiveSubscription decides the flag.
            isSubscribed = this@MainActivity.hasActiveSubscription()

            // Non-subscribers always get the low noise level and indoor mode, whatever is stored;
            // subscribers get the stored values, falling back to HIGH_LEVEL and indoor when
            // nothing is stored.
            var backgroundNoiseChoice = Constants.LOW_LEVEL
            var currentMode = getString(R.string.indoor)
            if (isSubscribed) {
                backgroundNoiseChoice = sharedPreferences.getInt(
                    getString(R.string.current_background_noise_level),
                    Constants.HIGH_LEVEL
                )
                // The non-null default passed to getString is what makes the !! hold when the key
                // is absent.
                currentMode = sharedPreferences.getString(
                    getString(R.string.current_mode),
                    getString(R.string.indoor)
                )!!
            }


            // Called on every emission, so the engine is reset to the chosen level each time the
            // subscription list changes.
            AudioEngine.bacbar(true, backgroundNoiseChoice.toShort())

            // Maps the mode string to a number: indoor gives 0, outdoor 1, tv 2. Any other stored
            // string makes no call, leaving whatever the engine was last given.
            if (currentMode == getString(R.string.indoor)) {
                AudioEngine.candcap(0)
            } else if (currentMode == getString(R.string.outdoor)) {
                AudioEngine.candcap(1)
            } else if (currentMode == getString(R.string.tv)) {
                AudioEngine.candcap(2)
            }


            // The EQ settings below are applied only when the hearing profile selection is
            // anything other than HEARING_TEST; in that mode this block leaves the engine
            // untouched.
            if (TestModeSelector.getSelection(this@MainActivity) != TestMode.HEARING_TEST
            ) {
                // Choice 0 sends borbtann(1); choice 1 with a subscription sends borbtann(2) plus
                // the band array; choice 1 without a subscription, or any other value, makes no
                // call.
                val basicAdvancedChoice = sharedPreferences
                    .getInt(
                        getString(R.string.pEQBasicAdvancedSelection),
                        0
                    )
                if (basicAdvancedChoice == 0) {
                    AudioEngine.borbtann(1)
                } else if (basicAdvancedChoice == 1 && isSubscribed) {
                    AudioEngine.borbtann(2)
                    // loadBands returns a pair of left and right maps keyed by frequency. The
                    // 40-slot layout needs LEFT_FREQUENCY_VALUES to have at most 20 entries,
                    // otherwise the second loop writes past index 39 and throws.
                    val eqBands = EqualizerFragment.loadBands(this@MainActivity)
                    val leftEQMap = eqBands.first
                    val rightEQMap = eqBands.second

                    // Left ear bands fill slots 0..19, right ear bands start at slot 20
                    val eqIn = ShortArray(40)
                    for ((index, value) in Constants.LEFT_FREQUENCY_VALUES.withIndex()) {
                        // The !! throws if a frequency in LEFT_FREQUENCY_VALUES has no entry in
                        // the map; each value is narrowed to Short for the engine.
                        eqIn[index] = leftEQMap[value]!!.toShort()
                    }

                    for ((index, value) in Constants.LEFT_FREQUENCY_VALUES.withIndex()) {
                        // Offset by 20 so that, for example, the band at list index 3 lands in
                        // slot 23.
                        eqIn[index + 20] = rightEQMap[value]!!.toShort()
                    }

                    // Passes the full 40-slot array, left half then right half, in one call.
                    AudioEngine.caedcid(eqIn)
                }
            }

            // Covers HomeFragment instances that are hidden as well, because hide keeps the
            // fragment added to the manager.
            for (fragment in supportFragmentManager.fragments) {
                if (fragment is HomeFragment) fragment.subscriber = isSubscribed

            }
        }
        )


        billingClientLifecycle = (application as MainApp).billingClientLifecycle


        // One-shot observer: it handles the first delivery of purchases and then removes itself,
        // so later purchase updates are not forwarded from here.
        billingObserver = object : Observer<List<Purchase>> {
            override fun onChanged(purchases: List<Purchase>?) {
                if (purchases != null) {
                    for (purchase in purchases) {
                        // Only the first SKU of each purchase is used; a purchase with an empty
                        // SKU list would throw here.
                        val id = purchase.skus[0]
                        val token = purchase.purchaseToken
                        // Each purchase is forwarded as its SKU id and purchase token, one call
                        // per purchase.
                        subscriptionViewModel.purchaseSubscription(id, token)
                    }


                }
                // Removal happens even when the list is null, so a null first delivery ends
                // observation without forwarding anything.
                billingClientLifecycle.purchases.removeObserver(billingObserver)



            }
        }




        // Tied to this activity's lifecycle; if the LiveData already holds a value, the observer
        // receives it once the activity is started.
        billingClientLifecycle.purchases.observe(this, billingObserver)


        // check for subscription
        billingClientLifecycle.queryPurchases()

        // fetch list of subscriptions
        subscriptionViewModel.repository.remoteDataSource.loadData()


    }

    /**
     * The name is compared against string resources; a name matching none of them does nothing at
     * all: no analytics, no recolouring, no fragment change. Each branch logs a SELECT_ITEM event
     * with the page id and Subscriber as 1 or 0, colours the chosen item with colorMain and the
     * rest with colorUnSelectedText, then changes the container's fragment.
     */
    fun switchFragment(newFragClassName: String) {
        if (newFragClassName == getString(R.string.home)) {
            // Subscriber is sent as a Long, 1 when isSubscribed is true and 0 otherwise.
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "HomePageBtnPressed")
                param("Subscriber", if (isSubscribed) 1L else 0L)
            }
            // The selected item's icon and text take colorMain; the four other items are reset
            // below so only one item looks selected.
            homeNavIcon.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorMain
                )
            )
            homeNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorMain))
            hearingTestNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            settingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )

            recordingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            eqNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )


            // Reuses the existing home fragment when one is tagged home: replace removes the other
            // fragments from the container and keeps this one, and show undoes an earlier hide.
            // Otherwise a new HomeFragment is added under the home tag.
            val homeFrag = supportFragmentManager.findFragmentByTag(getString(R.string.home))
            if (homeFrag != null) {
                supportFragmentManager.commit {
                    replace(R.id.container, homeFrag)
                    show(homeFrag)
                }
            } else {
                supportFragmentManager.commit {
                    add(R.id.container, HomeFragment(), newFragClassName)
                }
            }


        } else if (newFragClassName == getString(R.string.hearing_test)) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "HearingTestPageBtnPressed")
                param("Subscriber", if (isSubscribed) 1L else 0L)
            }
            hearingTestNavIcon.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorMain
                )
            )
            hearingTestNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorMain))
            homeNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            settingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )

            recordingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            eqNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )

            // A new fragment is built on every visit. In a single commit the HomeFragment is
            // hidden so its state survives, every other added fragment is removed, and the new one
            // is added under the page name as its tag. Nothing is put on the back stack.
            val hearingProfileFrag = HearingProfileFragment()
            supportFragmentManager.commit {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is HomeFragment) {
                        hide(fragment)
                    } else if (fragment.isAdded) remove(fragment)
                }
                add(R.id.container, hearingProfileFrag, newFragClassName)
            }
        } else if (newFragClassName == getString(R.string.Equalizer)) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "EqualizerPageBtnPressed")
                param("Subscriber", if (isSubscribed) 1L else 0L)
            }
            eqNavIcon.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorMain
                )
            )
            eqNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorMain))
            homeNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            hearingTestNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )

            settingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            recordingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            // Same pattern as the hearing test branch: hide home, remove the rest, add a fresh
            // EqualizerFragment tagged with the page name.
            val eqFragment = EqualizerFragment()
            supportFragmentManager.commit {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is HomeFragment) {
                        hide(fragment)
                    } else if (fragment.isAdded) remove(fragment)
                }
                add(R.id.container, eqFragment, newFragClassName)
            }
        } else if (newFragClassName == getString(R.string.recordings)) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "RecordingsPageBtnPressed")
                param("Subscriber", if (isSubscribed) 1L else 0L)
            }
            recordingNavIcon.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorMain
                )
            )
            recordingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorMain))
            homeNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            hearingTestNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            settingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            settingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            eqNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            // Same pattern: a fresh RecordingFragment replaces whatever non-home screen was
            // showing, and the home fragment stays hidden.
            val recordingFragment = RecordingFragment()

            supportFragmentManager.commit {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is HomeFragment) {
                        hide(fragment)
                    } else if (fragment.isAdded) remove(fragment)
                }
                add(R.id.container, recordingFragment, newFragClassName)

            }
        } else if (newFragClassName == getString(R.string.settings)) {
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "SettingsPageBtnPressed")
                param("Subscriber", if (isSubscribed) 1L else 0L)
            }
            settingNavIcon.setColorFilter(
                ContextCompat.getColor(
                    applicationContext,
                    R.color.colorMain
                )
            )
            settingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorMain))
            homeNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            homeMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            hearingTestNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            hearingTestMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            recordingNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            recordingMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )
            eqNavIcon.setColorFilter(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqNavText.setTextColor(ContextCompat.getColor(applicationContext, R.color.colorUnSelectedText))
            eqMenuItem.setBackgroundColor(
                ContextCompat.getColor(applicationContext, android.R.color.transparent)
            )

            // Same pattern for the settings screen; returning to home later shows the hidden home
            // fragment again through the replace branch.
            val settingsFragment = SettingsFragment()


            supportFragmentManager.commit {
                for (fragment in supportFragmentManager.fragments) {
                    if (fragment is HomeFragment) {
                        hide(fragment)
                    } else if (fragment.isAdded) remove(fragment)
                }
                add(R.id.container, settingsFragment, newFragClassName)

            }
        }
    }

    /**
     * Swaps which of the two EQ menu views is shown; it does not change the current fragment.
     * Disabling attaches a listener that shows a warning, and enabling clears it so the hidden
     * view holds no listener.
     */
    fun setEqMenuEnabled(enabled: Boolean) {
        if (!enabled) {
            eqMenuItem.visibility = LinearLayout.GONE
            eqMenuItemDisabled.visibility = LinearLayout.VISIBLE
            eqMenuItemDisabled.setOnClickListener {
                showWarning(
                    this,
                    getString(R.string.eqClickedWhileUsingHearingTestSelectionTitle),
                    getString(R.string.eqClickedWhileUsingHearingTestSelectionMessage)
                )
            }
        } else {
            eqMenuItem.visibility = LinearLayout.VISIBLE
            eqMenuItemDisabled.visibility = LinearLayout.GONE
            eqMenuItemDisabled.setOnClickListener(null)
        }

    }

    /**
     * Maps the tapped view's id to a page name; ids not listed here, including the disabled EQ
     * item, do nothing.
     */
    fun onNavItemSelect(view: View) {

        when (view.id) {
            R.id.homeMenuItem -> {
                switchFragment(getString(R.string.home))
            }
            R.id.hearingTestMenuItem -> {
                switchFragment(getString(R.string.hearing_test))
            }
            R.id.eqMenuItem -> {
                switchFragment(getString(R.string.Equalizer))
            }
            R.id.recordingMenuItem -> {
                switchFragment(getString(R.string.recordings))
            }
            R.id.settingMenuItem -> {
                switchFragment(getString(R.string.settings))
            }
        }
    }

    /**
     * Builds a six-step showcase sequence that plays in the order items are added, each shown
     * after a 300 ms delay. Targets are looked up at call time through the activity's whole view
     * hierarchy, so views that belong to fragment layouts resolve only while those fragments are
     * attached.
     */
    fun showTutorial() {

        val config = ShowcaseConfig().apply {
            delay = 300
        }

        val sequence = MaterialShowcaseSequence(this).apply {
            setConfig(config)
        }

        MaterialShowcaseView.Builder(this).apply {
            setTarget(hearingTestMenuItem)
            setDismissText(this@MainActivity.getString(R.string.GOTIT))
            setContentText(this@MainActivity.getString(R.string.TakeHearingTestToMakeProfile))
            // With touch dismissal off, each step advances only through its dismiss button.
            setDismissOnTouch(false)
            withRectangleShape()
        }.build().also { sequence.addSequenceItem(it) }



        MaterialShowcaseView.Builder(this).apply {
            setTarget(findViewById<RadioButton>(R.id.recordRadioBtn))
            setDismissText(this@MainActivity.getString(R.string.GOTIT))
            setContentText(this@MainActivity.getString(R.string.recBtnTxt))
            setDismissOnTouch(false)
            withRectangleShape()
        }.build().also { sequence.addSequenceItem(it) }

        MaterialShowcaseView.Builder(this).apply {
            setTarget(findViewById<ImageView>(R.id.micSelectionIcon))
            setDismissText(this@MainActivity.getString(R.string.GOTIT))
            setContentText(this@MainActivity.getString(R.string.micSelectBtnTxt))
            setDismissOnTouch(false)
            withRectangleShape()
        }.build().also { sequence.addSequenceItem(it) }

        MaterialShowcaseView.Builder(this).apply {
            setTarget(findViewById<BubbleToggleView>(R.id.hearingMatchItem))
            setDismissText(this@MainActivity.getString(R.string.GOTIT))
            setContentText(this@MainActivity.getString(R.string.hearingMatchBtnTxt))
            setDismissOnTouch(false)
            withRectangleShape()
        }.build().also { sequence.addSequenceItem(it) }

        MaterialShowcaseView.Builder(this).apply {
            setTarget(findViewById<BubbleToggleView>(R.id.soundItem))
            setDismissText(this@MainActivity.getString(R.string.GOTIT))
            setContentText(this@MainActivity.getString(R.string.clarityBtnTxt))
            setDismissOnTouch(false)
            withRectangleShape()
        }.build().also { sequence.addSequenceItem(it) }
        MaterialShowcaseView.Builder(this).apply {
            setTarget(findViewById<TextView>(R.id.powerBtn))
            setDismissText(this@MainActivity.getString(R.string.GOTIT))
            setContentText(this@MainActivity.getString(R.string.HitPlay))
            setDismissOnTouch(false)
            withRectangleShape()
        }.build().also { sequence.addSequenceItem(it) }


        sequence.start()
    }

    /**
     * After the default back handling, finishAfterTransition ends the activity, reversing a shared
     * element transition if one was used to enter it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAfterTransition()
    }

    /**
     * Shows a message passed in a new intent as an indefinite snackbar; an intent without the
     * SnackbarMsg extra, or with a null value under it, shows nothing.
     */
    @SuppressLint("RestrictedApi")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val intentExtras = intent?.extras
        if (intent != null && intent.hasExtra(getString(R.string.SnackbarMsg))) {
            val msg = intentExtras?.getString(getString(R.string.SnackbarMsg))
            if (msg != null) {
                // LENGTH_INDEFINITE keeps the snackbar up until the user acts; the empty CLOSE
                // action only dismisses it.
                val snackbar = Snackbar.make(
                    findViewById<View>(android.R.id.content), msg, Snackbar.LENGTH_INDEFINITE
                ).setAction("CLOSE") {}
                // Anchored to the bottom menu so the snackbar appears above it instead of covering
                // it.
                snackbar.setAnchorView(mainMenu)
                snackbar.setActionTextColor(ContextCompat.getColor(this, R.color.colorMain))
                snackbar.show()

            }

        }
    }

    /**
     * Reloads subscriptions when any cached subscription has passed its expiry time. A null list
     * makes the any check yield null, which is not true, so nothing is reloaded.
     */
    override fun onResume() {
        super.onResume()
        if (subscriptionViewModel.subscriptions.value?.any {
                it.expiryTimeMillis < System.currentTimeMillis()
            } == true) {
            // fetch list of subscriptions
            subscriptionViewModel.repository.remoteDataSource.loadData()

        }
        // The counter is raised on every resume, not only on launch; returning from another app
        // also counts, e.g. a stored 4 becomes 5.
        val appContext = applicationContext as MainApp
        val sharedPreferences: SharedPreferences = appContext.preferences
        val appUsageCounter: Int =
            sharedPreferences.getInt((getString(R.string.pHowOftenUseApp)), 0)
        sharedPreferences.edit().putInt((getString(R.string.pHowOftenUseApp)), appUsageCounter + 1)
            .apply()

    }


}
