/*
 * Handles the mono volume bar. Moving the thumb shows the value in the bar's indicator and passes
 * it as both channels to AudioEngine.biblbio. Releasing it stores the final position under the
 * mono volume key, which VolumeFragment restores on resume and when switching back to mono mode.
 */
package app.hearing.profile

import android.os.Bundle
import app.viewids.ViewIds
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class VolumeBarListener(val fragment: VolumeFragment) : OnRangeChangedListener {
    override fun onRangeChanged(view: RangeSeekBar, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
        val value = leftValue.toInt().toShort()
        (fragment.findCachedView(ViewIds.volumeSeekBar) as VerticalRangeSeekBar).setIndicatorText(value.toString())
        // Mono mode drives both channels equally, so 20 sends (20, 20). This replaces any separate
        // left and right levels until the mode changes.
        AudioEngine.biblbio(value, value)
    }

    override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val subStatus = if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L
        val activity = fragment.activity as MainActivity
        val event = Bundle()
        event.putString("item_id", "VolumeBoostBarPressed")
        event.putLong("Subscriber", subStatus)
    }

    override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        val volumeBoost = view.leftSeekBar.progress
        // The stored value is read with Constants.DEFAULT_VOLUME_BOOST as the fallback, so it
        // takes effect on the next resume.
        fragment.prefs.edit().putInt(fragment.getString(R.string.current_mono_volume_boost), volumeBoost.toInt()).apply()
    }
}
