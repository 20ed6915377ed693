/*
 * Starts the app's process-wide services and exposes shared singletons built against this
 * Application. onCreate configures Parse from the map returned by AudioEngine.decimdel and records
 * a user id asynchronously. It then attaches process lifecycle observers and blocks until the disk
 * executor has loaded the saved SettingsState. From that state and the saved preferences it packs
 * a short array that is handed to AudioEngine together with the device's output stream values and
 * a retry count, and finally it bumps a launch counter.
 */
package com.main.amihear.main

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import androidx.lifecycle.ProcessLifecycleOwner
import app.hearing.profile.HearingProfileFragment
import app.hearing.profile.TestMode
import app.model.RatingResultObject
import app.model.SettingsState
import app.model.SurveyObject
import app.rating.AppExecutors
import app.hearing.core.utils.isBluetoothHeadsetConnected
import app.hearing.core.utils.toShortValue
import app.rating.toRoundedInt
import app.rating.Constants
import app.rating.ProfileLoader
import app.subscription.data.SubscriptionRepository
import app.subscription.data.local.LocalSubscriptionDataSource
import app.subscription.data.remote.RemoteSubscriptionDataSource
import app.subscription.data.remote.api.SubscriptionApi
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.amihear.R
import com.main.amihear.database.AdvancedHearingAidDatabase
import com.main.amihear.subscription.billing.BillingClientLifecycle
import com.main.amihear.subscription.data.disk.db.AppDatabase
import com.main.amihear.utils.AudioBroadcastReceiver
import com.main.audiotool.AudioEngine
import com.parse.Parse
import com.parse.ParseObject
import com.parse.ParseUser
import kotlin.jvm.internal.Ref
import java.util.concurrent.FutureTask
import unnamed.CustomizedExceptionHandler

class MainApp : Application() {

    /**
     * Obtained from the same AppExecutors.getInstance() that onCreate calls directly, and shared
     * with the subscription data sources.
     */
    val appExecutors: AppExecutors = AppExecutors.getInstance()

    fun getBillingClientLifecycle(): BillingClientLifecycle {

        return BillingClientLifecycle.getInstance(this)
    }

    val billingClientLifecycle: BillingClientLifecycle @JvmName("billingClientLifecycle") get() = getBillingClientLifecycle()

    fun getDatabase(): AdvancedHearingAidDatabase {
        return AdvancedHearingAidDatabase.getInstance(this)
    }

    val database: AdvancedHearingAidDatabase @JvmName("database") get() = getDatabase()

    /**
     * Every read looks up the private preferences file named by the app_mode string resource;
     * onCreate and the id listener all go through this getter.
     */
    val preferences: SharedPreferences
        get() = getSharedPreferences(
            getString(
                R.string.app_mode
            ), Context.MODE_PRIVATE
        )

    /**
     * Wires a SubscriptionRepository from a local source backed by AppDatabase (not
     * AdvancedHearingAidDatabase), a remote source using SubscriptionApi.getService(), and the
     * billing lifecycle singleton; getViewModel simply calls this.
     */
    fun createAudioComponent(): SubscriptionRepository {


        return SubscriptionRepository.getInstance(
            LocalSubscriptionDataSource.getInstance(
                appExecutors,
                AppDatabase.getInstance(this)
            ),
            RemoteSubscriptionDataSource.getInstance(
                appExecutors,
                SubscriptionApi.getService()
            ), getBillingClientLifecycle()
        )
    }

    fun getViewModel() = createAudioComponent()

    override fun onCreate() {

        // Installed before anything else, so a throw anywhere later in onCreate reaches this
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(CustomizedExceptionHandler("StackTraces"));

        super.onCreate()
        // The entries under the three keys read below configure the Parse client.
        val map = AudioEngine.decimdel()

        // Both subclasses are registered before Parse.initialize, which is the order the Parse SDK
        // expects.
        ParseObject.registerSubclass(SurveyObject::class.java)
        ParseObject.registerSubclass(RatingResultObject::class.java)

        val parseConfiguration = Parse.Configuration.Builder(this)
            .applicationId(map["back4app_app_id"])
            .clientKey(map["back4app_client_key"])
            .server(map["back4app_server_url"])
            .build()
        Parse.initialize(parseConfiguration)

        // stores the obtained id as user id, falls back to the Android id
        val onIdComplete = object : OnCompleteListener<String> {
            override fun onComplete(task: Task<String>) {
                if (task.isSuccessful) {
                    val iid = task.result

                    preferences.edit().putString(getString(R.string.pUserId), iid).apply()

                } else {
                    val mAndroidId =
                        Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

                    preferences.edit().putString(getString(R.string.pUserId), mAndroidId)
                        .apply()

                }


            }
        }
        // The listener runs on the main thread once the id task finishes, so pUserId may still be
        // unset when onCreate returns.
        FirebaseAnalytics.getInstance(this).appInstanceId.addOnCompleteListener(TaskExecutors.MAIN_THREAD, onIdComplete)




        ParseUser.enableRevocableSessionInBackground()

        // Both observers receive process-wide lifecycle events rather than those of a single
        // activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(getBillingClientLifecycle())
        ProcessLifecycleOwner.get().lifecycle.addObserver(AudioBroadcastReceiver.getInstance(this))


        AudioEngine.ababs()

        val context: Context = applicationContext

        //init preset
        val sharedPreferences =
            (context.applicationContext as MainApp).preferences
        val database = (context.applicationContext as MainApp).getDatabase()

        // Layout: 0-10 left thresholds from threshold125 to threshold8000, 15-25 the same for the
        // right ear, 30-32 mode flags, 34 slow play, 35 LOW_LEVEL, 36-37 volume boosts, 38-40
        // bass, middle and treble, 43 volume percent, 44 mode code, 46-47 fine tune, 48 test
        // selection. Index 49 is written, so MAX_VOLUME must be at least 50; slots not written
        // stay 0.
        val profile = ShortArray(Constants.MAX_VOLUME)

        // A holder lets ProfileLoader replace the state on the disk thread; if it never sets
        // element, the empty SettingsState created here is what gets packed.
        val settingsStateRef = Ref.ObjectRef<SettingsState>()
        settingsStateRef.element = SettingsState()

        AppExecutors.getInstance().diskIO.execute(
            ProfileLoader(
                "initializeAudioEngine",
                sharedPreferences,
                context,
                database,
                settingsStateRef
            )
        )
        // waits for the loader: the disk executor runs its tasks in turn
        FutureTask<Unit> {}.also { AppExecutors.getInstance().diskIO.execute(it) }.get()
        // Read only after get() has returned, so the loader's write is complete.
        val state: SettingsState = settingsStateRef.element

        profile[0] = state.leftThresholds.threshold125.toInt().toShort()
        profile[1] = state.leftThresholds.threshold250.toInt().toShort()
        profile[2] = state.leftThresholds.threshold500.toInt().toShort()
        profile[3] = state.leftThresholds.threshold750.toInt().toShort()
        profile[4] = state.leftThresholds.threshold1000.toInt().toShort()
        profile[5] = state.leftThresholds.threshold1500.toInt().toShort()
        profile[6] = state.leftThresholds.threshold2000.toInt().toShort()
        profile[7] = state.leftThresholds.threshold3000.toInt().toShort()
        profile[8] = state.leftThresholds.threshold4000.toInt().toShort()
        profile[9] = state.leftThresholds.threshold6000.toInt().toShort()
        profile[10] = state.leftThresholds.threshold8000.toInt().toShort()

        profile[11] = 0
        profile[12] = 0
        profile[13] = 0
        profile[14] = 0

        profile[15] = state.rightThresholds.threshold125.toInt().toShort()
        profile[16] = state.rightThresholds.threshold250.toInt().toShort()
        profile[17] = state.rightThresholds.threshold500.toInt().toShort()
        profile[18] = state.rightThresholds.threshold750.toInt().toShort()
        profile[19] = state.rightThresholds.threshold1000.toInt().toShort()
        profile[20] = state.rightThresholds.threshold1500.toInt().toShort()
        profile[21] = state.rightThresholds.threshold2000.toInt().toShort()
        profile[22] = state.rightThresholds.threshold3000.toInt().toShort()
        profile[23] = state.rightThresholds.threshold4000.toInt().toShort()
        profile[24] = state.rightThresholds.threshold6000.toInt().toShort()
        profile[25] = state.rightThresholds.threshold8000.toInt().toShort()

        profile[26] = 0
        profile[27] = 0
        profile[28] = 0
        profile[29] = 0

        // With nothing saved the mode defaults to indoor.
        val currentMode = sharedPreferences.getString(context.getString(R.string.current_mode), context.getString(R.string.indoor))

        // Example: outdoor sets 30-32 to 1,1,1 and indoor to 1,0,1, while tv and pNoPremiumMode
        // set 0,0,0. A mode matching none of these leaves the default zeros.
        if (currentMode == context.getString(R.string.indoor)) {
            profile[30] = 1
            profile[31] = 0
            profile[32] = 1

        } else if (currentMode == context.getString(R.string.outdoor)) {
            profile[30] = 1
            profile[31] = 1
            profile[32] = 1

        } else if (currentMode == context.getString(R.string.tv)) {
            profile[30] = 0
            profile[31] = 0
            profile[32] = 0

        } else if (currentMode == context.getString(R.string.pNoPremiumMode)) {
            profile[30] = 0
            profile[31] = 0
            profile[32] = 0
        }

        profile[33] = 0

        val slowPlay = sharedPreferences.getBoolean(context.getString(R.string.pSlowPlay), false)
        profile[34] = if (slowPlay) 1 else 0


        profile[35] = Constants.LOW_LEVEL.toShort()

        // Both boosts fall back to DEFAULT_VOLUME_BOOST; toShort keeps only the low 16 bits of the
        // stored Int.
        val leftVolume = sharedPreferences.getInt(
            context.getString(R.string.current_left_volume_boost),
            Constants.DEFAULT_VOLUME_BOOST
        )
        val rightVolume = sharedPreferences.getInt(
            context.getString(R.string.current_right_volume_boost),
            Constants.DEFAULT_VOLUME_BOOST
        )

        profile[36] = leftVolume.toShort()
        profile[37] = rightVolume.toShort()



        val bass = sharedPreferences.getInt(context.getString(R.string.pBass), 0)
        val middle = sharedPreferences.getInt(context.getString(R.string.pMiddle), 0)
        val treble = sharedPreferences.getInt(context.getString(R.string.pTreble), 0)

        profile[38] = bass.toShort()
        profile[39] = middle.toShort()
        profile[40] = treble.toShort()

        profile[41] = 0
        profile[42] = 0

        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (context.isBluetoothHeadsetConnected()) {
            //BT volume, stream 6 is the Bluetooth SCO stream
            val currentVolume = sharedPreferences.getInt(
                context.getString(R.string.btVolume),
                (Constants.DEFAULT_VOLUME_SHARE * audioManager.getStreamMaxVolume(6)).toRoundedInt()
            )
            // Stored as a percentage of the stream maximum, truncated. For example, a saved 9 with
            // a maximum of 15 gives 60. When nothing is saved, the default is DEFAULT_VOLUME_SHARE times the
            // maximum.
            profile[43] = (100 * (currentVolume.toDouble() / audioManager.getStreamMaxVolume(
                6
            ))).toInt().toShort()
        } else {
            //Normal
            val currentVolume = sharedPreferences.getInt(
                context.getString(R.string.hardwareVolume),
                (Constants.DEFAULT_VOLUME_SHARE * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toRoundedInt()
            )
            profile[43] = (100 * (currentVolume.toDouble() / audioManager.getStreamMaxVolume(
                AudioManager.STREAM_MUSIC
            ))).toInt().toShort()
        }



        // Example: indoor gives 0, outdoor 1 and tv 2. pNoPremiumMode or any other string keeps 0,
        // the same code as indoor, even though its flags at 30-32 differ from indoor's.
        var mode = 0

        if (currentMode == context.getString(R.string.indoor)) {
            mode = 0
        } else if (currentMode == context.getString(R.string.outdoor)) {
            mode = 1
        } else if (currentMode == context.getString(R.string.tv)) {
            mode = 2
        }

        profile[44] = mode.toShort()

        val number: Short = 15.toShortValue()
        profile[45] = number

        val leftFineTune = sharedPreferences.getInt(context.getString(R.string.left_fine_tune), 0)
        val rightFineTune = sharedPreferences.getInt(context.getString(R.string.right_fine_tune), 0)
        profile[46] = leftFineTune.toShort()
        profile[47] = rightFineTune.toShort()

        // === compares identity, which for an enum constant matches equality; any selection other
        // than HEARING_TEST gives 1.
        profile[48] = if (HearingProfileFragment.getSelection(context) === TestMode.HEARING_TEST) {
            0
        } else {
            1
        }

        profile[49] = 0

        val myAudioMgr = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The output sample rate and frames per buffer are parsed as decimal Integers. parseInt
        // throws on text that is not a number, which would end onCreate here.
        val nativeSampleRateString: String =
            myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE)
        val nativeSampleRate: Int = Integer.parseInt(nativeSampleRateString)
        val nativeSampleBufSizeString: String =
            myAudioMgr.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
        val nativeSampleBufSize: Int = Integer.parseInt(nativeSampleBufSizeString)
        // Stream values are set before the profile is passed, and the same array goes first to
        // amorambi and then to geogel.
        AudioEngine.setDefaultStreamValues(nativeSampleRate, nativeSampleBufSize)
        AudioEngine.amorambi(profile)

        AudioEngine.geogel(profile)

        // Below API 28, acacerb is never called and the retry count is fixed at 1. From API 28 up,
        // its true result gives 0 and false gives 1 plus a logged error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            val supportsAAudio = AudioEngine.acacerb()
            if (supportsAAudio) {
                Constants.retryCount = 0
            } else {
                Constants.retryCount = 1
                Log.e("SelectAndroidAudioAPIGroup", "can't choose opensles or aaudio")
            }
        } else {
            Constants.retryCount = 1
        }

        AudioEngine.acidacr(Constants.retryCount)


        // count app launches
        val openAppLaunchCount = preferences.getInt(getString(R.string.open_app_count), 1)
        preferences.edit().putInt(getString(R.string.open_app_count), openAppLaunchCount + 1).apply()


    }


}
