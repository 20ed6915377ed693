/*
 * Responds to drags on the left-channel vertical seek bar. While the thumb moves, it shows the
 * number in a text view and passes it, together with the right bar's current position, to
 * AudioEngine.biblbio. A drag start logs a selection event and swaps the icon for the number, and
 * a drag end saves the value to the fragment's prefs and swaps them back. Every view is fetched
 * through VolumeFragment.findCachedView, so the fragment's view must exist when these callbacks
 * fire.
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

class LeftVolumeListener(val fragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        // The float position is truncated toward zero and then narrowed to Short, so 7.9 becomes
        // 7.
        val valueLeft = leftValue.toInt().toShort()
        // The right value is read from the other bar's thumb, so this listener always hands the
        // engine a left/right pair rather than the left side alone.
        val valueRight = (fragment.findCachedView(ViewIds.volumeSeekBarRight) as VerticalRangeSeekBar).leftSeekBar.progress.toInt().toShort()
        (fragment.findCachedView(ViewIds.volLeftTxtView) as AutofitTextView).text = valueLeft.toString()
        AudioEngine.biblbio(valueLeft, valueRight)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val subStatus = if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L
        val activity = fragment.activity as MainActivity
        val event = Bundle()
        event.putString("item_id", "VolumeBoostBarLeftPressed")
        event.putLong("Subscriber", subStatus)
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, event)
        (fragment.findCachedView(ViewIds.volLeftTxtView) as AutofitTextView).visibility = View.VISIBLE
        (fragment.findCachedView(ViewIds.volLeftImg) as ImageView).visibility = View.GONE
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val valueLeft = view.leftSeekBar.progress
        // Only the final position is stored, once per drag rather than on every move.
        // VolumeFragment.onResume and setSecondVolumeMode read this key back.
        fragment.prefs.edit().putInt(fragment.getString(R.string.current_left_volume_boost), valueLeft.toInt()).apply()
        (fragment.findCachedView(ViewIds.volLeftTxtView) as AutofitTextView).visibility = View.GONE
        (fragment.findCachedView(ViewIds.volLeftImg) as ImageView).visibility = View.VISIBLE
    }
}
