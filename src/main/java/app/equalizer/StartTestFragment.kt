/*
 * Runs an ear-by-ear pure-tone test inside a fragment. For the current ear it plays a
 * FrequencyGenerator tone at currentDb and steps through every other entry of
 * Constants.frequencyValues. When a tone is finished, advanceTone records an IntPair of frequency
 * and level, then resets the per-tone fields. Those fields are public and are shared with the
 * DbTestClickListener and RestartListener objects wired up in onViewCreated. After the right ear's
 * last tone, the skipped frequencies are filled by averaging their neighbours, both lists are
 * handed to Constants, and HearingGraphResultActivity is opened. Between onResume and onPause, a
 * headset receiver gates the start toggle and the music stream volume is overridden.
 */
package app.equalizer

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.fragment.app.Fragment
import app.audio.tone.FrequencyGenerator
import app.audio.tone.IntPair
import app.hearing.core.utils.isBluetoothHeadsetConnected
import app.hearing.core.utils.isWiredHeadsetConnected
import app.rating.Constants
import app.util.ViewUtils
import app.viewids.ViewIds
import com.bumptech.glide.Glide
import com.main.amihear.R
import com.main.amihear.ui.activities.HearingGraphResultActivity
import kotlin.jvm.internal.Ref
import unnamed.DbTestClickListener

/**
 * Hearing test fragment that plays pure-tone sweeps per ear.
 */
class StartTestFragment : Fragment() {

    /** Service interfaces */
    lateinit var audioManager: AudioManager
    /**
     * Set only while the "connect headphones" dialog exists; cleared only when a connection is
     * reported. Closing the dialog with its button leaves this set, so no new dialog appears until
     * a reconnect clears it.
     */
    var errorDialog : AlertDialog? = null

    /**
     * Music stream volume read in onResume before it is overridden, and written back in onPause.
     */
    var savedVolume: Int = 0
    /**
     * Level of the tone under test. It starts at Constants.DEFAULT_MIN for every tone (resetTest,
     * advanceTone), becomes the second value of the stored result, and reaches the generator
     * through updateLevel or advanceTone.
     */
    @JvmField
    var currentDb = 0
    /**
     * Index into Constants.frequencyValues for the current ear. advanceTone adds 2 per finished
     * tone, so only even indices are measured and odd ones are filled in later by interpolation.
     */
    @JvmField
    var toneIndex = 0

    /** Generator of the sound */
    @JvmField
    var toneController: FrequencyGenerator? = null
    /**
     * Reset to 0 by resetTest and at each new tone, paired with lastDownDb, which is reset to
     * Constants.DEFAULT_MAX at the same points.
     */
    @JvmField var lastUpDb = 0
    @JvmField var tag: String = "StartTestFragment"
    /**
     * One IntPair per measured left tone: first is the frequencyValues entry, second is currentDb.
     * resetToneColors and the final interpolation replace the list rather than clear it, so older
     * references keep the old contents.
     */
    @JvmField
    var leftResults = ArrayList<IntPair>()
    @JvmField
    var rightResults = ArrayList<IntPair>()

    /**
     * 1 means left, 2 means right; advanceTone switches 1 to 2 once the left sweep passes the end
     * of frequencyValues.
     */
    @JvmField
    var currentEar = 1
    @JvmField var lastDownDb = Constants.DEFAULT_MAX

    /**
     * Registered in onResume with a filter for the same three actions and unregistered in onPause,
     * so it only reacts while the fragment is resumed.
     */
    val headsetReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == Intent.ACTION_HEADSET_PLUG ||
                intent.action == android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED ||
                intent.action == android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED) {
                // The headset state is re-read 300 ms later on the main thread rather than taken
                // from the intent. The UI update therefore always runs on the main looper, and
                // only while the view still exists.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (view != null) onHeadsetStateChanged(hasHeadset())
                }, 300)
            }
        }
    }

    /**
     * True if either a wired or a Bluetooth headset is reported; both helpers read through
     * requireContext, so this needs the fragment to be attached.
     */
    fun hasHeadset(): Boolean {
        val wired = requireContext().isWiredHeadsetConnected()
        requireContext().isBluetoothHeadsetConnected()
        return wired || requireContext().isBluetoothHeadsetConnected()
    }

    /**
     * Keeps the start toggle enabled exactly while connected. A disconnect shows at most one
     * dialog: two disconnects in a row leave the first dialog in place. A connect dismisses it and
     * nulls the field so the next disconnect can show a new one.
     */
    fun onHeadsetStateChanged(connected: Boolean) {
        val restartBtn = requireView().findViewById<ToggleButton>(ViewIds.restartTesting)
        restartBtn.isEnabled = connected
        if (!connected && errorDialog == null) {
            errorDialog = AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.errorConnectHeadphonesTitle))
                setMessage(requireContext().getString(R.string.errorConnectHeadphonesMsg))
                // The listener does nothing itself; the standard AlertDialog button still closes
                // the dialog.
                setPositiveButton(requireContext().getString(R.string.GOTIT), NoOpClickListener)
            }.create()
            errorDialog?.show()
        } else if (connected) {
            errorDialog?.dismiss()
            errorDialog = null
        }
    }

    /**
     * audioManager is assigned here, ahead of onResume and onPause, which both use this lateinit
     * field.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        audioManager = (requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager)
        return inflater.inflate(R.layout.fragment_start_test, container, false)
    }

    @SuppressLint("RestrictedApi")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {


        // Both ear animations start hidden; updateEarphoneView later shows only the one for
        // currentEar.
        requireView().findViewById<ImageView>(ViewIds.earphoneLeftAnim).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIds.earphoneRightAnim).visibility = View.GONE

        // The animated drawables are loaded into the hidden views now, so showing a view later
        // needs only a visibility change.
        Glide.with(this)
            .load(R.drawable.anim_left_active)
            .into(requireView().findViewById<ImageView>(ViewIds.earphoneLeftAnim))
        Glide.with(this)
            .load(R.drawable.anim_right_active)
            .into(requireView().findViewById<ImageView>(ViewIds.earphoneRightAnim))


        // Checked once at view creation because the receiver only reports later plug and
        // connection changes.
        onHeadsetStateChanged(hasHeadset())

        // resetTest creates the generator and puts the test at step 0, then resetToneColors clears
        // both result lists and the indicators; both need the inflated view.
        resetTest()
        resetToneColors()

        // Built in dependency order: ToneToggle takes the visibility updater, the prompt takes the
        // toggle, and RestartListener receives all three.
        val visibilityUpdater = HearingVisibilityUpdater(this)
        val toneToggle = ToneToggle(this, visibilityUpdater)
        val buttonsPrompt = HearingButtonsPrompt(this, toneToggle)

        // The three buttons share DbTestClickListener and differ only in the code passed with this
        // fragment: 0 here, 1 and 2 below.
        requireView().findViewById<Button>(ViewIds.defaultSetting).setOnClickListener(DbTestClickListener(0, this))

        val animFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)

        // A mutable boolean starting at true, passed by reference so RestartListener can read and
        // change the same value across calls.
        val promptPending = Ref.BooleanRef().apply { element = true }

        // When the start button is pressed
        requireView().findViewById<ToggleButton>(ViewIds.restartTesting).setOnCheckedChangeListener(
            RestartListener(this, promptPending, visibilityUpdater, animFadeIn, buttonsPrompt, toneToggle)
        )


        requireView().findViewById<Button>(ViewIds.notHearing).setOnClickListener(DbTestClickListener(1, this))
        requireView().findViewById<Button>(ViewIds.canhearing).setOnClickListener(DbTestClickListener(2, this))
    }


    /** clears the results and resets the tone indicator colors*/
    fun resetToneColors(){
        leftResults = arrayListOf()
        rightResults = arrayListOf()

        ViewUtils.tintActiveView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone1))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone2))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone3))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone4))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone5))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone6))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone7))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone8))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone9))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone10))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.leftTone11))

        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone1))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone2))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone3))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone4))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone5))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone6))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone7))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone8))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone9))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone10))
        ViewUtils.tintView(this, R.color.colorHearingTestBackground, requireView().findViewById(ViewIds.rightTone11))
    }

    /** resets the test state, the tone generator and the earphone views*/
    fun resetTest() {
        // A new FrequencyGenerator is made only when a context is present; otherwise
        // toneController keeps whatever it held.
        if (context != null) {
            val context = requireContext()
            toneController = FrequencyGenerator(context)
        }
        // Restart the test from step 0
        currentDb = Constants.DEFAULT_MIN
        lastUpDb = 0
        lastDownDb = Constants.DEFAULT_MAX
        toneIndex = 0
        currentEar = 1   // 1 = left
        requireView().findViewById<ImageView>(ViewIds.earphoneLeftAnim).visibility = View.GONE
        requireView().findViewById<ImageView>(ViewIds.earphoneRightAnim).visibility = View.GONE
        // The dB label is hidden here but its text is already set to the starting level, so it
        // reads correctly once made visible.
        requireView().findViewById<TextView>(ViewIds.currentDBtxtView).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(ViewIds.currentDBtxtView).text = getString(R.string.currDb, currentDb.toString())
        // The earphone image shows the inactive drawable until updateEarphoneView loads the
        // ear-specific one.
        Glide.with(this).load(R.drawable.deactive).into(requireView().findViewById<ImageView>(ViewIds.earphoneImg))
    }

    /**
     * Same as resetToneColors, so it also discards both result lists, not only the views.
     */
    fun resetViews() = resetToneColors()

    /** regenerates the tone at currentDb, so the next play() sounds at the new level*/
    fun updateLevel() {
        toneController?.gainDb = currentDb
        toneController?.fillSamples()
    }

    /**
     * Returns null before the view exists or after it is destroyed, where requireView would throw.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    fun findCachedViewById(id: Int): View? = findCachedView(id)

    /** updates the earphone image, its animations and the tone indicators for the current step*/
    fun updateEarphoneView() {
        if (currentEar == 1) {
            Glide.with(this).load(R.drawable.left_active).into(requireView().findViewById<ImageView>(ViewIds.earphoneImg))
            // Each visibility is changed only if it differs, so repeated calls for the same ear
            // leave the views as they are.
            if (requireView().findViewById<ImageView>(ViewIds.earphoneLeftAnim).visibility != View.VISIBLE) requireView().findViewById<ImageView>(ViewIds.earphoneLeftAnim).visibility = View.VISIBLE
            if (requireView().findViewById<ImageView>(ViewIds.earphoneRightAnim).visibility == View.VISIBLE) requireView().findViewById<ImageView>(ViewIds.earphoneRightAnim).visibility = View.GONE
        } else {
            Glide.with(this).load(R.drawable.right_active).into(requireView().findViewById<ImageView>(ViewIds.earphoneImg))
            if (requireView().findViewById<ImageView>(ViewIds.earphoneRightAnim).visibility != View.VISIBLE) requireView().findViewById<ImageView>(ViewIds.earphoneRightAnim).visibility = View.VISIBLE
            if (requireView().findViewById<ImageView>(ViewIds.earphoneLeftAnim).visibility == View.VISIBLE) requireView().findViewById<ImageView>(ViewIds.earphoneLeftAnim).visibility = View.GONE
        }
        when (toneIndex) {
            // At index 0 there is no earlier indicator to dim, so only the first one is tinted.
            // This is also the branch used when the right ear starts.
            0 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone1))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone1))
                }
            }
            1 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone2))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone2))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone1))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone1))
                }
            }
            2 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone3))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone3))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone2))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone2))
                }
            }
            3 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone4))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone4))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone3))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone3))
                }
            }
            4 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone5))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone5))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone4))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone4))
                }
            }
            5 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone6))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone6))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone5))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone5))
                }
            }
            6 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone7))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone7))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone6))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone6))
                }
            }
            7 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone8))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone8))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone7))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone7))
                }
            }
            8 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone9))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone9))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone8))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone8))
                }
            }

            9 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone10))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone10))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone9))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone9))
                }
            }

            10 -> {
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.leftTone11))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorMain, requireView().findViewById(ViewIds.rightTone11))
                }
                if (currentEar == 1){
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.leftTone10))
                }else{
                    ViewUtils.tintActiveView(this, R.color.colorDisable, requireView().findViewById(ViewIds.rightTone10))
                }
            }
        }
    }

    /**
     * finishFrequency is only another entry point to advanceTone with the same effect.
     */
    companion object {
        @JvmStatic
        fun finishFrequency(fragment: StartTestFragment) = advanceTone(fragment)

        /** stores the level for the current tone and moves on to the next tone, the right ear or the result screen*/
        @JvmStatic
        fun advanceTone(fragment : StartTestFragment) {
            run r@{
                // first holds the frequency from the table, not the 7500 substitute that may have
                // been played, and second holds the level reached.
                val result = IntPair()
                result.second = fragment.currentDb
                result.first = Constants.frequencyValues[fragment.toneIndex]

                if (fragment.currentEar == 1){
                    fragment.leftResults.add(result)
                }else{
                    fragment.rightResults.add(result)
                }


                // Per-tone state is reset before the next tone: lastUpDb to 0, lastDownDb to
                // DEFAULT_MAX, currentDb back to DEFAULT_MIN.
                fragment.lastDownDb = Constants.DEFAULT_MAX
                fragment.lastUpDb = 0
                fragment.currentDb = Constants.DEFAULT_MIN
                fragment.toneIndex += 2// Skip the frequency
                // Example with 11 frequencies: indices 0, 2, 4, 6, 8 and 10 are measured, and the
                // next step to 12 is greater than 10, ending the sweep for that ear.
                if (fragment.toneIndex > Constants.frequencyValues.size -1){
                    if (fragment.currentEar == 1){

                        fragment.currentEar = 2
                        // The right-ear sweep starts again at index 0, with the generator switched
                        // to channelMode 2 alongside currentEar.
                        fragment.toneController?.channelMode = 2
                        fragment.toneIndex = 0
                    }else{
                        // The generator is released before leaving. Unchecking the toggle runs its
                        // RestartListener if the toggle was checked.
                        fragment.toneController?.release()
                        val restartToggle = fragment.requireView().findViewById<ToggleButton>(ViewIds.restartTesting)
                        restartToggle.setChecked(false)


                        "before leftHearing ${fragment.leftResults.map { it.second }}"
                        val leftHearing = fragment.leftResults
                        val leftInterpolated = ArrayList(leftHearing)

                        // Example: measured levels 10, 20, 40 at indices 0, 2, 4 give 10, 15, 20,
                        // 30, 40, with the new entries taking frequencies 1 and 3. Integer
                        // division truncates, so 15 and 20 would give 17. With one or no results
                        // the loop range is empty and the list is copied unchanged.
                        var leftInsertAt = 1
                        for (i in 0..leftHearing.size - 2) {
                            val lower = leftHearing[i]
                            val upper = leftHearing[i + 1]

                            // Create a new pair for the averaged value
                            val averagedFirst = IntPair()
                            // leftInsertAt is always odd: the index of the frequency skipped between
                            // results i and i+1, which were measured at even indices. It also
                            // equals the insert position in leftInterpolated, because each earlier
                            // insert shifted later entries by one. That is why it grows by 2.
                            averagedFirst.first = Constants.frequencyValues[leftInsertAt]
                            averagedFirst.second = (lower.second + upper.second) / 2

                            // Insert the averaged value at the current index position
                            leftInterpolated.add(leftInsertAt, averagedFirst)
                            leftInsertAt = leftInsertAt+2
                        }
                        fragment.leftResults = leftInterpolated

                        val rightHearing = fragment.rightResults
                        val rightInterpolated = ArrayList(rightHearing)

                        // Same interpolation as the left ear, applied to the right results.
                        var rightInsertAt = 1
                        for (i in 0..rightHearing.size - 2) {
                            val lower = rightHearing[i]
                            val upper = rightHearing[i + 1]

                            // Create a new pair for the averaged value
                            val averagedSecond = IntPair()
                            averagedSecond.first = Constants.frequencyValues[rightInsertAt]
                            averagedSecond.second = (lower.second + upper.second) / 2

                            // Insert the averaged value at the current index position
                            rightInterpolated.add(rightInsertAt, averagedSecond)
                            rightInsertAt = rightInsertAt+2
                        }

                        fragment.rightResults = rightInterpolated

                        "after leftHearing ${fragment.leftResults.map { it.second }}"

                        // The result lists reach the next screen through Constants, not the
                        // intent, which carries only a display name and a save flag.
                        Constants.Companion.setProfileLeft(fragment.leftResults)
                        Constants.Companion.setProfileRight(fragment.rightResults)


                        val intent = Intent(fragment.requireActivity(), HearingGraphResultActivity::class.java)
                        intent.putExtra("profileName", fragment.requireContext().getString(R.string.newHearingTest))
                        intent.putExtra("isSaveAble", true)
                        fragment.startActivity(intent)


                        // Finishing the host activity removes the test from the back stack, and
                        // return@r stops the replay steps below from running on a released
                        // generator.
                        fragment.requireActivity().finish()
                        return@r
                    }
                }
                // For the next tone in the same ear, or the first right-ear tone, the views,
                // frequency and gain are all set before fillSamples builds the buffer that play()
                // sounds.
                fragment.updateEarphoneView()
                fragment.toneController?.frequency = Constants.frequencyValues[fragment.toneIndex]
                // An 8000 entry is played at 7500 instead, while the stored result still records
                // the table's 8000.
                if (fragment.toneController?.frequency == 8000)  fragment.toneController?.frequency = 7500
                fragment.toneController?.gainDb = fragment.currentDb
                fragment.toneController?.fillSamples()
                fragment.toneController?.play()
            }
        }
    }

    /** clears Glide's memory cache*/
    override fun onDestroy() {
        super.onDestroy()
        Glide.get(requireContext()).clearMemory()
    }

    /** releases the tone generator, restores the volume and unregisters the receiver*/
    override fun onPause() {
        super.onPause()
        toneController?.release()
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
        requireContext().unregisterReceiver(headsetReceiver)
    }

    override fun onResume() {
        // The same three actions that the receiver itself checks.
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_HEADSET_PLUG)
            addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(android.bluetooth.BluetoothDevice.ACTION_ACL_DISCONNECTED)
        }
        requireContext().registerReceiver(headsetReceiver, filter)

        // The user's level is saved before the override so onPause can restore it. The new level
        // is the stream maximum multiplied by Constants.DEFAULT_MODE.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        val mediaVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * Constants.DEFAULT_MODE
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVolume, 0)
        super.onResume()
    }

    // Dialog button listener that does nothing
    object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // No operation when GOTIT is pressed
        }
    }

}
