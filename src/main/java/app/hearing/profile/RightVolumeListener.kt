/*
 * Mirrors the left listener for the right-channel seek bar. Moving the thumb updates the right
 * text view and calls AudioEngine.biblbio with the left bar's current position and the new right
 * value. A drag start logs a selection event and shows the number in place of the icon. A drag end
 * stores the right value in the fragment's prefs and restores the icon, so the number is visible
 * only while the bar is being touched.
 */
package app.hearing.profile

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.viewids.ViewIds
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine
import me.grantland.widget.AutofitTextView

class RightVolumeListener(val fragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // The left value comes from the other bar, so the pair keeps the order left then right
        // even though this bar supplies the second value.
        val valueLeft = (fragment.findCachedView(ViewIds.volumeSeekBarLeft) as VerticalRangeSeekBar).leftSeekBar.progress.toInt().toShort()
        // This bar uses only its left thumb, which is why leftValue holds the right channel here.
        // A value such as 12.6 becomes 12.
        val valueRight = leftValue.toInt().toShort()

        (fragment.findCachedView(ViewIds.volRightTxtView) as AutofitTextView).text = valueRight.toString()
        AudioEngine.biblbio(valueLeft, valueRight)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val subStatus = if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L
        val activity = fragment.activity as MainActivity
        val event = Bundle()
        event.putString("item_id", "VolumeBoostBarRightPressed")
        event.putLong("Subscriber", subStatus)
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, event)
        (fragment.findCachedView(ViewIds.volRightImg) as ImageView).visibility = View.GONE
        (fragment.findCachedView(ViewIds.volRightTxtView) as AutofitTextView).visibility = View.VISIBLE
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val valueRight = view.leftSeekBar.progress
        // This key is read back when the fragment resumes or enters left/right mode, so this is
        // the value restored later.
        fragment.prefs.edit().putInt(fragment.getString(R.string.current_right_volume_boost), valueRight.toInt()).apply()
        (fragment.findCachedView(ViewIds.volRightImg) as ImageView).visibility = View.VISIBLE
        (fragment.findCachedView(ViewIds.volRightTxtView) as AutofitTextView).visibility = View.GONE
    }
}
