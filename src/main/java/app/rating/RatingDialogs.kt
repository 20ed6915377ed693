/*
 * Drives the low-rating feedback flow and its ending. showLowRatingDialog opens the first dialog
 * with the stored star rating and the earlier "why" answer, and its continue button hands off to
 * LowRatingStep2Listener. endRatingProcess collects stored answers, usage counts, audio settings
 * and device data into a RatingResultObject and saves it. It then queues an email task that clears
 * both stored answers, and returns to MainActivity. All answers pass between steps through the
 * MainApp preferences.
 */
package app.rating

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import app.hearing.graph.background.*
import app.hearing.graph.background.SendRatingEmailTask
import app.model.RatingResultObject
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine
import kotlin.math.round

class RatingDialogs {

    companion object {

        /**
         * Requires the activity's application to be MainApp.
         */
        fun showLowRatingDialog(activity: Activity) {
            val preferences = (activity.application as MainApp).preferences
            //region ***dialog 1***
            val dialogTypeOneLayout = LayoutInflater.from(activity).inflate(R.layout.dialog_rating_result_low1, null, false)
            val dialogTypeOne = AlertDialog.Builder(activity).create()
            dialogTypeOne.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogTypeOne.setView(dialogTypeOneLayout)
            dialogTypeOne.setCancelable(true)

            val txtResponseExplanation = dialogTypeOneLayout.findViewById<View>(R.id.whyChooseThisRatingTxtView) as TextView
            val ratingStarsDialog = dialogTypeOneLayout.findViewById<View>(R.id.ratingBarResult) as RatingBar
            val txtDialogResponse = dialogTypeOneLayout.findViewById<View>(R.id.lowRatingResponseEditTxt) as EditText
            val btnContinue1 = dialogTypeOneLayout.findViewById<View>(R.id.confirmFeedbackBtn) as TextView

            // Defaults to 1 when no rating was stored. round keeps the Float type, so a stored 2.6
            // is shown as "3.0".
            val ratingTake = preferences.getFloat(activity.getString(R.string.pRating), 1f) // default 1
            txtResponseExplanation.text = activity.getString(R.string.ratingLowRatingExplanation, round(ratingTake).toString())
            // The listener is set before the rating is assigned, so assigning the stored rating
            // triggers it once with that value.
            ratingStarsDialog.onRatingBarChangeListener = RatingChangeListener(activity, txtResponseExplanation, preferences)
            ratingStarsDialog.rating = ratingTake

			// Attached before the saved answer is restored, so the restored text reaches the
			// watcher too.
			txtDialogResponse.addTextChangedListener(ReasonTextWatcher(activity, btnContinue1, preferences))

            // get previous answer from this question
            txtDialogResponse.setText(preferences.getString(activity.getString(R.string.pRatingWhyLowRating), ""))

            // The step-two listener dismisses this dialog after it shows its own.
            btnContinue1.setOnClickListener(LowRatingStep2Listener(activity, dialogTypeOne))
            //endregion
            dialogTypeOne.setOnCancelListener(DialogCancelListener(activity))
			dialogTypeOne.show()
        }

        /**
         * onSurveyComplete only decides whether the thank-you snackbar message is passed to
         * MainActivity.
         */
        fun endRatingProcess(activity: Activity, onSurveyComplete: Boolean) {
            val preferences = (activity.application as MainApp).preferences
            val ratingResult = RatingResultObject()

            // add fields
            ratingResult.put("RATING_GIVEN", preferences.getFloat(activity.getString(R.string.pRating), -1f))
            // getString on preferences returns String?, so the elvis operator turns null into an
            // empty string before it is added.
            ratingResult.put("EMAIL", preferences.getString(activity.getString(R.string.pSurveyEmail), "") ?: "")
            ratingResult.put("USER_ID", preferences.getString(activity.getString(R.string.pUserId), "") ?: "")
            ratingResult.put("Q_WHY_RATING", preferences.getString(activity.getString(R.string.pRatingWhyLowRating), "") ?: "")
            ratingResult.put("Q_HOW_IMPROVE", preferences.getString(activity.getString(R.string.pRatingHowImprove), "") ?: "")
            // Country, hearing test, recording, equalizer, balance, noise and mic values come from
            // Activity extension functions. Any that return null are sent as empty strings.
            ratingResult.put("COUNTRY", activity.getCountryCode() ?: "")
            ratingResult.put("SUBSCRIBER", preferences.getBoolean(activity.getString(R.string.pIsSubscriber), false))
            ratingResult.put("DATE_STARTED_USING_APP", preferences.getString(activity.getString(R.string.pFirstOpenAppDay), "") ?: "")
            ratingResult.put("DATE_SURVEY_TAKEN", preferences.getString(activity.getString(R.string.pDateSurveyTaken), "") ?: "")
            ratingResult.put("HOW_OFTEN_USE_APP", preferences.getInt(activity.getString(R.string.pHowOftenUseApp), 0))
            ratingResult.put("HOW_OFTEN_PRESS_LIVE_TALK", preferences.getInt(activity.getString(R.string.liveTalk_press_count), 0))
            ratingResult.put("NUM_HEARING_TEST", activity.getHearingTestCount())
            ratingResult.put("HEARING_TEST_RESULT", activity.getHearingTestResults() ?: "")
            ratingResult.put("NUM_RECORDINGS", activity.getRecordingCount())
            ratingResult.put("EQUALIZER_FREQUENCY_VALUES", activity.getEqualizerSettings() ?: "")
            ratingResult.put("STEREO_MONO", activity.getVolumeBalanceMode())
            ratingResult.put("CURRENT_MODE", preferences.getString(activity.getString(R.string.current_mode), "") ?: "")
            ratingResult.put("NOISE_REDUCTION_LEVEL", activity.getNoiseLevel())
            ratingResult.put("PHONE_MODEL", getDeviceInfo() ?: "")
            ratingResult.put("OS_VERSION", android.os.Build.VERSION.RELEASE)
            ratingResult.put("APP_NUM", AudioEngine.dactyl())
            ratingResult.put("APP_VERSION", AudioEngine.damnde())
            ratingResult.put("MIC_SELECTION", activity.getMicSelection() ?: "")
            
            // A volumeBalance of 0 reports the mono boost and fine tune for both ears. Each side
            // defaults to Constants.DEFAULT_VOLUME_BOOST boost and 0 fine tune when never set.
            if (preferences.getInt(activity.getString(R.string.volumeBalance), 0) == 0) {
                val currentMonoVolumeBoost = preferences.getInt(activity.getString(R.string.current_mono_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
                val recordMonoFineTune = preferences.getInt(activity.getString(R.string.mono_fine_tune), 0)

                ratingResult.put("VOLUME_BOOST_LEVEL_LEFT", currentMonoVolumeBoost)
                ratingResult.put("VOLUME_BOOST_LEVEL_RIGHT", currentMonoVolumeBoost)
                ratingResult.put("FINE_TUNING_LEVEL_LEFT", recordMonoFineTune)
                ratingResult.put("FINE_TUNING_LEVEL_RIGHT", recordMonoFineTune)
            }
            else {
                // Any nonzero volumeBalance, for example 1, reports separate left and right boost
                // and fine tune values.
                val currentLeftVolumeBoost = preferences.getInt(activity.getString(R.string.current_left_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
                val currentRightVolumeBoost = preferences.getInt(activity.getString(R.string.current_right_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
                val leftFineTune = preferences.getInt(activity.getString(R.string.left_fine_tune), 0)
                val rightFineTune = preferences.getInt(activity.getString(R.string.right_fine_tune), 0)

                ratingResult.put("VOLUME_BOOST_LEVEL_LEFT", currentLeftVolumeBoost)
                ratingResult.put("VOLUME_BOOST_LEVEL_RIGHT", currentRightVolumeBoost)
                ratingResult.put("FINE_TUNING_LEVEL_LEFT", leftFineTune)
                ratingResult.put("FINE_TUNING_LEVEL_RIGHT", rightFineTune)
            }

            ratingResult.saveEventually()

            // send email
            AppExecutors.getInstance().networkIO.execute(SendRatingEmailTask(activity) {
                val preferences = (activity.application as MainApp).preferences
                // clear the stored answers
                preferences.edit().putString(activity.getString(R.string.pRatingHowImprove), "").apply()
                preferences.edit().putString(activity.getString(R.string.pRatingWhyLowRating), "").apply()
            })

            val intent = Intent(activity, MainActivity::class.java)
            // CLEAR_TOP finishes any activities above an existing MainActivity in the task, so the
            // rating screens are not left on the back stack.
            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP)
            if (onSurveyComplete) {
                // The message is passed under the SnackbarMsg key, and only after a completed
                // survey.
                intent.putExtra(activity.getString(R.string.SnackbarMsg), activity.getString(R.string.Survey_ThankYou))
            }
            activity.startActivity(intent)
        }
    }
}
