/*
 * Drives the right fine-tune seek bar and matches LeftFineTuneListener with the sides swapped. On
 * each range change it reads the left bar's current progress and passes both values to
 * AudioEngine.blennbon, left first. It also shows the right value in its label. Touch start logs
 * an analytics event and swaps the right icon for the label. Touch stop stores the progress under
 * the right fine-tune key and brings the icon back.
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

class RightFineTuneListener(private val fragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, fromUser: Boolean) {
        val leftBar =
            fragment.requireView().findViewById<VerticalRangeSeekBar>(ViewIds.tuningSeekbarLeft)
        // The left bar is read through its left thumb. Float progress is truncated, so 12.6
        // becomes 12, before it is narrowed to Short.
        val leftCurrentValue = leftBar.leftSeekBar.progress.toInt().toShort()
        // the right bar has a single thumb, so its value is the left one
        val rightCurrentValue = leftValue.toInt().toShort()
        fragment.requireView().findViewById<AutofitTextView>(ViewIds.tuneRightTxtView)
            .text = rightCurrentValue.toString()
        AudioEngine.blennbon(leftCurrentValue, rightCurrentValue)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        // Sends 1L or 0L from the activity's isSubscribed as the Subscriber parameter.
        val isPremium = (if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L)
        (fragment.activity as MainActivity).firebaseAnalytics
            .logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
                param(FirebaseAnalytics.Param.ITEM_ID, "TuningBarRightPressed")
                param("Subscriber", isPremium)
            }
        // Hides the icon and shows the numeric label in its place; onStopTrackingTouch reverses this.
        fragment.requireView().findViewById<ImageView>(ViewIds.tuneRightImg).visibility = View.GONE
        fragment.requireView().findViewById<AutofitTextView>(ViewIds.tuneRightTxtView).visibility =
            View.VISIBLE
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        // The stored value is read from the same left thumb that onRangeChanged reports. It is
        // saved only once, when the touch ends.
        val progress = view.leftSeekBar.progress.toInt()
        // The fragment's prefs must be set before any touch, because of the non-null assertion;
        // apply commits the edit without blocking.
        fragment.prefs!!.edit().putInt(fragment.getString(R.string.right_fine_tune), progress).apply()
        fragment.requireView().findViewById<ImageView>(ViewIds.tuneRightImg).visibility =
            View.VISIBLE
        fragment.requireView().findViewById<AutofitTextView>(ViewIds.tuneRightTxtView).visibility =
            View.GONE
    }
}
