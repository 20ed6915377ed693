/*
 * Hosts two sets of volume and fine-tune seek bars, a mono set and a left/right set, and
 * setSecondVolumeMode switches which one is visible. onResume attaches a listener to each bar,
 * restores every bar from prefs, and sends the stored values to AudioEngine. The listeners then
 * push values during drags and save them on release. setSecondVolumeMode rereads the same
 * preference keys, so the engine follows the layout that is showing. prefs is set in onViewCreated
 * and used by all listeners, so it must be assigned before the first touch.
 */
package app.hearing.profile

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.rating.Constants
import app.viewids.ViewIds
import com.jaygoo.widget.VerticalRangeSeekBar
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine

class VolumeFragment : Fragment() {

	/**
	 * Assigned in onViewCreated. Reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var prefs: SharedPreferences
	@JvmField val tag = "VolumeFragment"
	/**
	 * Set to 1 while the left/right layout is shown and 0 for mono. It follows the volumeBalance
	 * preference that setSecondVolumeMode writes.
	 */
	var balanceMode = 0
	private var monoVolume = 0
	private var leftVolume = 0
	private var rightVolume = 0

	private var monoTuning = 0
	private var leftTuning = 0
	private var rightTuning = 0

	/**
	 * Bound to the main looper, so anything posted to it runs on the UI thread.
	 */
	@JvmField val handler = Handler(Looper.getMainLooper())
	/**
	 * If set, onPause removes it from handler so it cannot run while the fragment is paused.
	 */
	@JvmField var hideRunnable: Runnable? = null
	/**
	 * Created on the first lookup. It can hold null for an id that was not found in the view.
	 */
	private var viewCache: HashMap<Int, View?>? = null

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_volume, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		// The preference file is named by the app_mode string resource and is shared by all
		// listeners through this field.
		prefs = requireActivity().getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE)
		val subStatus = if ((activity as MainActivity).isSubscribed) 1L else 0L
		(findCachedView(ViewIds.btnLR) as FrameLayout).setOnClickListener {
			val activity = activity as MainActivity
			val event = Bundle()
			event.putString("item_id", "HomeLRBtnPressed")
			event.putLong("Subscriber", subStatus)
			// Switches to the left/right layout. This persists mode 1 and resends the per-channel
			// values to the engine.
			setSecondVolumeMode(true)
		}

		(findCachedView(ViewIds.btnPressedLR) as FrameLayout).setOnClickListener {
			// Returns to mono, which persists mode 0 and sends the mono values to both channels.
			setSecondVolumeMode(false)
		}
	}

	// Binds the seek bars and restores the saved levels
	override fun onResume() {
		super.onResume()

		val volumeSeekBar = findCachedView(ViewIds.volumeSeekBar) as VerticalRangeSeekBar
		volumeSeekBar.setOnRangeChangedListener(VolumeBarListener(this))

		val tuningSeekbar = findCachedView(ViewIds.tuningSeekbar) as VerticalRangeSeekBar
		tuningSeekbar.setOnRangeChangedListener(TuningBarListener(this))

		(findCachedView(ViewIds.volumeSeekBarLeft) as VerticalRangeSeekBar).setOnRangeChangedListener(LeftVolumeListener(this))
		(findCachedView(ViewIds.volumeSeekBarRight) as VerticalRangeSeekBar).setOnRangeChangedListener(RightVolumeListener(this))
		(findCachedView(ViewIds.tuningSeekbarLeft) as VerticalRangeSeekBar).setOnRangeChangedListener(LeftFineTuneListener(this))
		(findCachedView(ViewIds.tuningSeekbarRight) as VerticalRangeSeekBar).setOnRangeChangedListener(RightFineTuneListener(this))
		// Volumes default to Constants.DEFAULT_VOLUME_BOOST and fine-tune values to 0 when nothing has been
		// saved yet.
		monoVolume = prefs.getInt(getString(R.string.current_mono_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
		leftVolume = prefs.getInt(getString(R.string.current_left_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
		rightVolume = prefs.getInt(getString(R.string.current_right_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
		monoTuning = prefs.getInt(getString(R.string.mono_fine_tune), 0)
		leftTuning = prefs.getInt(getString(R.string.left_fine_tune), 0)
		rightTuning = prefs.getInt(getString(R.string.right_fine_tune), 0)

		(findCachedView(ViewIds.volumeSeekBar) as VerticalRangeSeekBar).setProgress(monoVolume.toFloat())
		(findCachedView(ViewIds.volumeSeekBarLeft) as VerticalRangeSeekBar).setProgress(leftVolume.toFloat())
		(findCachedView(ViewIds.volumeSeekBarRight) as VerticalRangeSeekBar).setProgress(rightVolume.toFloat())
		// The left/right values are sent here regardless of mode, but setSecondVolumeMode below
		// sends again based on the saved mode. The engine therefore ends up with the mode's
		// values.
		AudioEngine.biblbio(leftVolume.toShort(), rightVolume.toShort())

		(findCachedView(ViewIds.tuningSeekbar) as VerticalRangeSeekBar).setProgress(monoTuning.toFloat())
		(findCachedView(ViewIds.tuningSeekbarLeft) as VerticalRangeSeekBar).setProgress(leftTuning.toFloat())
		(findCachedView(ViewIds.tuningSeekbarRight) as VerticalRangeSeekBar).setProgress(rightTuning.toFloat())
		AudioEngine.blennbon(leftTuning.toShort(), rightTuning.toShort())

		// Any stored value other than 1, including an absent key (default 0), selects mono.
		val mode = prefs.getInt(getString(R.string.volumeBalance), 0)
		setSecondVolumeMode(mode == 1)

		val event = Bundle()
		event.putString("screen_name", "VolumeFragment")
		event.putString("screen_class", "VolumeFragment")
		event.putLong("Subscriber", if ((activity as MainActivity).isSubscribed) 1 else 0)
		val activity = activity as MainActivity
	}

	// Cancels the pending hide task
	override fun onPause() {
		super.onPause()
		// Only removes the callback, and does nothing when hideRunnable is null.
		hideRunnable?.let { handler.removeCallbacks(it) }
	}

	// Drops the cached view lookups
	override fun onDestroyView() {
		super.onDestroyView()
		// Cached views belong to the destroyed hierarchy. Clearing the map makes the next lookup
		// search the new view, since the fragment can outlive its view.
		viewCache?.clear()
	}

	// Looks up a view of this fragment once and keeps it for later calls
	fun findCachedView(id: Int): View? {
		// The map is created lazily, so lookups work even after clear or before any view exists.
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var view = viewCache!![id]
		// A cached null looks the same as a miss, so an id absent from the layout is searched
		// again on every call.
		if (view == null) {
			// Returns null before onCreateView or after the view is gone, and caches nothing in
			// that case. The callers' casts then fail on that null.
			val root = getView() ?: return null
			view = root.findViewById<View>(id)
			viewCache!![id] = view
		}
		return view
	}

	/**
	 * Same result as findCachedView, and it shares its cache.
	 */
	fun findChildView(id: Int): View? = findCachedView(id)

	/**
	 * true shows the left/right layout, stores mode 1, and sends the left and right volume and
	 * fine-tune as separate pairs. false shows the mono layout, stores mode 0, and sends the mono
	 * values to both channels. It uses the same defaults as onResume, DEFAULT_VOLUME_BOOST for
	 * volumes and 0 for fine-tune, so an unsaved state gives identical engine calls either way.
	 */
	fun setSecondVolumeMode(enable: Boolean) {
		if (enable) {
			(findCachedView(ViewIds.main_volume) as RelativeLayout).visibility = View.GONE
			(findCachedView(ViewIds.second_volume) as RelativeLayout).visibility = View.VISIBLE
			balanceMode = 1
			prefs.edit().putInt(getString(R.string.volumeBalance), 1).apply()
			leftVolume = prefs.getInt(getString(R.string.current_left_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
			rightVolume = prefs.getInt(getString(R.string.current_right_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
			AudioEngine.biblbio(leftVolume.toShort(), rightVolume.toShort())

			leftTuning = prefs.getInt(getString(R.string.left_fine_tune), 0)
			rightTuning = prefs.getInt(getString(R.string.right_fine_tune), 0)
			AudioEngine.blennbon(leftTuning.toShort(), rightTuning.toShort())
		} else {
			(findCachedView(ViewIds.main_volume) as RelativeLayout).visibility = View.VISIBLE
			(findCachedView(ViewIds.second_volume) as RelativeLayout).visibility = View.GONE
			balanceMode = 0
			prefs.edit().putInt(getString(R.string.volumeBalance), 0).apply()
			monoVolume = prefs.getInt(getString(R.string.current_mono_volume_boost), Constants.DEFAULT_VOLUME_BOOST)
			AudioEngine.biblbio(monoVolume.toShort(), monoVolume.toShort())

			monoTuning = prefs.getInt(getString(R.string.mono_fine_tune), 0)
			AudioEngine.blennbon(monoTuning.toShort(), monoTuning.toShort())
		}
	}

	/**
	 * The left/right button and the bottom container are always shown or hidden together.
	 */
	fun setBottomControlsVisible(visible: Boolean) {
		if (visible) {
			(findCachedView(ViewIds.btnLR) as FrameLayout).visibility = View.VISIBLE
			(findCachedView(ViewIds.bottom_con) as LinearLayout).visibility = View.VISIBLE
		} else {
			(findCachedView(ViewIds.btnLR) as FrameLayout).visibility = View.GONE
			(findCachedView(ViewIds.bottom_con) as LinearLayout).visibility = View.GONE
		}
	}
}
