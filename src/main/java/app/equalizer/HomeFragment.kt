/*
 * Runs the home screen. It has a power button that starts and stops AudioEffectService, mic
 * selection, a recording timer, a pager of child settings fragments, and survey and rating
 * prompts. startRecording checks headphones, storage, subscription and the microphone, picks an
 * input device, configures AudioEngine, and starts the service. The service reports back through
 * the ResultCallback overrides onServiceStarted and onServiceStopped. These update the button, the
 * child fragments tagged f0, f1 and f2, and the EQ bands. The shared state is prefs, recording,
 * subscriber, micType and the static AudioEffectService.effectController. The fragment sets that
 * controller while it is resumed and clears it in onPause. Views are reached through findView's
 * cache, which onDestroyView empties.
 */
package app.equalizer

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.media.AudioDeviceInfo
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Chronometer
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.listeners.ResultCallback
import app.hearing.graph.background.CloseCountdownTimer
import app.hearing.graph.background.SurveyLaunchClickListener
import app.hearing.profile.HearingProfileFragment
import app.hearing.profile.ClarityFragment
import app.hearing.profile.StereoVolumeRampRunnable
import app.hearing.profile.TestMode
import app.hearing.profile.VolumeFragment
import app.hearing.profile.VolumeRampRunnable
import app.rating.Constants
import app.rating.DemoPlayer
import app.rating.DismissClickListener
import app.rating.MicType
import app.rating.RatingSubmitListener
import app.hearing.core.utils.deviceTypeName
import app.hearing.core.utils.findDeviceId
import app.hearing.core.utils.findDeviceIdIn
import app.rating.formatElapsed
import app.hearing.core.utils.freeSpaceInMb
import app.hearing.core.utils.isBluetoothHeadsetConnected
import app.hearing.core.utils.isMicTypeAvailable
import app.rating.hasActiveSubscription
import app.hearing.core.utils.isWiredHeadsetConnected
import app.hearing.core.utils.saveMicSettings
import app.hearing.core.utils.saveSelectedMic
import app.rating.showWarning
import app.hearing.core.utils.toShortValue
import com.gauravk.bubblenavigation.BubbleNavigationConstraintView
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.database.AdvancedHearingAidDatabase
import com.main.amihear.main.MainApp
import com.main.amihear.services.AudioEffectService
import com.main.amihear.subscription.data.disk.db.AppDatabase
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine
import me.grantland.widget.AutofitTextView
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * The fragment is passed as AudioEffectService.effectController, so its onServiceStarted and
 * onServiceStopped overrides receive the service's start and stop reports.
 */
class HomeFragment : Fragment(), ResultCallback {
    /**
     * Filled in onViewCreated from the app_mode preferences file. Every use below dereferences it
     * with !!, so startRecording and the service callbacks need onViewCreated to have run first.
     */
    var prefs: SharedPreferences? = null
    /**
     * Mirrors the last state passed to updatePowerButton. That method uses it to enable the record
     * toggle only while the power is off.
     */
    var powerOn = false
    /**
     * When true, startRecording also requires 50 MB of free space and a subscription. It passes
     * record mode to AudioEngine.camercam and to the service intent, and updatePowerButton then
     * drives the recording timer.
     */
    var recording = false
    /**
     * Starts false and is refreshed from hasActiveSubscription only when onHiddenChanged reports
     * the fragment visible. Until then, recording is refused and the non-subscriber mic scan runs.
     */
    var subscriber = false
    /**
     * Created and registered in onViewCreated, and unregistered with !! in onDestroy. A fragment
     * destroyed before its view was ever created would throw there.
     */
    var micObserver: VolumeObserver? = null

    val screenName = "HomeFragment"
    /**
     * Changed through setMicType, which checks availability first, and in onServiceStarted from
     * the device id the engine reports. startRecording reads it to decide the Bluetooth mono
     * fallback.
     */
    var micType: MicType = MicType.PHONE_MIC

    companion object {
        @JvmStatic
        fun startRecording(fragment: HomeFragment) {
            var validated = true
            if (!AudioEffectService.running) {
                // True only with a Bluetooth headset, no wired headset and Constants.ENABLED. It
                // is stored as the string "true" or "false" before any check runs, so it is
                // written even when validation then fails.
                val usesBluetoothSCO = fragment.requireContext().isBluetoothHeadsetConnected()
                        && !fragment.requireContext().isWiredHeadsetConnected()
                        && Constants.ENABLED
                fragment.prefs!!.edit()
                    .putString(
                        fragment.getString(R.string.usesBluetoothSCO),
                        usesBluetoothSCO.toString()
                    )
                    .apply()

                // An empty title means no check failed. Each failing branch sets a title, and the
                // title test after the checks turns it into a warning.
                var title = ""
                var msg = ""
                if (
                    !fragment.requireContext().isWiredHeadsetConnected()
                    && !fragment.requireContext().isBluetoothHeadsetConnected()
                ) {
                    //do not allow start recording if no headphone connected
                    title = fragment.getString(R.string.errorConnectHeadphonesTitle)
                    msg = fragment.getString(R.string.errorConnectHeadphonesMsg)
                } else if (
                    fragment.recording
                    && Environment.getDataDirectory().freeSpaceInMb() < 50
                ) {
                    //not enough space to save recordings.
                    title = fragment.getString(R.string.errorNoMoreSpaceTitle)
                    msg = fragment.getString(R.string.errorNoMoreSpaceMsg)
                } else if (fragment.recording && !fragment.subscriber) {
                    //only premium user allow recording
                    title = fragment.getString(R.string.errorPremiumRecordingsTitle)
                    msg = fragment.getString(R.string.errorPremiumRecordingsMsg)
                } else {
                    //check mic availability
                    title = ""
                    msg = ""
                    var recorder: AudioRecord? = null
                    var micOK: Boolean
                    // Rates are tried from highest to lowest, and the loop stops at the first
                    // recorder reaching STATE_INITIALIZED. For example, if 44100 gives a positive
                    // minimum buffer and initializes, only one recorder is built. The buffer is
                    // twice the reported minimum.
                    for (rate in intArrayOf(44100, 22050, 16000, 11025, 8000)) {
                        val bufferSize = AudioRecord.getMinBufferSize(
                            rate, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT
                        )
                        // getMinBufferSize returns a negative error code for an unsupported
                        // combination, so that rate is skipped without building a recorder.
                        if (bufferSize > 0) {
                            // The previous probe is released before it is replaced, so at most one
                            // AudioRecord is held during the scan.
                            recorder?.release()
                            recorder = AudioRecord(
                                MediaRecorder.AudioSource.MIC, rate,
                                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_DEFAULT,
                                bufferSize * 2
                            )
                            if (recorder.getState() == AudioRecord.STATE_INITIALIZED) break
                        }
                    }
                    // If no rate returned a positive minimum buffer size, recorder stays null and
                    // the mic check passes. A recorder that failed at every rate is kept, and its
                    // start throws: the mic is then unavailable. Each probe recorder is released.
                    if (recorder != null) {
                        try {
                            // The mic counts as usable only if a fresh recorder reports stopped
                            // and then actually enters the recording state after startRecording.
                            // If another client holds the input, the state can stay stopped and
                            // micOK becomes false.
                            micOK = recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED
                            recorder.startRecording()
                            if (recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                                recorder.stop()
                                micOK = false
                            }
                            recorder.stop()
                        } catch (e: IllegalStateException) {
                            micOK = false
                        } finally {
                            // Release runs on every path, so the probe never keeps the microphone
                            // open when the service is started next.
                            recorder.release()
                        }
                    } else {
                        Log.e("AudioUtils: validateMicAvailability", "recorder is null!!!!")
                        micOK = true
                    }

                    if (!micOK) {
                        title = fragment.getString(R.string.errorMicUnavailableTitle)
                        msg = fragment.getString(R.string.errorMicUnavailableMsg)
                    }
                }

                // A non-empty title means a check failed. The warning dialog shows that title and
                // message, and validated=false blocks the start.
                if (title != "") {
                    showWarning(fragment.requireContext(), title, msg)
                    validated = false
                }
            }

            if (validated) {
                // Acts as a toggle: a running service is stopped here. The checks above were
                // skipped in that case, so stopping never shows a warning.
                if (AudioEffectService.running) {
                    //the service is already running, so this click stops it
                    AudioEffectService.stopEffectService(fragment.requireContext())
                } else {
                    // The fragment is registered as the callback target only when none is set, so
                    // an existing controller is kept.
                    if (AudioEffectService.effectController == null) {
                        AudioEffectService.effectController = fragment
                    }

                    // A playing demo is stopped and reset before the service starts. Any exception
                    // from the player is caught and dropped.
                    if (DemoPlayer.player != null && DemoPlayer.player!!.isPlaying) {
                        try {
                            if (DemoPlayer.player!!.isPlaying) {
                                DemoPlayer.player!!.stop()
                                DemoPlayer.player!!.reset()
                            }
                        } catch (ignored: Exception) {
                            ignored.message
                        }
                    }

                    val bluetoothHeadsetConnected = fragment.requireContext().isBluetoothHeadsetConnected()
                    // Balance value 1 means separate left and right volumes. onServiceStarted
                    // treats 0 as mono.
                    val volBalanceLR =
                        fragment.prefs!!.getInt(
                            fragment.getString(R.string.volumeBalance), 0
                        ) == 1
                    // On API 28 and later, using the earphone mic over Bluetooth with left/right
                    // balance shows a warning, but only when Constants.ENABLED. It then switches
                    // to the phone mic through setMicType. In all other cases micType is kept.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        if (fragment.micType == MicType.EARPHONE_MIC && bluetoothHeadsetConnected
                            && volBalanceLR
                        ) {
                            if (Constants.ENABLED) {
                                Toast.makeText(
                                    fragment.requireContext(),
                                    fragment.getString(R.string.micSelectWarnToUseMono),
                                    Toast.LENGTH_LONG
                                ).show()
                                fragment.setMicType(MicType.PHONE_MIC)
                            } else {
                                "No need to change Mic selection: " + fragment.micType
                            }
                        } else {
                            "No need to change Mic selection: " + fragment.micType
                        }
                    }

                    //check mic selection (Earphone Mic x Device Mic)
                    if (!fragment.subscriber || Build.VERSION.SDK_INT < 28) {
                        val audioManager =
                            fragment.requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
                        try {
                            //Configure the physical devices (microphones)
                            val devices =
                                audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
                            // The ids, types and names lists are all mapped from the same device
                            // array, so index i in each refers to the same input.
                            val ids = devices.map { devInfo -> devInfo.id }
                            val types = devices.map { devInfo -> devInfo.type }
                            val names =
                                devices.map { devInfo -> devInfo.productName.toString() + " " + devInfo.type.deviceTypeName() }

                            "AudioManager mic ids: $ids"
                            "AudioManager mic types: $types"
                            "AudioManager mic names: $names"

                            // Ids and types are narrowed to Short and passed to
                            // AudioEngine.carbcar together with the device count.
                            AudioEngine.carbcar(
                                ids.map { id -> id.toShort() }.toShortArray(),
                                types.map { type -> type.toShortValue() }.toShortArray(),
                                ids.size.toShort()
                            )

                            val builtInMicId =
                                devices.findDeviceId(AudioDeviceInfo.TYPE_BUILTIN_MIC)
                            val wiredHeadsetId =
                                devices.findDeviceId(AudioDeviceInfo.TYPE_WIRED_HEADSET)
                            val wiredHeadphonesId =
                                devices.findDeviceId(AudioDeviceInfo.TYPE_WIRED_HEADPHONES)
                            val bluetoothScoId =
                                devices.findDeviceId(AudioDeviceInfo.TYPE_BLUETOOTH_SCO)
                            val bluetoothA2dpId =
                                devices.findDeviceId(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)

                            // TYPE_USB_HEADSET exists only from API 26, so older versions search
                            // accessory and device types only.
                            val usbMicId: Int? =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    devices.findDeviceIdIn(
                                        listOf(
                                            AudioDeviceInfo.TYPE_USB_HEADSET,
                                            AudioDeviceInfo.TYPE_USB_ACCESSORY,
                                            AudioDeviceInfo.TYPE_USB_DEVICE
                                        )
                                    )
                                } else {
                                    devices.findDeviceIdIn(
                                        listOf(
                                            AudioDeviceInfo.TYPE_USB_ACCESSORY,
                                            AudioDeviceInfo.TYPE_USB_DEVICE
                                        )
                                    )
                                }

                            // first match wins: built-in, wired, USB, Bluetooth SCO (only when enabled), Bluetooth A2DP
                            val (type, id, code) = when {
                                // Built-in is tested first, so any device exposing a built-in mic
                                // always gets PHONE_MIC here. Earphone types win only when no
                                // built-in mic is listed. A USB match is saved as TYPE_USB_DEVICE
                                // whichever USB type matched. No match gives type 0, id 0 and
                                // PHONE_MIC.
                                builtInMicId != null -> {
                                    "selected: BuiltinMic Id $builtInMicId"
                                    Triple(AudioDeviceInfo.TYPE_BUILTIN_MIC, builtInMicId, MicType.PHONE_MIC)
                                }
                                wiredHeadphonesId != null -> {
                                    "selected: Wired_EarP_NoMic Id $wiredHeadphonesId"
                                    Triple(AudioDeviceInfo.TYPE_WIRED_HEADPHONES, wiredHeadphonesId, MicType.EARPHONE_MIC)
                                }
                                wiredHeadsetId != null -> {
                                    "selected: Wired_EarP_WithMic Id $wiredHeadsetId"
                                    Triple(AudioDeviceInfo.TYPE_WIRED_HEADSET, wiredHeadsetId, MicType.EARPHONE_MIC)
                                }
                                usbMicId != null -> {
                                    "selected: USB_Mic_Id $usbMicId"
                                    Triple(AudioDeviceInfo.TYPE_USB_DEVICE, usbMicId, MicType.EARPHONE_MIC)
                                }
                                bluetoothScoId != null && Constants.ENABLED -> {
                                    "selected: BT_SCO_Mic Id $bluetoothScoId"
                                    Triple(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, bluetoothScoId, MicType.EARPHONE_MIC)
                                }
                                bluetoothA2dpId != null -> {
                                    "selected: BT_A2DP_Mic Id $bluetoothA2dpId"
                                    Triple(AudioDeviceInfo.TYPE_BLUETOOTH_A2DP, bluetoothA2dpId, MicType.EARPHONE_MIC)
                                }
                                else -> {
                                    Log.w("setDefaultMicType", "default mic unselected.")
                                    Triple(0, 0, MicType.PHONE_MIC)
                                }
                            }

                            // The chosen type and id are saved. inputInfo then keeps a readable
                            // trace of the choice, for example "ID:7 ids:[7, 12] types:[…]
                            // names:[…]" when id 7 was picked from two inputs.
                            saveSelectedMic(type, id)
                            val appContext = fragment.requireContext().applicationContext
                            val prefs = (appContext as MainApp).preferences
                            prefs.edit().putString(
                                fragment.getString(R.string.inputInfo),
                                "ID:$id ids:$ids types:$types names:$names"
                            ).apply()
                            fragment.requireContext().saveMicSettings()
                            // The chosen MicType's code is written under micSelection in
                            // MainApp.preferences. On API 28 and later, onViewCreated rebuilds
                            // micType from the micSelection entry in prefs.
                            prefs.edit().putString(
                                fragment.getString(R.string.micSelection),
                                code.code
                            ).apply()

                        } catch (e: IOException) {
                            Log.e("AudioManager", "Exception $e")
                        }
                    }

                    // The recording flag is read once, so AudioEngine.camercam and the service's
                    // isRecording extra always receive the same mode.
                    val recordMode = fragment.recording
                    AudioEngine.camercam(recordMode)
                    val runIntent = Intent(fragment.requireContext(), AudioEffectService::class.java)
                    // The service gets Constants.DEFAULT_PROFILE_INDEX under the audioEffect
                    // extra.
                    runIntent.putExtra("audioEffect", Constants.DEFAULT_PROFILE_INDEX)
                    runIntent.putExtra("isRecording", recordMode)
                    // From API 26 the service is launched as a foreground service. Earlier
                    // versions use a plain startService.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                        ContextCompat.startForegroundService(
                            fragment.requireContext(), runIntent
                        )
                    else
                        fragment.requireContext().startService(
                            runIntent
                        )

                    // The flag defaults to false and is set true right after the toast, so the
                    // start-talking hint shows only on the first start.
                    if (!fragment.prefs!!.getBoolean(
                            fragment.getString(
                                R.string.showStartTalkingMsgOnceAtInstallation
                            ), false
                        )
                    ) {
                        Toast.makeText(
                            fragment.context,
                            fragment.getString(R.string.StartTalkingNow), Toast.LENGTH_LONG
                        ).show()
                        fragment.prefs!!.edit().putBoolean(
                            fragment.getString(
                                R.string.showStartTalkingMsgOnceAtInstallation
                            ), true
                        ).apply()
                    }

                    //track subscriber activity
                    val subscriberActivity = if (fragment.subscriber) 1L else 0L
                    val recordModeActivity = if (fragment.recording) 1L else 0L
                    val mainActivity = fragment.activity as MainActivity
                    val params = Bundle()
                    params.putString("item_id", "HomePowerBtn")
                    params.putLong("Subscriber", subscriberActivity)
                    params.putLong("recordMode", recordModeActivity)
                }
            }
        }

        @JvmStatic
        fun applyPowerState(fragment: HomeFragment, isOn: Boolean) {
            // Static entry point that only forwards to updatePowerButton. onServiceStarted calls
            // it inside its UI-thread block.
            fragment.updatePowerButton(isOn)
        }
    }

    /**
     * Unregisters the settings observer, closes the app database if it is still open, and sets the
     * static instance fields of AppDatabase and AdvancedHearingAidDatabase to null.
     */
    override fun onDestroy() {
        super.onDestroy()
        requireContext().contentResolver.unregisterContentObserver(micObserver!!)

        val app = requireActivity().application as MainApp
        if (app.database.isOpen) {
            app.database.close()
        }

        AppDatabase.instance = null
        AdvancedHearingAidDatabase.instance = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy. Without clearing, findView would hand
        // back stale views after the view is recreated, because it re-queries only for entries
        // that are missing or null.
        viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()

        // This pairs with onPause clearing the controller. Service callbacks reach this fragment
        // only while it is resumed and the service is running, unless startRecording has set it.
        if (AudioEffectService.effectController == null && AudioEffectService.running) {
            AudioEffectService.effectController = this
        }

        // ViewPager2's FragmentStateAdapter tags each page "f" plus its item id, so "f2" is the
        // profile page. It is null until that page has been created.
        val hearingProfileFragment = childFragmentManager.findFragmentByTag("f2") as HearingProfileFragment?
        if (hearingProfileFragment != null) {
            hearingProfileFragment.loadProfiles(getString(R.string.Profile))
        }

        // Callbacks are not delivered while paused, so the button is resynced to the service's
        // actual state on every resume.
        updatePowerButton(AudioEffectService.running)

    }

    override fun onPause() {
        super.onPause()
        // Clearing the controller stops the service from calling into a fragment that is not in
        // the foreground.
        AudioEffectService.effectController = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loaded first because the mic selection, the tutorial flag, the survey counters and every
        // listener read it.
        prefs = requireActivity().getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE)

        (requireActivity().application as MainApp).database

        // Get the context
        val context = requireContext()
        val mainLooper = Looper.getMainLooper()
        val handler = Handler(mainLooper)

        // The observer is given a main-looper handler.
        micObserver = VolumeObserver(context, handler)

        // launcher handed to the power button listener
        val permissionResult = MicPermissionResultCallback(this)
        // The permission launcher is registered during view creation, before the fragment starts
        // as ActivityResultContracts require. It is handed to the power button's listener, and
        // MicPermissionResultCallback receives the result.
        val powerLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            permissionResult
        )

        // Power
        (findView(R.id.powerBtn) as TextView?)!!.setOnClickListener(MicPermissionClickListener(this, powerLauncher))
        (findView(R.id.recordRadioBtnCircle) as RelativeLayout)
            .setOnClickListener(RecordToggleClickListener(this))
        val contentResolver = requireContext().contentResolver
        // notifyForDescendants is true, so changes under any Settings.System sub-URI also reach
        // the observer.
        contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, micObserver!!)

        // Below API 28 the mic icon is greyed out, and tapping it only reaches
        // MicTooLowClickListener.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            (findView(R.id.micSelectionIcon) as ImageView)
                .setColorFilter(ContextCompat.getColor(requireContext(), R.color.grey_disabled), PorterDuff.Mode.MULTIPLY)
            (findView(R.id.micSelectionIcon) as ImageView).setOnClickListener(MicTooLowClickListener(this))
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // A missing entry defaults to the phone mic code. An unknown stored code makes the
            // codeMap lookup null, and the !! throws.
            val curMicSelection = prefs!!.getString(getString(R.string.micSelection), MicType.PHONE_MIC.code)
            val micSelection = MicType.codeMap[curMicSelection]!!
            micType = micSelection
            "Initialize with mic Selection: $micType"
            // setMicType falls back to the phone mic when the stored earphone mic is not available
            // now.
            setMicType(micType)
            (findView(R.id.micSelectionIcon) as ImageView)
                .setOnClickListener(
                    MicSelectionClickListener(this, "HomeFragment/SelectMic")
                )
        }

        val pager = findView(R.id.homeViewPager) as ViewPager2
        // Swiping is disabled, so pages change only through the homeTabs navigation listener and
        // programmatic selection.
        pager.isUserInputEnabled = false

        val homePagerAdapter = SettingsPagerAdapter(this, this)

        (findView(R.id.homeViewPager) as ViewPager2).adapter = homePagerAdapter
        (findView(R.id.homeViewPager) as ViewPager2)
            .registerOnPageChangeCallback(TabPageChangeListener(this))

        (findView(R.id.homeTabs) as BubbleNavigationConstraintView)
            .setTypeface(ResourcesCompat.getFont(requireContext(), R.font.roboto_medium))
        (findView(R.id.homeTabs) as BubbleNavigationConstraintView).bringToFront()
        (findView(R.id.homeTabs) as BubbleNavigationConstraintView)
            .setNavigationChangeListener(HomePageSelectListener(this))

        // The flag defaults to true and is cleared before the tutorial is shown, so the tutorial
        // appears only on the first launch.
        if (prefs!!.getBoolean(getString(R.string.firstTimeOpenApp), true)) {
            prefs!!.edit().putBoolean(getString(R.string.firstTimeOpenApp), false).apply()
            (activity as MainActivity).showTutorial()
        }

        (findView(R.id.helpBtn) as Button).setOnClickListener {
            val subscriberActivity = if (subscriber) 1L else 0L
            val mainActivity = activity as MainActivity
            val params = Bundle()
            params.putString("item_id", "HomeHelpBtn")
            params.putLong("Subscriber", subscriberActivity)
            (activity as MainActivity).showTutorial()
        }

        // open_app_count defaults to 1, so a fresh install never qualifies. The survey needs no
        // survey taken yet, a count above 1, and a count that is a multiple of SAMPLE_COUNT. For
        // example, with a SAMPLE_COUNT of 5, it triggers on counts 5, 10, 15 and so on.
        val openAppCount = prefs!!.getInt(getString(R.string.open_app_count), 1)
        if (!prefs!!.getBoolean(getString(R.string.pSurveyTaken), false) && openAppCount > 1) {
            if (openAppCount % Constants.SAMPLE_COUNT == 0) { //only trigger the survey once a while
                //only show the prompt when online
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // The device counts as online only when the active network has a cellular, Wi-Fi
                // or Ethernet transport. No active network gives null capabilities and so false.
                val connection = if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                        true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }

                if (connection) {
                    val activity = requireActivity()
                    val view = LayoutInflater.from(activity).inflate(R.layout.dialog_survey_start, null, false)

                    val builder = AlertDialog.Builder(activity)
                    val dialog = builder.create()
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.setView(view)
                    // The dialog cannot be cancelled, so it closes only through its buttons or the
                    // countdown timer.
                    dialog.setCancelable(false)

                    //switch to Feedback Survey.
                    val startSurveyBtn: Button = view.findViewById(R.id.startSurveyBtn)
                    startSurveyBtn.setOnClickListener(SurveyLaunchClickListener(activity, dialog))

                    val surveyCountdown: TextView = view.findViewById(R.id.surveyCountdown)
                    val exitSurveyBtn: ImageButton = view.findViewById(R.id.exitSurveyBtn)

                    // The countdown runs for SURVEY_COUNTDOWN_SECONDS × 1000 ms with 1 s ticks.
                    // For example, 10 seconds gives 10000 ms and ten ticks. It is started before
                    // the dialog is shown.
                    val countDownTimer = CloseCountdownTimer(surveyCountdown, exitSurveyBtn, dialog, (Constants.SURVEY_COUNTDOWN_SECONDS * 1000).toLong(), 1000L)
                    countDownTimer.start()

                    dialog.show()
                }
            }
        }
    }

    /**
     * Below API 28 the argument is ignored: the icon is always greyed out and tapping it shows the
     * version toast, then the method returns. On API 28 and later, isEnable sets the icon's
     * enabled state and tint. onServiceStarted passes false and onServiceStopped passes true.
     */
    fun setControlsEnabled(isEnable: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            (findView(R.id.micSelectionIcon) as ImageView)
                .setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.grey_disabled
                    ), PorterDuff.Mode.MULTIPLY
                )
            (findView(R.id.micSelectionIcon) as ImageView)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.micSelectionAndroidVersionTooLow),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                })
            return
        }

        if (isEnable) {
            (findView(R.id.micSelectionIcon) as ImageView).isEnabled = true
            (findView(R.id.micSelectionIcon) as ImageView)
                .setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorMain
                    ), PorterDuff.Mode.MULTIPLY
                )
        } else {
            (findView(R.id.micSelectionIcon) as ImageView).isEnabled = false
            (findView(R.id.micSelectionIcon) as ImageView)
                .setColorFilter(
                    ContextCompat.getColor(
                        requireContext(), R.color.grey_disabled
                    ), PorterDuff.Mode.MULTIPLY
                )
        }
    }

    /**
     * The chronometer base is shared through AudioEffectService.lastToggleTime, so elapsed time
     * survives view recreation. The first call stores the current time, and later calls reuse it.
     * For example, if recording started at elapsedRealtime 100000 and the view is rebuilt at
     * 160000, the base is reset to 100000 and the timer shows 60 s.
     */
    fun toggleRecordingTimer(isEnable: Boolean) {
        if (isEnable) {

            (findView(R.id.recordingCounter) as RelativeLayout).visibility = View.VISIBLE
            (findView(R.id.chronometer) as Chronometer).base =
                SystemClock.elapsedRealtime()
            if (AudioEffectService.lastToggleTime == 0L)
                AudioEffectService.lastToggleTime =
                    (findView(R.id.chronometer) as Chronometer).base
            else
                (findView(R.id.chronometer) as Chronometer).base =
                    AudioEffectService.lastToggleTime

            (findView(R.id.chronometer) as Chronometer).onChronometerTickListener = Chronometer.OnChronometerTickListener { chronometer ->
                val elapsedMillis = SystemClock.elapsedRealtime() - chronometer.base
                // Each tick shows whole seconds and rechecks free storage. Dropping below 50 MB
                // during a recording shows a toast and stops the service.
                chronometer.text = requireContext().formatElapsed(elapsedMillis / 1000)
                // check enough space to continue recording

                val freeSpaceInMB = Environment.getDataDirectory().freeSpaceInMb()
                if (freeSpaceInMB < 50) {
                    Toast.makeText(
                        context,
                        getString(R.string.errorNoMoreSpaceTitle),
                        Toast.LENGTH_SHORT
                    ).show()
                    AudioEffectService.stopEffectService(requireContext())
                }
            }
            (findView(R.id.chronometer) as Chronometer).start()

        } else {
            (findView(R.id.chronometer) as Chronometer).stop()
            // Reset to 0 so the next recording stores a fresh start time instead of resuming the
            // old one.
            AudioEffectService.lastToggleTime = 0
            (findView(R.id.recordingCounter) as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * There are four states, from power on/off and recording on/off. Only the recording states
     * start or stop the timer, and only the power-off non-recording state resets the radio image.
     * The record toggle is enabled and fully opaque only while the power is off, and drawn at 0.7
     * alpha while on.
     */
    fun updatePowerButton(isOn: Boolean) {
        powerOn = isOn
        if (isOn) {
            if (recording) {
                (findView(R.id.powerBtn) as TextView?)!!.text = getString(R.string.stopPowerBtn)
                (findView(R.id.powerBtn) as TextView)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorUnSelectedText
                        )
                    )
                (findView(R.id.powerBtn) as TextView?)!!
                    .setBackgroundResource(R.drawable.recording_button_shape_red_stop)
                toggleRecordingTimer(true)

            } else {
                (findView(R.id.powerBtn) as TextView?)!!.text = getString(R.string.stopPowerBtn)
                (findView(R.id.powerBtn) as TextView)
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorUnSelectedText
                        )
                    )
                (findView(R.id.powerBtn) as TextView?)!!
                    .setBackgroundResource(R.drawable.recording_button_shape_red_stop)

            }
        } else {
            if (recording) {
                (findView(R.id.powerBtn) as TextView?)!!.text = getString(R.string.startPowerBtn)
                (findView(R.id.powerBtn) as TextView?)!!
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.powerBtnRed))
                (findView(R.id.powerBtn) as TextView?)!!
                    .setBackgroundResource(R.drawable.recording_button_shape_red)
                toggleRecordingTimer(false)

            } else {
                (findView(R.id.powerBtn) as TextView?)!!.text = getString(R.string.startPowerBtn)
                (findView(R.id.powerBtn) as TextView?)!!
                    .setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.powerBtnGreen
                        )
                    )
                (findView(R.id.powerBtn) as TextView?)!!
                    .setBackgroundResource(R.drawable.recording_button_shape_green)

                (findView(R.id.imvRadio) as ImageView?)!!.setImageResource(R.drawable.ic_radio_off)

            }
        }

        (findView(R.id.recordRadioBtn) as RadioButton).isEnabled = powerOn == false
        (findView(R.id.recordRadioBtnCircle) as RelativeLayout).alpha = if (powerOn == false) 1.0f else 0.7f
    }

    /**
     * Returns false only when the earphone mic was requested but is unavailable, after falling
     * back to the phone mic. A phone mic request while the phone mic is unavailable changes
     * nothing and still returns true.
     */
    fun setMicType(micType: MicType): Boolean {
        if (micType == MicType.PHONE_MIC) {
            if (requireContext().isMicTypeAvailable(MicType.PHONE_MIC)) {
                this.micType = MicType.PHONE_MIC
                (findView(R.id.micSelectionIcon) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_mic_50)
                (findView(R.id.selectMic) as AutofitTextView)
                    .setText(getText(R.string.selectPhoneMic))
            }
        } else if (micType == MicType.EARPHONE_MIC) {
            if (requireContext().isMicTypeAvailable(MicType.EARPHONE_MIC)) {
                this.micType = MicType.EARPHONE_MIC
                (findView(R.id.micSelectionIcon) as ImageView)
                    .setImageResource(R.drawable.ic_baseline_headset_mic_50)
                (findView(R.id.selectMic) as AutofitTextView)
                    .setText(getText(R.string.selectEarphoneMic))
            } else {
                setMicType(MicType.PHONE_MIC)
                return false
            }
        }
        return true
    }

    // method to get cached view or find new view
    var viewCache: HashMap<Int, View?>? = null
    /**
     * The cache is keyed by view id. A lookup result of null is stored, but such an entry is
     * searched again on the next call. With no fragment view (before onCreateView or after
     * onDestroyView), it returns null without touching the cache.
     */
    fun findView(id: Int): View? {
        //cache
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    /**
     * When the fragment is shown, the record radio follows recording, subscriber is refreshed, and
     * the profile page (if created) reloads its profiles. When hidden, it does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        val params = Bundle()
        params.putString("screen_name", "HomeFragment")
        params.putString("screen_class", "HomeFragment")
        params.putLong("Subscriber", if (subscriber) 1L else 0L)
        val mainActivity = activity as MainActivity
        if (!hidden) {
            val radioButton = findView(R.id.recordRadioBtn) as RadioButton
            radioButton.isChecked = recording
            subscriber = hasActiveSubscription()

            val profileFragment = childFragmentManager.findFragmentByTag("f2") as HearingProfileFragment?
            if (profileFragment != null) {
                profileFragment.loadProfiles(getString(R.string.Profile))
            }
        }
    }

    /**
     * The whole update runs through runOnUiThread, so the view changes happen on the main thread
     * whichever thread the service calls from.
     */
    override fun onServiceStarted() {
        requireActivity().runOnUiThread {
            applyPowerState(this, true)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

                //Configure the physical devices (microphones)
                val devices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS)
                val ids = devices.map { devInfo -> devInfo.id }
                val types = devices.map { devInfo -> devInfo.type }

                //check whether the engine's current mic changed the mic selection
                val oldMicSelection = micType
                "micSelectionCallback, old mic= $oldMicSelection"

                // The id from AudioEngine.adipaer is matched against the current input ids, and -1
                // skips the check. For example, engine id 12 with ids [7, 12] and types
                // [TYPE_BUILTIN_MIC, TYPE_WIRED_HEADSET] gives EARPHONE_MIC and the headset icon.
                // An id matching no input leaves micType unchanged.
                val engineMicId = AudioEngine.adipaer()
                if (engineMicId != -1) {
                    for (idAndType in ids.zip(types)) {
                        if (engineMicId == idAndType.first) {
                            micType = if (idAndType.second == AudioDeviceInfo.TYPE_BUILTIN_MIC) {
                                MicType.PHONE_MIC
                            } else {
                                MicType.EARPHONE_MIC
                            }
                        }
                    }
                    if (oldMicSelection != micType) {
                        "MicSelectionCallback: change micSelection from $oldMicSelection to $micType"
                        if (micType == MicType.PHONE_MIC) {
                            (findView(R.id.micSelectionIcon) as ImageView).setImageResource(R.drawable.ic_baseline_mic_50)
                        } else if (micType == MicType.EARPHONE_MIC) {
                            (findView(R.id.micSelectionIcon) as ImageView).setImageResource(R.drawable.ic_baseline_headset_mic_50)
                        }
                    } else {
                        StringBuilder("MicSelectionCallback: no change, current mic is ").append(micType).toString()
                    }
                }
            }

            // Mic selection is locked while the service runs, and onServiceStopped unlocks it.
            setControlsEnabled(false)

            val volumeFragment = childFragmentManager.findFragmentByTag("f0") as VolumeFragment?
            if (requireContext().isBluetoothHeadsetConnected() && volumeFragment != null) {
                volumeFragment.setBottomControlsVisible(false)
            }

            if (volumeFragment != null) {
                // balanceMode 0 uses the single volume bar. Any other value ramps the left and
                // right bars separately. In both cases the bars jump to 0 at once, and a ramp
                // runnable is built from the earlier progress, the target reference and a 50 step.
                // It is then saved in hideRunnable and posted on the volume fragment's handler.
                if (volumeFragment.balanceMode == 0) {
                    val seekBar = volumeFragment.findChildView(R.id.volumeSeekBar) as VerticalRangeSeekBar
                    val initialProgress = seekBar.leftSeekBar.progress

                    val targetProgress = Ref.FloatRef().apply { element = 0.0f }
                    (volumeFragment.findChildView(R.id.volumeSeekBar) as VerticalRangeSeekBar).setProgress(targetProgress.element)
                    val step = 50L

                    val runnable = VolumeRampRunnable(volumeFragment, initialProgress, targetProgress, step)
                    volumeFragment.hideRunnable = runnable
                    volumeFragment.handler.post(runnable)
                }
                else {
                    val seekBarLeft = volumeFragment.findChildView(R.id.volumeSeekBarLeft) as VerticalRangeSeekBar
                    val initialProgressLeft = seekBarLeft.leftSeekBar.progress
                    val seekBarRight = volumeFragment.findChildView(R.id.volumeSeekBarRight) as VerticalRangeSeekBar
                    val initialProgressRight = seekBarRight.leftSeekBar.progress

                    val targetProgressLeft = Ref.FloatRef().apply { element = 0.0f }
                    val targetProgressRight = Ref.FloatRef().apply { element = 0.0f }
                    (volumeFragment.findChildView(R.id.volumeSeekBarLeft) as VerticalRangeSeekBar).setProgress(targetProgressLeft.element)
                    (volumeFragment.findChildView(R.id.volumeSeekBarRight) as VerticalRangeSeekBar).setProgress(targetProgressRight.element)
                    val step = 50L

                    val runnable = StereoVolumeRampRunnable(volumeFragment, initialProgressLeft, initialProgressRight, targetProgressLeft, targetProgressRight, step)
                    volumeFragment.hideRunnable = runnable
                    volumeFragment.handler.post(runnable)

                }
            }

            // In mono (volumeBalance 0), pEQ16LeftRight 0 skips the EQ. A value of 1 copies the
            // left bands into the right, any other value copies the right into the left, and then
            // 0 is stored. In stereo, any non-zero value skips the EQ, and 0 stores 1 and applies
            // it. For example, mono with 2 stored makes leftBands equal rightBands, stores 0 and
            // applies.
            val monoBalance = prefs!!.getInt(getString(R.string.volumeBalance), 0) == 0
            val pEQBasicAdvancedSelection = prefs!!.getInt(getString(R.string.pEQBasicAdvancedSelection), 0)

            // Value 1 means the advanced 16-band EQ. The basic selection sends nothing to
            // AudioEngine.caedcid here.
            if (pEQBasicAdvancedSelection == 1) { // not basic selection
                val presets = EqualizerFragment.Presets

                val context = requireContext()
                val sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_mode), Context.MODE_PRIVATE)!!
                val selected: Int = sharedPreferences.getInt(context.getString(R.string.pEQ16LeftRight), 0)
                var skipEQApplication = false
                if (monoBalance) {
                    if (selected == 0) {
                        skipEQApplication = true
                    } else {
                        if (selected == 1) {
                            presets.rightBands = presets.leftBands
                        } else {
                            presets.leftBands = presets.rightBands
                        }
                        sharedPreferences.edit()
                            .putInt(context.getString(R.string.pEQ16LeftRight), 0)
                            .apply()
                    }
                } else {
                    if (selected != 0) {
                        skipEQApplication = true
                    } else {
                        sharedPreferences.edit()
                            .putInt(context.getString(R.string.pEQ16LeftRight), 1)
                            .apply()
                    }
                }
                if (!skipEQApplication) {
                    StringBuilder("order of 16EQ: ").append(presets.leftBands.keys).append(" [0,0,0,0] ")
                        .append(presets.rightBands.keys).append(" [0,0,0,0]").toString()

                    // The packed layout is: left band values, four zeros, right band values, four
                    // zeros. With n values per side the array holds 2n+8 entries. Each Int is
                    // narrowed to Short, so values outside −32768..32767 wrap.
                    val separator = intArrayOf(0, 0, 0, 0)
                    val packedBands = presets.leftBands.values.toIntArray()
                        .plus(separator)
                        .plus(presets.rightBands.values.toIntArray())
                        .plus(separator)

                    val packedShorts = packedBands.map { it.toShort() }

                    // Call the JNI method
                    "apply short array 16EQ: $packedShorts"
                    AudioEngine.caedcid(packedShorts.toShortArray())
                }
            }
            (childFragmentManager.findFragmentByTag("f1") as ClarityFragment?)?.refreshControls()
            (childFragmentManager.findFragmentByTag("f2") as HearingProfileFragment?)?.setControlsEnabled(false)
            (childFragmentManager.findFragmentByTag("f2") as HearingProfileFragment?)?.refreshHearingTests()

            // While running, the EQ menu is disabled unless the selected test mode is TestMode.EQ,
            // in which case it is left as it was. onServiceStopped re-enables it under the same
            // condition.
            if (HearingProfileFragment.getSelection(requireContext()) != TestMode.EQ) {
                (activity as MainActivity).setEqMenuEnabled(false)
            }
        }
    }

    override fun onServiceStopped() {
        // Engine debug info is stored before the activity check, so it is saved even when the
        // fragment has no activity.
        prefs!!.edit().putString(getString(R.string.audioEngineDebugInfo),
            AudioEngine.debdeca()).apply()
        if (activity != null) {
            updatePowerButton(false)
            setControlsEnabled(true)
            val volumeFragment = childFragmentManager.findFragmentByTag("f0") as VolumeFragment?
            if (volumeFragment != null) {
                volumeFragment.setBottomControlsVisible(true)
            }

            (childFragmentManager.findFragmentByTag("f1") as ClarityFragment?)?.refreshControls()
            (childFragmentManager.findFragmentByTag("f2") as HearingProfileFragment?)?.setControlsEnabled(true)
            (childFragmentManager.findFragmentByTag("f2") as HearingProfileFragment?)?.refreshHearingTests()

            if (HearingProfileFragment.getSelection(requireContext()) != TestMode.EQ) {
                (activity as MainActivity).setEqMenuEnabled(true)
            }

            // The stop counter is increased by one on each stop while attached, and it is read
            // back right after for the rating check.
            val pressCount = prefs!!.getInt(
                getString(R.string.liveTalk_press_count),
                0
            )
            prefs!!.edit()
                .putInt(getString(R.string.liveTalk_press_count), pressCount + 1) //add one time
                .apply()

            val storedRating = prefs!!.getFloat(getString(R.string.pRating), 0f)

            val ratingInterval: Int = Constants.MAX_STEP_LIMIT

            val countryCode = resources.configuration.locales[0].country
            val isBrazil = countryCode == "BR"
            val isRussia = countryCode == "RU"

            val livePressCount = prefs!!.getInt(getString(R.string.liveTalk_press_count), 0)
            // The rating prompt needs a count that is a multiple of MAX_STEP_LIMIT, no stored
            // rating of 1 or more, an added fragment, and a locale country other than BR or RU.
            // For example, with a limit of 3, it prompts on the 3rd, 6th and later stops until a
            // rating is stored.
            if (livePressCount >= 1 && livePressCount % ratingInterval == 0 && storedRating < 1 && isAdded && !isBrazil && !isRussia) {
                val activity = activity as MainActivity
                val view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating_feedback, null, false)

                val builder = AlertDialog.Builder(activity)
                val dialog = builder.create()
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.setView(view)
                dialog.setCancelable(false)

                val preferences = (activity.applicationContext as MainApp).preferences
                val isSubscriber = activity.hasActiveSubscription()
                // The current subscription state is saved under pIsSubscriber before the dialog is
                // shown.
                preferences.edit()
                    .putBoolean(
                        activity.getString(R.string.pIsSubscriber),
                        isSubscriber
                    )
                    .apply()

                // Set up the RatingBar and buttons
                val ratingBar: RatingBar = view.findViewById(R.id.ratingBar)
                val btnConfirm: TextView = view.findViewById(R.id.confirm)
                val btnLater: TextView = view.findViewById(R.id.later)

                // Confirm hands the rating bar, preferences and dialog to RatingSubmitListener,
                // and Later only dismisses the dialog through DismissClickListener.
                btnConfirm.setOnClickListener(RatingSubmitListener(activity, preferences, ratingBar, dialog))

                btnLater.setOnClickListener(DismissClickListener(dialog))

                dialog.show()
            }
        }
    }
}
