/*
 * Collects survey answers, usage counters, audio settings and device details into one
 * SurveyObject. It then hands the survey to saveEventually, queues an email task on the network
 * executor and returns to MainActivity. exitSurvey and setSurveyTaken both delegate to the same
 * Activity extension, so they behave identically. showMsg only decides whether a confirmation
 * message extra is attached. Preference reads default to "", 0 or false when a key is absent, so
 * each field is written even when nothing was stored.
 */
package app.hearing.graph.background

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import app.model.SurveyObject
import app.rating.AppExecutors
import app.hearing.core.utils.isBluetoothHeadsetConnected
import app.rating.toRoundedInt
import app.rating.Constants
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class SurveyHelper {
    companion object {
        /**
         * Same body as setSurveyTaken; either name reaches endSurvey with the given showMsg.
         */
        fun exitSurvey(activity: Activity, showMsg: Boolean) = activity.endSurvey(showMsg)

        fun setSurveyTaken(activity: Activity, showMsg: Boolean) = activity.endSurvey(showMsg)

        /**
         * The receiver's application must be a MainApp, or the cast on the next line throws before
         * anything is collected.
         */
        fun Activity.endSurvey(showMsg: Boolean) {
            val prefs = (application as MainApp).preferences

            val mSurvey = SurveyObject()

            // Each string read defaults to "" and also maps a stored null to "", so these survey
            // fields never hold null.
            mSurvey.put("USER_ID", prefs.getString(getString(R.string.pUserId),"") ?: "")
            mSurvey.put("Q_WHAT_YOU_USE_AMIHEAR_FOR", prefs.getString(getString(R.string.pSurveyWhatDoYouUseAmiHearForAnswer),"") ?: "")
            mSurvey.put("Q_AMIHEAR_MAIN_BENEFIT", prefs.getString(getString(R.string.pSurveyMainBenefitAnswer),"") ?: "")
            mSurvey.put("Q_AMIHEAR_IMPROVE", prefs.getString(getString(R.string.pSurveyHowToImproveAnswer),"") ?: "")
            mSurvey.put("EMAIL", prefs.getString(getString(R.string.pSurveyEmail),"") ?: "")
            // The nullable helper results are normalized to "" in the same way as the preference
            // strings.
            mSurvey.put("COUNTRY", getCountryCode() ?: "")
            mSurvey.put("SUBSCRIBER", prefs.getBoolean(getString(R.string.pIsSubscriber), false))
            mSurvey.put("DATE_STARTED_USING_APP", prefs.getString(getString(R.string.pFirstOpenAppDay), "") ?: "")
            mSurvey.put("DATE_SURVEY_TAKEN", prefs.getString(getString(R.string.pDateSurveyTaken), "") ?: "")

            mSurvey.put("HOW_OFTEN_USE_APP", prefs.getInt(getString(R.string.pHowOftenUseApp), 0))
            // Counters default to 0 when the key was never written, so a user who never used a
            // feature reports 0.
            mSurvey.put("HOW_OFTEN_PRESS_LIVE_TALK", prefs.getInt(getString(R.string.liveTalk_press_count), 0))
            mSurvey.put("NUM_HEARING_TEST", getHearingTestCount())
            mSurvey.put("HEARING_TEST_RESULT", getHearingTestResults() ?: "")
            mSurvey.put("NUM_RECORDINGS", getRecordingCount())
            mSurvey.put("EQUALIZER_FREQUENCY_VALUES", getEqualizerSettings() ?: "")
            mSurvey.put("STEREO_MONO", getVolumeBalanceMode())
            mSurvey.put("CURRENT_MODE", prefs.getString(getString(R.string.current_mode),"") ?: "")
            mSurvey.put("NOISE_REDUCTION_LEVEL", getNoiseLevel())
            mSurvey.put("PHONE_MODEL", getDeviceInfo() ?: "")
            mSurvey.put("OS_VERSION", Build.VERSION.RELEASE)

            // The AudioEngine values are stored exactly as returned, with no null handling.
            mSurvey.put("APP_NUM", AudioEngine.dactyl())
            mSurvey.put("APP_VERSION", AudioEngine.damnde())

            mSurvey.put("MIC_SELECTION", getMicSelection() ?: "")

            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // These starting values are always replaced, because both branches below assign the
            // stream and the key.
            var volumeStream = 0
            var volumeKey = ""
            val volumeStreamMode: String
            // The headset check picks both the stream whose range is reported and the preference
            // key holding the saved level, so the two always describe the same output.
            if (isBluetoothHeadsetConnected()) {
                // Bluetooth SCO stream
                volumeStream = 6
                volumeKey = getString(R.string.btVolume)
                volumeStreamMode = "BT"
            } else {
                volumeStream = AudioManager.STREAM_MUSIC
                volumeKey = getString(R.string.hardwareVolume)
                volumeStreamMode = "Music"
            }
            // maxVolume first holds the stream maximum, only to compute the default, and is then
            // reused for the stored level.
            var maxVolume = audioManager.getStreamMaxVolume(volumeStream)
            // When no level was stored, the stream maximum is scaled by Constants.DEFAULT_VOLUME_SHARE and
            // rounded. The result is the level the survey reports.
            maxVolume = prefs.getInt(volumeKey, (maxVolume * Constants.DEFAULT_VOLUME_SHARE).toRoundedInt())

            // Written as "level / max - mode", for example "8 / 15 - Music"; the maximum is
            // queried again rather than kept from before.
            mSurvey.put("HARDWARE_VOLUME", "$maxVolume / ${audioManager.getStreamMaxVolume(volumeStream)} - $volumeStreamMode")

            mSurvey.put("AUDIO_INPUTS", prefs.getString(getString(R.string.inputInfo), "") ?: "")
            mSurvey.put("AUDIO_OUTPUTS", prefs.getString(getString(R.string.outputInfo), "") ?: "")
            mSurvey.put("USE_BT_SCO", prefs.getString(getString(R.string.usesBluetoothSCO), "") ?: "")
            mSurvey.put("AE_HEALTH", AudioEngine.damnddam())

            // A volumeBalance of 0 means one shared mono setting, so left and right get the same
            // values. Otherwise each ear has its own keys. Boost defaults to Constants.DEFAULT_VOLUME_BOOST and
            // fine tune defaults to 0.
            if (prefs.getInt(getString(R.string.volumeBalance), 0) == 0) {
                // Mono branch: one boost and one fine-tune value are read and copied to both ears.
                val volumeBoostLevel =
                    prefs.getInt(getString(R.string.current_mono_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
                val fineTuningLevel =
                    prefs.getInt(getString(R.string.mono_fine_tune), 0)
                mSurvey.put("VOLUME_BOOST_LEVEL_LEFT", volumeBoostLevel)
                mSurvey.put("VOLUME_BOOST_LEVEL_RIGHT", volumeBoostLevel)
                mSurvey.put("FINE_TUNING_LEVEL_LEFT", fineTuningLevel)
                mSurvey.put("FINE_TUNING_LEVEL_RIGHT", fineTuningLevel)
            } else {
                // Per-ear branch: each side has its own boost and fine-tune keys with the same
                // defaults as the mono case.
                val volumeBoostLevelL =
                    prefs.getInt(getString(R.string.current_left_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
                val volumeBoostLevelR =
                    prefs.getInt(getString(R.string.current_right_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
                val fineTuningLevelL = prefs.getInt(getString(R.string.left_fine_tune), 0)
                val fineTuningLevelR = prefs.getInt(getString(R.string.right_fine_tune), 0)
                mSurvey.put("VOLUME_BOOST_LEVEL_LEFT", volumeBoostLevelL)
                mSurvey.put("VOLUME_BOOST_LEVEL_RIGHT", volumeBoostLevelR)
                mSurvey.put("FINE_TUNING_LEVEL_LEFT", fineTuningLevelL)
                mSurvey.put("FINE_TUNING_LEVEL_RIGHT", fineTuningLevelR)
            }

            // The survey is handed over before the email task and navigation, so leaving the
            // screen does not skip it.
            mSurvey.saveEventually()

            val exec = AppExecutors.getInstance()
            // The task receives this Activity and runs on the network executor, so it may still be
            // running after MainActivity starts.
            exec.networkIO.execute(SendSurveyEmailTask(this))

            val intent = Intent(this, MainActivity::class.java)
            // With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
            // finished, which closes the survey screens.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (showMsg)
                // The extra's name is itself a string resource, so MainActivity must read it with
                // the same key to show the message.
                intent.putExtra(
                    getString(R.string.SnackbarMsg),
                    getString(R.string.Survey_Received)
                )
            startActivity(intent)
        }
    }
}
