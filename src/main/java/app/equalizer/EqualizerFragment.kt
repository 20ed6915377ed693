/*
 * Shows an equalizer screen with a three-band basic mode and a per-side multi-band advanced mode,
 * and passes the user's settings to AudioEngine. onViewCreated reads the stored values from the
 * app_mode preferences, fills the seek bars and the Eq16SeekBarAdapter, and attaches listener
 * objects that call back into switchMode, applyLeftRight and the AudioEngine calls. The multi-band
 * maps live in the companion object, so every fragment instance shares them, while the three-band
 * values live in this instance's audioEngine3EQ map. onResume checks the subscription and forces
 * basic mode without one, and onPause writes both band maps and the three seek bar positions back
 * to preferences.
 */
package app.equalizer

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.rating.ApiTools
import app.rating.hasActiveSubscription
import app.rating.Constants
import app.recording.list.Eq16SeekBarAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.services.AudioEffectService
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.main.audiotool.AudioEngine

// EQ mode: 0 = basic (3 bands), 1 = advanced (16 bands).
// Left/right selection: 0 = both sides, 1 = left only, 2 = right only.
class EqualizerFragment : Fragment() {
    private val TAG = "EqualizerFragment"
    /**
     * A resource id, not a color value; it is resolved with ContextCompat.getColor each time it
     * tints the inactive tab.
     */
    private val greyColor = R.color.grey_disabled
    /**
     * Null until onViewCreated assigns it, and every use dereferences it with !!, so no method
     * that reads it may run earlier; it is public so the companion and listener classes can reach
     * it.
     */
    @JvmField var prefs: SharedPreferences? = null
    /**
     * Stays false until the first onResume; switchMode reads it to choose between opening the
     * paywall and entering advanced mode.
     */
    var subscribed : Boolean = false

    /**
     * Holds the keys bass, middle and treble once onViewCreated fills it; the seek listeners read
     * all three with !!, so none of the keys may be removed. Reading it before onViewCreated
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var audioEngine3EQ: MutableMap<String, Int>
    /**
     * Assigned in onViewCreated; applyLeftRight and the reset button use it, so they work only
     * after the view is created.
     */
    private lateinit var eq16Adapter: Eq16SeekBarAdapter
    /**
     * Mirrors the stored pEQBasicAdvancedSelection value, and switchMode keeps the two equal; the
     * reset button branches on this field while the seek listeners read the preference.
     */
    private var mode = 0
    /**
     * Written by applyLeftRight and onViewCreated; UseBothClickListener reads it to decide which
     * way to toggle.
     */
    var leftRightSelection = 0

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        subscribed = hasActiveSubscription()
        val extraBundle = Bundle()
        extraBundle.putString("screen_name", "EqualizerFragment")
        extraBundle.putString("screen_class", "EqualizerFragment")
        extraBundle.putLong("Subscriber", if (subscribed) 1 else 0)
        activity as MainActivity
        // Without a subscription the screen is forced back to basic mode on every resume, so an
        // advanced selection stored earlier does not outlast the subscription; switchMode(0) also
        // rewrites the preference and calls AudioEngine.borbtann(1) each time.
        if (!subscribed) {
            switchMode(0)
        }
    }

    /**
     * The band maps are held here rather than per instance, so a new fragment sees the last values
     * until onViewCreated reloads them from preferences.
     */
    companion object Presets {
        /**
         * Gson needs a concrete TypeToken subclass to keep the generic Map<Int, Int> type at
         * runtime; that type lets Gson turn the JSON string keys back into Int keys.
         */
        private class LeftMapTypeToken : TypeToken<Map<Int, Int>>()
        private class RightMapTypeToken : TypeToken<Map<Int, Int>>()

        private var leftBandsLocal = defaultBands()
        /**
         * The setter only swaps the reference; callers that want independent sides must pass
         * separate map objects, as applyLeftRight does with its LinkedHashMap copies.
         */
        var leftBands: Map<Int, Int>
            get() = leftBandsLocal
            set(bands) {
                leftBandsLocal = bands
            }

        private var rightBandsLocal = defaultBands()
        var rightBands: Map<Int, Int>
            get() = rightBandsLocal
            set(bands) {
                rightBandsLocal = bands
            }

        // Every 16-band frequency set to 0; missing keys also read as 0.
        fun defaultBands(): Map<Int, Int> {
            // LinkedHashMap keeps the order of Constants.LEFT_FREQUENCY_VALUES, and the reset
            // button relies on that order when it flattens values() into the array for
            // AudioEngine. The right side is built from the same left frequency list, so both maps
            // start with identical keys.
            val bands = LinkedHashMap<Int, Int>().withDefault { 0 }
            for (frequency in Constants.LEFT_FREQUENCY_VALUES) {
                bands[frequency] = 0
            }
            return bands
        }

        /**
         * Only the left JSON decides the branch: if left16EQ is stored, both sides are parsed and
         * replace the shared maps; otherwise both are reset to defaults. Either way the returned
         * pair holds the same two objects now in leftBands and rightBands. Maps parsed by Gson do
         * not carry the withDefault fallback that defaultBands adds.
         */
        fun loadBands(ctx: Context): Pair<Map<Int, Int>, Map<Int, Int>> {
            val sharedPrefs = ctx.getSharedPreferences(ctx.getString(R.string.app_mode), Context.MODE_PRIVATE)
            val gson = Gson()
            val left16Str = sharedPrefs!!.getString("left16EQ", null)
            val right16Str = sharedPrefs.getString("right16EQ", null)
            return if (left16Str != null) {
                leftBandsLocal = gson.fromJson<Map<Int, Int>>(left16Str, LeftMapTypeToken().type)
                rightBandsLocal = gson.fromJson<Map<Int, Int>>(right16Str, RightMapTypeToken().type)
                Pair(leftBandsLocal, rightBandsLocal)
            }
            else {
                leftBandsLocal = defaultBands()
                rightBandsLocal = defaultBands()
                Pair(leftBandsLocal, rightBandsLocal)
            }
        }

        /**
         * presets returns the companion itself, and loadEqualizerBands and getBands3(Context) are
         * other names for loadBands with the same side effects on the shared maps.
         */
        val presets: Presets get() = this
        fun loadEqualizerBands(ctx: Context) = loadBands(ctx)
        fun getBands3(ctx: Context) = loadBands(ctx)
        /**
         * Returns the fragment's live map, not a copy, so changes made through it are what the
         * next seek bar callback sends to AudioEngine.calccall.
         */
        @JvmStatic fun getBands3(frag: EqualizerFragment): MutableMap<String, Int> = frag.audioEngine3EQ

        @JvmStatic
        fun applyLeftRight(frag: EqualizerFragment, left: Boolean, right: Boolean) {
            if (left && right.not()) {
                frag.leftRightSelection = 1
            }
            else
            if (left.not() && right) {
                frag.leftRightSelection = 2
            }
            else
            if (left && right) {
                // Copies the side that was being edited onto the other before returning to
                // both-sides mode. From 1 left wins; from 2, or when already 0, right wins. Both
                // sides then get their own copy, so a later single-side edit changes only that side.
                if (frag.leftRightSelection == 1) {
                    rightBands = LinkedHashMap(leftBands)
                } else {
                    leftBands = LinkedHashMap(rightBands)
                }
                frag.leftRightSelection = 0
            }

            // Stored under pEQ16LeftRight, which onViewCreated reads back to restore the side. The
            // adapter receives the current maps before setMode, so after a copy it already holds
            // the new objects when it switches side.
            frag.prefs!!.edit().putInt(frag.getString(R.string.pEQ16LeftRight), frag.leftRightSelection).apply()
            frag.eq16Adapter.update(leftBands, rightBands)
            frag.eq16Adapter.setMode(frag.leftRightSelection)
            frag.updateLeftRightButtons(frag.leftRightSelection)
        }
    }

    /**
     * onPause runs while the view still exists, so requireView is valid here; the three-band
     * positions are read from the widgets, not from audioEngine3EQ.
     */
    override fun onPause() {
        super.onPause()

        val gson = Gson()
        // Gson writes the Int keys as JSON string keys, and loadBands turns them back into Int
        // through its type tokens.
        val left16Str = gson.toJson(leftBands)
        val right16Str = gson.toJson(rightBands)

        requireContext().getSharedPreferences(requireContext().getString(R.string.app_mode), Context.MODE_PRIVATE)!!.apply {
            edit().putString("left16EQ", left16Str).apply()
            edit().putString("right16EQ", right16Str).apply()
        }

        // Progress is a float and toInt truncates toward zero, so 4.8 is saved as 4 and -2.5 as
        // -2.
        prefs!!.edit().putInt(getString(R.string.pBass), requireView().findViewById<VerticalRangeSeekBar>(R.id.bassSeekbar).leftSeekBar.progress.toInt()).apply()
        prefs!!.edit().putInt(getString(R.string.pMiddle), requireView().findViewById<VerticalRangeSeekBar>(R.id.middleSeekbar).leftSeekBar.progress.toInt()).apply()
        prefs!!.edit().putInt(getString(R.string.pTreble), requireView().findViewById<VerticalRangeSeekBar>(R.id.trebleSeekbar).leftSeekBar.progress.toInt()).apply()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_equalizer, container, false)
    }

    /**
     * Returns null before a view exists or after it is destroyed, where requireView would throw.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    /**
     * Shows one of viewBasic and viewAdvanced and hides the other; any mode other than 0 or 1
     * leaves both as they are. It acts on the view it was given at construction.
     */
    private class ModeSwitchRunnable : Runnable {
        val mode : Int
        val v : View

        constructor(mode : Int, v: View) : super() {
            this.mode = mode
            this.v = v
        }

        override fun run() {
            when (mode) {
                0 -> {
                    v.findViewById<View>(R.id.viewBasic).visibility = View.VISIBLE
                    v.findViewById<View>(R.id.viewAdvanced).visibility = View.GONE
                }
                1 -> {
                    v.findViewById<View>(R.id.viewBasic).visibility = View.GONE
                    v.findViewById<View>(R.id.viewAdvanced).visibility = View.VISIBLE
                }
            }
        }

    }

    /**
     * Forwards a tab tap to switchMode with a mode fixed at construction; onViewCreated builds one
     * for 0 and one for 1.
     */
    private class EqButtonClickListener : View.OnClickListener {
        val mode : Int
        val fragment: EqualizerFragment
        constructor(mode: Int, fragment: EqualizerFragment) : super() {
            this.mode = mode
            this.fragment = fragment
        }

        override fun onClick(v: View?) {
            fragment.switchMode(mode)
        }
    }

    /**
     * Mode 0 is always allowed. Any other value is treated as advanced: without a subscription it
     * only opens PaywallActivity and leaves the mode and the stored selection unchanged; with one
     * it stores 1 and sets mode 1, so switchMode(5) ends in mode 1. Each accepted switch writes
     * the preference before updateTabs, then calls AudioEngine.borbtann with 1 for basic or 2 for
     * advanced.
     */
    fun switchMode(mode: Int) {
        when (mode) {
            0 -> {
                // The preference is written as well as the field because the three seek listeners
                // read the mode from preferences, not from this fragment.
                prefs!!.edit().putInt(getString(R.string.pEQBasicAdvancedSelection), mode).apply()
                this.mode = mode
                updateTabs()

                AudioEngine.borbtann(1)
            }
            else -> {
                if (!subscribed) {
                    startActivity(Intent(requireActivity(), PaywallActivity::class.java))
                }
                else {
                    activity as MainActivity
                    val extraBundle = Bundle()
                    extraBundle.putString("item_id", "EQAdvancedBtnSubscribed")
                    extraBundle.putLong("Subscriber", if (subscribed) 1 else 0)
                    prefs!!.edit().putInt(getString(R.string.pEQBasicAdvancedSelection), 1).apply()
                    this.mode = 1
                    updateTabs()

                    AudioEngine.borbtann(2)
                }
            }
        }
    }

    /**
     * Applies the current mode to the view: mode 0 shows the three-band eqLayout and hides the
     * band list and side selector, and mode 1 does the opposite. Other values change nothing.
     */
    private fun updateTabs() {
        when (mode) {
            0 -> {
                // Activity.runOnUiThread runs the runnable at once when the caller is already on
                // the main thread, so the visibility change happens before the tab colors below;
                // from another thread it is posted instead.
                requireActivity().runOnUiThread(ModeSwitchRunnable(0, requireView()))
                requireView().findViewById<TextView>(R.id.txtBasic).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorMain))
                requireView().findViewById<View>(R.id.viewBasic).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorMain))

                requireView().findViewById<TextView>(R.id.txtAdvanced).setTextColor(ContextCompat.getColor(requireContext(), greyColor))
                requireView().findViewById<View>(R.id.viewAdvanced).setBackgroundColor(ContextCompat.getColor(requireContext(), greyColor))

                requireView().findViewById<RecyclerView>(R.id.eq16RecyclerView).visibility = View.GONE

                requireView().findViewById<RadioGroup>(R.id.leftRightRadioGroup).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.eqLayout).visibility = View.VISIBLE
            }
            1 -> {
                requireActivity().runOnUiThread(ModeSwitchRunnable(1, requireView()))
                requireView().findViewById<TextView>(R.id.txtBasic).setTextColor(ContextCompat.getColor(requireContext(), greyColor))
                requireView().findViewById<View>(R.id.viewBasic).setBackgroundColor(ContextCompat.getColor(requireContext(), greyColor))

                requireView().findViewById<TextView>(R.id.txtAdvanced).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                requireView().findViewById<View>(R.id.viewAdvanced).setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

                requireView().findViewById<RecyclerView>(R.id.eq16RecyclerView).visibility = View.VISIBLE

                requireView().findViewById<RadioGroup>(R.id.leftRightRadioGroup).visibility = View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.eqLayout).visibility = View.GONE

                // When the audio effect is enabled and AudioEffectService is running, the side
                // controls depend on the stored volumeBalance: 0 hides the whole radio group, and
                // any other value keeps the group but makes lrBtn invisible and not clickable.
                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                if (ApiTools.isAudioEffectEnabled(requireContext()) &&
                    AudioEffectService.running) {
                    if (prefs!!.getInt(getString(R.string.volumeBalance), 0) == 0) {
                        requireView().findViewById<RadioGroup>(R.id.leftRightRadioGroup).visibility = View.GONE
                    }
                    else {
                        requireView().findViewById<FrameLayout>(R.id.lrBtn).visibility = View.INVISIBLE
                        requireView().findViewById<FrameLayout>(R.id.lrBtn).isClickable = false
                    }
                }
                else {
                    // Otherwise both controls are restored, undoing any hiding done by an earlier
                    // call made while the effect was running.
                    requireView().findViewById<RadioGroup>(R.id.leftRightRadioGroup).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.lrBtn).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.lrBtn).isClickable = true
                }
            }
        }
    }

    /**
     * The radio buttons can be tapped only while a single side is selected; in both-sides mode
     * useBothLR shows the pressed circle and the radios only display state. Left is colored for
     * selections 1 and 0 and right for 2 and 0, so both look active in both-sides mode. A value
     * outside 0 to 2 leaves clickability and the useBothLR background unchanged and greys both
     * sides.
     */
    private fun updateLeftRightButtons(leftRight : Int) {
        when (leftRight) {
            1, 2 -> {
                requireView().findViewById<RadioButton>(R.id.radioLeft).isClickable = true
                requireView().findViewById<RadioButton>(R.id.radioRight).isClickable = true
                requireView().findViewById<TextView>(R.id.useBothLR).setBackgroundResource(R.drawable.circle_back_unpresed)
            }
            0 -> {
                requireView().findViewById<RadioButton>(R.id.radioLeft).isClickable = false
                requireView().findViewById<RadioButton>(R.id.radioRight).isClickable = false
                requireView().findViewById<TextView>(R.id.useBothLR).setBackgroundResource(R.drawable.circle_back)
            }
        }

        if (leftRight == 1 || leftRight == 0) {
            requireView().findViewById<RadioButton>(R.id.radioLeft).isChecked = true
            requireView().findViewById<RadioButton>(R.id.radioLeft).buttonTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorMain))
            requireView().findViewById<RadioButton>(R.id.radioLeft).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorMain))
        }
        else {
            requireView().findViewById<RadioButton>(R.id.radioLeft).isChecked = false
            requireView().findViewById<RadioButton>(R.id.radioLeft).buttonTintList = ColorStateList.valueOf(requireContext().getColor(android.R.color.tab_indicator_text))
            requireView().findViewById<RadioButton>(R.id.radioLeft).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.tab_indicator_text))
        }

        if (leftRight == 2 || leftRight == 0) {
            requireView().findViewById<RadioButton>(R.id.radioRight).isChecked = true
            requireView().findViewById<RadioButton>(R.id.radioRight).buttonTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorMain))
            requireView().findViewById<RadioButton>(R.id.radioRight).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorMain))
        }
        else {
            requireView().findViewById<RadioButton>(R.id.radioRight).isChecked = false
            requireView().findViewById<RadioButton>(R.id.radioRight).buttonTintList = ColorStateList.valueOf(requireContext().getColor(android.R.color.tab_indicator_text))
            requireView().findViewById<RadioButton>(R.id.radioRight).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.tab_indicator_text))
        }
    }

    /**
     * Sets the radio states itself before applyLeftRight, which then repaints them through
     * updateLeftRightButtons. chosenSide 1 passes (true, false) and 2 passes (false, true); any
     * other value passes (false, false), which keeps the current selection and only stores and
     * redraws it.
     */
    private class SwitchSideClickListener : View.OnClickListener {
        val chosenSide : Int
        val fragment: EqualizerFragment
        constructor(leftRight: Int, fragment: EqualizerFragment) : super() {
            this.chosenSide = leftRight
            this.fragment = fragment
        }

        override fun onClick(v: View?) {
            if (chosenSide == 1) {
                fragment.requireView().findViewById<RadioButton>(R.id.radioLeft).isChecked = true
                fragment.requireView().findViewById<RadioButton>(R.id.radioRight).isChecked = false
            }
            if (chosenSide == 2) {
                fragment.requireView().findViewById<RadioButton>(R.id.radioLeft).isChecked = false
                fragment.requireView().findViewById<RadioButton>(R.id.radioRight).isChecked = true
            }
            // The chosen side becomes leftRightSelection, is stored and sets the adapter's mode.
            applyLeftRight(fragment, chosenSide == 1, chosenSide == 2)
        }
    }

    /**
     * Acts as a toggle on useBothLR: from a single side it returns to both sides, copying the
     * edited side over the other; from both sides it switches to right only (selection 2) without
     * copying. Any other selection value is ignored.
     */
    private class UseBothClickListener : View.OnClickListener {
        val fragment: EqualizerFragment
        constructor(fragment: EqualizerFragment) : super() {
            this.fragment = fragment
        }

        override fun onClick(v: View?) {
            when (fragment.leftRightSelection) {
                1, 2 -> {
                    applyLeftRight(fragment, true, true)
                }
                0 -> {
                    applyLeftRight(fragment, false, true)
                }
            }
        }
    }

    /**
     * Only the lower thumb's value is used. It is stored as an Int even in advanced mode, so
     * onPause can save it, but AudioEngine.calccall receives the three values only when the stored
     * mode is 0. toInt truncates, so -3.6 becomes -3.
     */
    private class BassSeekListener : OnRangeChangedListener {
        val fragment: EqualizerFragment
        constructor(fragment: EqualizerFragment) : super() {
            this.fragment = fragment
        }

        override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            fragment.audioEngine3EQ["bass"] = leftValue.toInt()
            // Reads the preference rather than the fragment's mode field; switchMode writes both,
            // so they agree.
            val mode = fragment.prefs!!.getInt(fragment.getString(R.string.pEQBasicAdvancedSelection), 0)
            when (mode) {
                0 -> {
                    AudioEngine.calccall(
                        fragment.audioEngine3EQ["bass"]!!.toShort(),
                        fragment.audioEngine3EQ["middle"]!!.toShort(),
                        fragment.audioEngine3EQ["treble"]!!.toShort()
                    )
                }
            }
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

    }

    /**
     * Works like BassSeekListener but writes the middle key; calccall still receives all three
     * values in bass, middle, treble order.
     */
    private class MiddleSeekListener : OnRangeChangedListener {
        val fragment: EqualizerFragment
        constructor(fragment: EqualizerFragment) : super() {
            this.fragment = fragment
        }

        override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            fragment.audioEngine3EQ["middle"] = leftValue.toInt()
            val mode = fragment.prefs!!.getInt(fragment.getString(R.string.pEQBasicAdvancedSelection), 0)
            when (mode) {
                0 -> {
                    AudioEngine.calccall(
                        fragment.audioEngine3EQ["bass"]!!.toShort(),
                        fragment.audioEngine3EQ["middle"]!!.toShort(),
                        fragment.audioEngine3EQ["treble"]!!.toShort()
                    )
                }
            }
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }
    }

    /**
     * Works like BassSeekListener but writes the treble key, sending the full three-value set in
     * basic mode only.
     */
    private class TrebleSeekListener : OnRangeChangedListener {
        val fragment: EqualizerFragment
        constructor(fragment: EqualizerFragment) : super() {
            this.fragment = fragment
        }

        override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
            fragment.audioEngine3EQ["treble"] = leftValue.toInt()
            val mode = fragment.prefs!!.getInt(fragment.getString(R.string.pEQBasicAdvancedSelection), 0)
            when (mode) {
                0 -> {
                    AudioEngine.calccall(
                        fragment.audioEngine3EQ["bass"]!!.toShort(),
                        fragment.audioEngine3EQ["middle"]!!.toShort(),
                        fragment.audioEngine3EQ["treble"]!!.toShort()
                    )
                }
            }
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This must come first: every later step, and every listener and companion method,
        // dereferences prefs with !!.
        prefs = requireContext().getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE)

        (requireActivity().application as MainApp).getViewModel()

        // updateTabs runs before the seek bars and adapter are set up; it only changes visibility
        // and colors, so it needs neither.
        mode = prefs!!.getInt(getString(R.string.pEQBasicAdvancedSelection), 0)
        updateTabs()
        requireView().findViewById<LinearLayout>(R.id.ll_EQbasic).setOnClickListener(
                unnamed.EqButtonClickListener(
                        0,
                        this
                )
        )
        requireView().findViewById<LinearLayout>(R.id.ll_EQadvanced).setOnClickListener(
                unnamed.EqButtonClickListener(
                        1,
                        this
                )
        )

        // A missing preference starts its band at 0; toMap into mutableMapOf gives the seek
        // listeners a map they can write into.
        audioEngine3EQ = listOf(Pair("bass", prefs!!.getInt(getString(R.string.pBass), 0)),
                        Pair("middle", prefs!!.getInt(getString(R.string.pMiddle), 0)),
                Pair("treble", prefs!!.getInt(getString(R.string.pTreble), 0))).toMap(mutableMapOf())
        val initDesc = "EQ3BAR: init ${audioEngine3EQ["bass"]} ${audioEngine3EQ["middle"]} ${audioEngine3EQ["treble"]}"
        // The stored positions are set before the listeners are attached, so restoring them does
        // not reach AudioEngine.calccall.
        requireView().findViewById<VerticalRangeSeekBar>(R.id.bassSeekbar).setProgress(audioEngine3EQ["bass"]!!.toFloat())
        requireView().findViewById<VerticalRangeSeekBar>(R.id.middleSeekbar).setProgress(audioEngine3EQ["middle"]!!.toFloat())
        requireView().findViewById<VerticalRangeSeekBar>(R.id.trebleSeekbar).setProgress(audioEngine3EQ["treble"]!!.toFloat())
        // The pattern "0" shows the indicator as a whole number, matching the Int values kept in
        // the map.
        requireView().findViewById<VerticalRangeSeekBar>(R.id.bassSeekbar).setIndicatorTextDecimalFormat("0")
        requireView().findViewById<VerticalRangeSeekBar>(R.id.bassSeekbar)
            .setOnRangeChangedListener(app.equalizer.BassSeekListener(this))
        requireView().findViewById<VerticalRangeSeekBar>(R.id.middleSeekbar).setIndicatorTextDecimalFormat("0")
        requireView().findViewById<VerticalRangeSeekBar>(R.id.middleSeekbar)
            .setOnRangeChangedListener(app.equalizer.MiddleSeekListener(this))
        requireView().findViewById<VerticalRangeSeekBar>(R.id.trebleSeekbar).setIndicatorTextDecimalFormat("0")
        requireView().findViewById<VerticalRangeSeekBar>(R.id.trebleSeekbar)
            .setOnRangeChangedListener(app.equalizer.TrebleSeekListener(this))

        // Reloads the shared maps from preferences, so values left in the companion by an earlier
        // instance are replaced by the stored ones; the setters receive the same objects loadBands
        // already stored.
        loadBands(requireContext()).run {
            leftBands = this.first
            rightBands = this.second
            val eq16Desc = "EQ16 left $leftBands right $rightBands"
        }

        // The adapter is given the current map objects; a later replacement of leftBands or
        // rightBands reaches it only through update.
        eq16Adapter = Eq16SeekBarAdapter(requireContext(), leftBands, rightBands)

        requireView().findViewById<RecyclerView>(R.id.eq16RecyclerView).adapter = eq16Adapter
        requireView().findViewById<RecyclerView>(R.id.eq16RecyclerView).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        // The stored side is applied to the adapter and buttons without calling applyLeftRight, so
        // nothing is copied or rewritten at startup.
        leftRightSelection = prefs!!.getInt(getString(R.string.pEQ16LeftRight), 0)
        eq16Adapter.setMode(leftRightSelection)
        updateLeftRightButtons(leftRightSelection)
        requireView().findViewById<RadioButton>(R.id.radioLeft).setOnClickListener(unnamed.SwitchSideClickListener(0, this))
        requireView().findViewById<RadioButton>(R.id.radioRight).setOnClickListener(unnamed.SwitchSideClickListener(1, this))
        requireView().findViewById<TextView>(R.id.useBothLR).setOnClickListener(app.equalizer.UseBothClickListener(this))

        // Resets only the mode on screen: both sides' bands in advanced mode, the three bands
        // otherwise. leftRightSelection is not touched, and the zeroed values reach preferences
        // only on the next onPause.
        requireView().findViewById<TextView>(R.id.resetEQBtn).setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                when (mode) {
                    1 -> {
                        // Two separate defaultBands calls give each side its own new map.
                        leftBands = defaultBands()
                        rightBands = defaultBands()
                        eq16Adapter.update(leftBands, rightBands)
                        val bandsDesc = "order of 16EQ: ${leftBands.keys} [0,0,0,0] ${rightBands.keys} [0,0,0,0]"
                        // Each side's bands followed by four zero padding slots.
                        val padding = intArrayOf(0, 0, 0, 0)
                        // values() follows the LinkedHashMap order from defaultBands, so the array
                        // holds the left bands, the padding, the right bands, then the padding
                        // again; with 16 entries per side that is 40 shorts, all 0 after a reset.
                        val values = (leftBands.values.toIntArray() + padding + rightBands.values.toIntArray() + padding).map { it.toShort() }
                        val valuesDesc = "apply short array 16EQ: $values"
                        AudioEngine.caedcid(values.toShortArray())
                    }
                    else -> {
                        // Zeroing the map first means the setProgress calls below and any later
                        // seek callback start from the cleared values.
                        audioEngine3EQ["bass"] = 0
                        audioEngine3EQ["middle"] = 0
                        audioEngine3EQ["treble"] = 0
                        requireView().findViewById<VerticalRangeSeekBar>(R.id.bassSeekbar).setProgress(audioEngine3EQ["bass"]!!.toFloat())
                        requireView().findViewById<VerticalRangeSeekBar>(R.id.middleSeekbar).setProgress(audioEngine3EQ["middle"]!!.toFloat())
                        requireView().findViewById<VerticalRangeSeekBar>(R.id.trebleSeekbar).setProgress(audioEngine3EQ["treble"]!!.toFloat())
                        // The engine gets the zeros directly, in the same bass, middle, treble
                        // order the seek listeners use.
                        AudioEngine.calccall(0, 0, 0)
                    }
                }
            }
        })
    }
}
