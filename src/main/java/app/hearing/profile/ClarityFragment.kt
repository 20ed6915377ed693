/*
 * Drives the mode picker and background-noise slider, tying them to saved preferences and to
 * AudioEngine calls. onViewCreated opens the preference store. onResume reads the subscription
 * state, then initModeSelection restores the saved mode, or the locked mode for non-subscribers,
 * through applyMode. applyMode saves the mode, recolors the three tiles via updateModeColors,
 * sends that mode's AudioEngine settings and enables or locks the slider via
 * setNoiseControlsEnabled. Subscriber taps switch modes, non-subscriber taps open PaywallActivity,
 * and the slider sends values live while dragged and saves the level when a drag ends.
 */
package app.hearing.profile

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.rating.Constants
import app.rating.hasActiveSubscription
import app.rating.showWarning
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.ModeDemoActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.main.audiotool.AudioEngine
import android.widget.ImageView
import android.widget.TextView

/**
 * Relies on prefs being set in onViewCreated before onResume, initModeSelection or refreshControls
 * run; prefs is lateinit, so calling refreshControls any earlier throws.
 */
class ClarityFragment : Fragment() {
    private val tag = "Home_ClarityFragment"

    /**
     * Holds a color resource id, not a resolved color; each use resolves it through
     * ContextCompat.getColor.
     */
    private val unselectedColor = R.color.grey_disabled
    private lateinit var prefs: SharedPreferences
    /**
     * Refreshed only in onResume; listeners read it when they fire, so a click or drag uses the
     * value from the latest resume.
     */
    private var isPremium = false
    /**
     * Each of these getters runs findViewById on every access through requireView, so reading any
     * of them before onCreateView returns or after the view is destroyed throws
     * IllegalStateException instead of returning a stale view.
     */
    private val ll_indoor: View get() = requireView().findViewById(R.id.ll_indoor)
    private val ll_outdoor: View get() = requireView().findViewById(R.id.ll_outdoor)
    private val ll_tv: View get() = requireView().findViewById(R.id.ll_tv)
    private val imvModeInfo: View get() = requireView().findViewById(R.id.imvModeInfo)
    private val imgIndoor: ImageView get() = requireView().findViewById(R.id.imgIndoor)
    private val imgOutdoor: ImageView get() = requireView().findViewById(R.id.imgOutdoor)
    private val imgTV: ImageView get() = requireView().findViewById(R.id.imgTV)
    private val txtIndoor: TextView get() = requireView().findViewById(R.id.txtIndoor)
    private val txtOutdoor: TextView get() = requireView().findViewById(R.id.txtOutdoor)
    private val txtTV: TextView get() = requireView().findViewById(R.id.txtTV)
    private val viewIndoor: View get() = requireView().findViewById(R.id.viewIndoor)
    private val viewOutdoor: View get() = requireView().findViewById(R.id.viewOutdoor)
    private val viewTV: View get() = requireView().findViewById(R.id.viewTV)
    private val backgroundNoiseTxtView: TextView get() = requireView().findViewById(R.id.backgroundNoiseTxtView)
    private val backgroundNoiseSeekBar: RangeSeekBar get() = requireView().findViewById(R.id.backgroundNoiseSeekBar)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Read first because initModeSelection and setNoiseControlsEnabled below both branch on
        // it.
        isPremium = hasActiveSubscription()

        val events = Bundle()
        events.putString("screen_name", "ClarityFragment")
        events.putString("screen_class", "ClarityFragment")
        events.putLong("Subscriber", if (isPremium) 1 else 0)
        activity as MainActivity

        initModeSelection()
        // Shows the slider's indicator text with no decimal places.
        backgroundNoiseSeekBar.setIndicatorTextDecimalFormat("0")
        // Subscribers get their saved level, falling back to Constants.HIGH_LEVEL when none is
        // stored; everyone else gets Constants.LOW_LEVEL whatever is saved.
        var lastBGLevel=0
        if (isPremium) {
            lastBGLevel = prefs.getInt(
                getString(R.string.current_background_noise_level),
                Constants.HIGH_LEVEL
            )
            backgroundNoiseSeekBar.setProgress(lastBGLevel.toFloat())
        } else {
            lastBGLevel = Constants.LOW_LEVEL
            backgroundNoiseSeekBar.setProgress(lastBGLevel.toFloat())
        }
        // Runs after initModeSelection, whose applyMode already called bacbar, so this call and
        // the slider position set above are the last ones applied on resume.
        AudioEngine.bacbar(true,lastBGLevel.toShort())
        // Likewise overrides the enabled state applyMode chose, using the subscription alone.
        setNoiseControlsEnabled(isPremium)
    }

    /**
     * Rebuilds the tile click handlers on each call; setOnClickListener replaces any earlier
     * listener, so repeated calls from onResume and refreshControls don't stack handlers.
     */
    private fun initModeSelection() {
        ll_indoor.isClickable = true
        ll_outdoor.isClickable = true
        ll_tv.isClickable = true
        if(isPremium){
            var lastMode =
                prefs.getString(getString(R.string.current_mode), getString(R.string.indoor))!!
            // A locked mode saved while the user had no subscription is mapped to indoor, so a
            // subscriber never resumes into the locked state; for example a stored pNoPremiumMode
            // becomes indoor, which applyMode then saves back.
            if (lastMode == getString(R.string.pNoPremiumMode)) {
                lastMode = getString(R.string.indoor)
            }
            // applyMode calls updateModeColors again with the same mode, so this repaints the same
            // state twice.
            updateModeColors(lastMode)
            applyMode(lastMode)
            ll_indoor.setOnClickListener {
                val events = Bundle()
                events.putString("item_id", "IndoorModeBtn")
                events.putLong("Subscriber", if (isPremium) 1 else 0)
                activity as MainActivity
                // applyMode persists the choice, so the next resume restores this mode.
                applyMode(getString(R.string.indoor))
            }
            ll_outdoor.setOnClickListener {
                val events = Bundle()
                events.putString("item_id", "OutdoorModeBtn")
                events.putLong("Subscriber", if (isPremium) 1 else 0)
                activity as MainActivity
                applyMode(getString(R.string.outdoor))
            }
            ll_tv.setOnClickListener {
                val events = Bundle()
                events.putString("item_id", "TVModeBtn")
                events.putLong("Subscriber", if (isPremium) 1 else 0)
                activity as MainActivity
                applyMode(getString(R.string.tv))
            }
        }
        else{
            // Non-subscribers are put into the locked mode on every call, regardless of the saved
            // mode, and every tile opens the paywall instead of switching.
            updateModeColors(getString(R.string.pNoPremiumMode))
            applyMode(getString(R.string.pNoPremiumMode))
            ll_indoor.setOnClickListener {
                startActivity(Intent(requireActivity(), PaywallActivity::class.java))
            }
            ll_outdoor.setOnClickListener {
                startActivity(Intent(requireActivity(), PaywallActivity::class.java))
            }
            ll_tv.setOnClickListener {
                startActivity(Intent(requireActivity(), PaywallActivity::class.java))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates the layout that holds every id the view getters look up; attachToRoot is false
        // because the fragment manager attaches the view itself.
        return inflater.inflate(R.layout.fragment_sound, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // prefs must be set here, before onResume reads it; every read and write in this class
        // goes to this one store, named by the app_mode string.
        prefs = requireActivity().getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE)
        // Bound once per view; the info icon opens ModeDemoActivity for subscribers and
        // non-subscribers alike.
        imvModeInfo.setOnClickListener { startActivity(Intent(activity, ModeDemoActivity::class.java)) }
    }

    // Called by HomeFragment when the hearing-aid service starts or stops
    fun refreshControls() = initModeSelection()



    /**
     * Persists the mode first, then recolors the tiles, then sends the engine settings. Each
     * recognised mode passes the saved noise level, default Constants.HIGH_LEVEL, not the slider's
     * current position. A string matching none of the four branches is still saved but changes
     * neither colors, engine nor slider.
     */
    private fun applyMode(mode:String) {
        prefs.edit().putString(requireActivity().getString(R.string.current_mode), mode).apply()
        updateModeColors(mode)
        // toShort keeps only the low 16 bits, so the stored int reaches the engine unchanged only
        // when it fits in a Short.
        val BGLevel = prefs.getInt(requireContext().getString(R.string.current_background_noise_level),
            Constants.HIGH_LEVEL).toShort()
        // Indoor, outdoor and tv differ only in the candcap argument (0, 1, 2) and in indoor
        // passing false to basibath; all three enable the slider.
        if(mode == getString(R.string.indoor)){
            AudioEngine.candcap(0)
            AudioEngine.bacbar(true,BGLevel)
            AudioEngine.beatbell(true)
            AudioEngine.basibath(
                false
            )
            setNoiseControlsEnabled(true)

        }
        else if(mode == getString(R.string.outdoor)){
            AudioEngine.candcap(1)
            AudioEngine.bacbar(true,BGLevel)
            AudioEngine.beatbell(true)
            AudioEngine.basibath(
                true
            )
            setNoiseControlsEnabled(true)
        }
        else if(mode == getString(R.string.tv)){
            AudioEngine.candcap(2)
            AudioEngine.bacbar(true,BGLevel)
            AudioEngine.beatbell(true)
            AudioEngine.basibath(
                true
            )
            setNoiseControlsEnabled(true)
        }
        else if(mode == getString(R.string.pNoPremiumMode)){
            // The locked mode shares candcap(2) with tv but passes false to bacbar, beatbell and
            // basibath, and locks the slider.
            AudioEngine.candcap(2)
            AudioEngine.bacbar(false,BGLevel)
            AudioEngine.beatbell(false)
            AudioEngine.basibath(
                false
            )
            setNoiseControlsEnabled(false)
        }
    }

    /**
     * Paints exactly one tile with colorPrimary and the other two with unselectedColor, showing
     * only the chosen tile's indicator view. The locked mode instead paints all three with
     * colorPrimary and hides every indicator. An unknown mode leaves the views untouched.
     */
    private fun updateModeColors(mode:String) {

        if(mode == getString(R.string.indoor)){
            // Activity.runOnUiThread runs the block at once when already on the main thread and
            // otherwise posts it; only the visibility changes go through it, while the color calls
            // below run on the calling thread.
            requireActivity().runOnUiThread {
                viewIndoor.visibility = View.VISIBLE
                viewOutdoor.visibility = View.GONE
                viewTV.visibility = View.GONE
            }
            imgIndoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            txtIndoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            // Hidden indicators still get a background color in every branch, so each shows the
            // right color once made visible.
            viewIndoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )

            imgOutdoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            txtOutdoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            viewOutdoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )

            imgTV.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            txtTV.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            viewTV.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
        }
        else if(mode == getString(R.string.outdoor)){
            requireActivity().runOnUiThread {
                viewIndoor.visibility = View.GONE
                viewOutdoor.visibility = View.VISIBLE
                viewTV.visibility = View.GONE
            }
            imgIndoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            txtIndoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            viewIndoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )

            imgOutdoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            txtOutdoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            viewOutdoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )

            imgTV.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            txtTV.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            viewTV.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
        }
        else if(mode == getString(R.string.tv)){
            requireActivity().runOnUiThread {
                viewIndoor.visibility = View.GONE
                viewOutdoor.visibility = View.GONE
                viewTV.visibility = View.VISIBLE
            }
            imgIndoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            txtIndoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            viewIndoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )

            imgOutdoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            txtOutdoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )
            viewOutdoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    unselectedColor
                )
            )

            imgTV.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            txtTV.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            viewTV.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
        }
        else if(mode == getString(R.string.pNoPremiumMode)){
            // Every indicator is hidden while all tiles take the primary color, so no single tile
            // reads as selected.
            requireActivity().runOnUiThread {
                viewIndoor.visibility = View.GONE
                viewOutdoor.visibility = View.GONE
                viewTV.visibility = View.GONE
            }
            imgIndoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            txtIndoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            viewIndoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )

            imgOutdoor.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            txtOutdoor.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            viewOutdoor.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )

            imgTV.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            txtTV.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
            viewTV.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorPrimary
                )
            )
        }
    }


    /**
     * Both branches recolor the label and bar, call invalidate so the new progress color is drawn,
     * and install a new listener that replaces the previous one; which listener is active decides
     * whether drags reach the engine.
     */
    private fun setNoiseControlsEnabled(enabled: Boolean) {

        if(enabled) {
            backgroundNoiseTxtView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorNormalText
                )
            )
            backgroundNoiseSeekBar.setProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorMain
                )
            )
            backgroundNoiseSeekBar.invalidate()
            backgroundNoiseSeekBar.setOnRangeChangedListener(object :
                OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {
                    // isFromUser is ignored, so every change this listener receives goes to the
                    // engine. The float is truncated before narrowing to Short, e.g. 37.8 becomes
                    // 37.
                    AudioEngine.bacbar(true,leftValue.toInt().toShort())
                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {}
                // The level is saved only when a drag ends, so values sent during the drag are
                // heard but not stored; applyMode and the next resume read only this stored value.
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    // progress is a Float and toInt truncates it the same way onRangeChanged did,
                    // so the saved level matches the last value sent.
                    val value = view.leftSeekBar.progress
                    prefs.edit().putInt(
                        getString(R.string.current_background_noise_level),
                        value.toInt()
                    ).apply()
                    activity as MainActivity
                    val events = Bundle()
                    events.putString("item_id", "NoiseReductionBar")
                    events.putLong("Subscriber", if (isPremium) 1 else 0)
                }
            })
        }
        else{
            backgroundNoiseTxtView.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorUnSelectedText
                )
            )
            backgroundNoiseSeekBar.setProgressColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorUnSelectedText
                )
            )
            backgroundNoiseSeekBar.invalidate()


            // Locked bar: the value held when a touch starts is restored when it ends
            var lastSelectedValue = 0.0f
            // This listener sends nothing to the engine, so dragging a locked bar moves only the
            // thumb.
            backgroundNoiseSeekBar.setOnRangeChangedListener(object :
                OnRangeChangedListener {
                override fun onRangeChanged(
                    view: RangeSeekBar,
                    leftValue: Float,
                    rightValue: Float,
                    isFromUser: Boolean
                ) {

                }

                override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    // lastSelectedValue is local to this setNoiseControlsEnabled call, so each
                    // locked listener keeps its own copy.
                    lastSelectedValue = view.leftSeekBar.progress
                    // Subscribers see a warning built from the tvModeWarning strings; others are
                    // sent to PaywallActivity. Either way the thumb snaps back when the touch
                    // ends.
                    if(isPremium){
                        showWarning(requireContext(),
                            getString(R.string.tvModeWarningTitle),
                            getString(R.string.tvModeWarningMsg)
                        )
                    }
                    else{
                        startActivity(Intent(requireActivity(), PaywallActivity::class.java))
                    }
                }
                override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                    // Only the thumb is restored; no engine call is made, so the engine keeps
                    // whatever level it last received.
                    view.setProgress(lastSelectedValue)
                }
            })
        }
    }

}
