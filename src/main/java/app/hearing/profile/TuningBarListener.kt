/*
 * Handles the single fine-tune bar used in mono mode. Each move shows the value in the bar's own
 * indicator and passes it as both channels to AudioEngine.blennbon. A drag start logs a selection
 * event. A drag end stores the final position under the mono fine-tune key, which VolumeFragment
 * reads back in onResume and when mono mode is chosen.
 */
package app.hearing.profile

import android.os.Bundle
import app.viewids.ViewIds
import com.google.firebase.analytics.FirebaseAnalytics
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class TuningBarListener(val fragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        val value = leftValue.toInt().toShort()
        (fragment.findCachedView(ViewIds.tuningSeekbar) as VerticalRangeSeekBar).setIndicatorText(value.toString())
        // The same value goes to both channels, so a position of 5 sends (5, 5).
        AudioEngine.blennbon(value, value)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val subStatus = if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L
        val activity = fragment.activity as MainActivity
        val event = Bundle()
        event.putString("item_id", "TuningBarPressed")
        event.putLong("Subscriber", subStatus)
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM, event)
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val fineTune = view.leftSeekBar.progress
        // Saved only when the drag ends. A value changed without a touch release is not persisted
        // here.
        fragment.prefs.edit().putInt(fragment.getString(R.string.mono_fine_tune), fineTune.toInt()).apply()
    }
}
