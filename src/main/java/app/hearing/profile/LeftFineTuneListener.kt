/*
 * Connects the left fine-tune seek bar to the audio engine, its numeric label and stored
 * preferences. On every range change it reads the right bar's current progress, so
 * AudioEngine.blennbon always gets a full left/right pair, and it writes the left value into the
 * label. Touch start logs an analytics event and swaps the left icon for the label. Touch stop
 * saves the progress and swaps them back.
 */
package app.hearing.profile

import android.view.View
import android.widget.ImageView
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine
import app.viewids.ViewIds
import com.jaygoo.widget.OnRangeChangedListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import me.grantland.widget.AutofitTextView

class LeftFineTuneListener(private val fragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, fromUser: Boolean) {
        // Float to Int drops the fraction, so 7.9 becomes 7, and the result is then narrowed to
        // Short for the engine call.
        val leftCurrentValue = leftValue.toInt().toShort()
        val rightBar =
            fragment.requireView().findViewById<VerticalRangeSeekBar>(ViewIds.tuningSeekbarRight)
        // The right bar's value comes from its left thumb, the same thumb RightFineTuneListener
        // saves.
        val rightCurrentValue = rightBar.leftSeekBar.progress.toInt().toShort()
        fragment.requireView().findViewById<AutofitTextView>(ViewIds.tuneLeftTxtView).text =
            leftCurrentValue.toString()
        // Arguments go left first, then right, the same order RightFineTuneListener uses.
        AudioEngine.blennbon(leftCurrentValue, rightCurrentValue)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        // The subscriber flag here comes from the activity's isSubscribed, not from a fragment
        // field.
        val isPremium = (if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L)
        (fragment.activity as MainActivity).firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "TuningBarLeftPressed")
                param("Subscriber", isPremium)
            }
        fragment.requireView().findViewById<ImageView>(ViewIds.tuneLeftImg).visibility = View.GONE
        fragment.requireView().findViewById<AutofitTextView>(ViewIds.tuneLeftTxtView).visibility =
            View.VISIBLE
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val progress = view.leftSeekBar.progress.toInt()
        // Progress is saved only when the touch ends, so one drag writes one value instead of one
        // per change. The fragment's prefs must be set before any touch, because of the non-null
        // assertion.
        fragment.prefs!!.edit().putInt(fragment.getString(R.string.left_fine_tune), progress).apply()
        fragment.requireView().findViewById<ImageView>(ViewIds.tuneLeftImg).visibility = View.VISIBLE
        fragment.requireView().findViewById<AutofitTextView>(ViewIds.tuneLeftTxtView).visibility =
            View.GONE
    }
}
