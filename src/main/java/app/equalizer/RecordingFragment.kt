/*
 * Lists the recordings from the app's external recordings folder and plays them through
 * AudioEngine from a bottom sheet. onViewCreated loads allFiles once and wires the list adapter,
 * the sheet with its two-page pager and tabs, and the rename, delete, slow-play and edit controls,
 * most of them separate listener classes handed this fragment. Playback state lives in
 * currentPosition, playbackProgress and the companion's isPlaying. A main-thread Handler runs
 * resetPlayback when a recording's time is up. The Java dialog listeners reach allFiles, the
 * adapter and currentPosition directly, and the companion functions are static so those listeners
 * can call them.
 */
package app.equalizer

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Switch
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.rating.hasActiveSubscription
import app.rating.toName
import app.recording.list.RecordingListAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.main.amihear.R
import com.main.audiotool.AudioEngine
import java.io.File

/**
 * The Recordings tab: the recordings newest first and a player sheet with the volume and clarity
 * player pages, slow play, rename and delete. Edit mode selects several recordings to delete.
 */
class RecordingFragment : Fragment() {

	@JvmField val logTag = "RecordingFragment"
	/**
	 * Opened in onViewCreated and read in this class only for the slow-play switch's first state.
	 */
	var prefs: SharedPreferences? = null
	/**
	 * Read from the database when the view is created and again on every resume, so a change while
	 * the screen was away is picked up.
	 */
	var isSubscriber = false
	/**
	 * Indexed by currentPosition and by adapter positions. The dialog listeners edit it in place.
	 */
	lateinit var allFiles: ArrayList<File>
	/**
	 * One builder serves both delete prompts, so each prompt must set every field it shows.
	 */
	lateinit var dialogBuilder: AlertDialog.Builder
	@JvmField var adapter: RecordingListAdapter? = null
	@JvmField var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
	/** Index in allFiles of the recording in the player, -1 for none. */
	@JvmField var currentPosition = -1
	/** Where playback of that recording stopped, in ms. */
	@JvmField var playbackProgress = 0f
	/**
	 * Bound to the main looper, so playbackEnd runs on the UI thread where it can update the play
	 * button.
	 */
	private val handler = Handler(Looper.getMainLooper())
	private val playbackEnd = Runnable { resetPlayback() }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		return inflater.inflate(R.layout.fragment_recording, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		prefs = requireActivity().getSharedPreferences(getString(R.string.app_mode), 0)
		isSubscriber = hasActiveSubscription()
		dialogBuilder = AlertDialog.Builder(requireContext())
		val folder = requireContext().getExternalFilesDir(getString(R.string.ExternalRecordingsDirectory))
		// listFiles is null for a missing or unreadable folder, and getExternalFilesDir can return
		// null. Either case gives an empty list.
		allFiles = ArrayList((folder?.listFiles() ?: arrayOf()).sortedWith(LastModifiedComparator<File>()).reversed())
		adapter = RecordingListAdapter(requireContext(), allFiles) { position ->
			playRecording(position, 0f)
			bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_EXPANDED
		}
		val deleteButton = view.findViewById<View>(R.id.deleteRecordingListBtn)
		// The bulk delete button follows the Boolean the adapter reports through this listener.
		adapter!!.selectionListener = RecordingListAdapter.SelectionListener { deleteButton.isEnabled = it }
		val list = view.findViewById<RecyclerView>(R.id.recordingListView)
		list.layoutManager = LinearLayoutManager(requireContext())
		list.adapter = adapter

		bottomSheetBehavior = BottomSheetBehavior.from(view.findViewById<ConstraintLayout>(R.id.player_sheet))
		bottomSheetBehavior!!.addBottomSheetCallback(SheetStateCallback(this))
		val pager = view.findViewById<ViewPager2>(R.id.viewpager)
		pager.adapter = PlayerPagerAdapter(this, this)
		TabLayoutMediator(view.findViewById<TabLayout>(R.id.tabs), pager, TabTitleConfigurator(this)).attach()
		view.findViewById<View>(R.id.bottomSheetPlayBtn).setOnClickListener(BottomSheetRecordClickListener(this))
		val slowPlaySwitch = view.findViewById<Switch>(R.id.slowPlaySwitch)
		// Non-subscribers see it off whatever the stored preference says.
		slowPlaySwitch.isChecked = isSubscriber && prefs!!.getBoolean(getString(R.string.pSlowPlay), false)
		slowPlaySwitch.setOnCheckedChangeListener(SlowPlayCheckedListener(this))
		view.findViewById<View>(R.id.demoSlowPlayBtn).setOnClickListener(SlowPlayClickListener(this))
		view.findViewById<View>(R.id.imvRename).setOnClickListener { showRenameDialog() }
		view.findViewById<View>(R.id.imvDelete).setOnClickListener { confirmDelete() }
		view.findViewById<View>(R.id.editRecordingList).setOnClickListener { toggleEditMode(this) }
		deleteButton.setOnClickListener { confirmDeleteSelected() }
	}

	override fun onResume() {
		super.onResume()
		isSubscriber = hasActiveSubscription()
	}

	override fun onPause() {
		super.onPause()
		// Leaving the screen stops playback and clears the resume point.
		if (isPlaying) resetPlayback()
	}

	fun playRecording(position: Int, progress: Float) {
		// Out-of-range positions, including -1, are ignored.
		if (position < 0 || position >= allFiles.size) return
		// Stopping first also cancels the old playbackEnd, so it can't cut the new recording
		// short.
		if (isPlaying) stopPlayback()
		currentPosition = position
		playbackProgress = progress
		val path = allFiles[position].absolutePath
		AudioEngine.startPlayback(path, progress.toLong())
		isPlaying = true
		// The delay is emeemul(path) minus the start offset, in milliseconds. For example,
		// emeemul(path) of 30000 with progress 10000 posts it 20000 ms later.
		handler.postDelayed(playbackEnd, AudioEngine.emeemul(path) - progress.toLong())
		showPlayButton()
	}

	fun stopPlayback() {
		// Cancelling first keeps a pending end callback from resetting a later playback.
		handler.removeCallbacks(playbackEnd)
		playbackProgress = AudioEngine.stopPlayback().toFloat()
		isPlaying = false
		showPlayButton()
	}

	fun resetPlayback() {
		stopPlayback()
		// Zeroed after stopPlayback has stored the engine's stop point, so the next start is from
		// the beginning.
		playbackProgress = 0f
	}

	private fun showPlayButton() {
		// view is null once the fragment's view is destroyed, and then nothing is updated.
		view?.findViewById<ImageButton>(R.id.bottomSheetPlayBtn)?.setImageResource(
			if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
	}

	private fun confirmDelete() {
		if (currentPosition < 0) return
		stopPlayback()
		dialogBuilder.setTitle(allFiles[currentPosition].toName())
		dialogBuilder.setMessage(getString(R.string.deleteRecordingMsg))
		dialogBuilder.setPositiveButton(getString(R.string.yes), DeleteRecordingListener(this))
		dialogBuilder.setNegativeButton(getString(R.string.no), null)
		dialogBuilder.create().show()
	}

	private fun confirmDeleteSelected() {
		val checked = adapter!!.checkedStates
		// Clears the title that confirmDelete may have left on the shared builder.
		dialogBuilder.setTitle(null)
		dialogBuilder.setMessage(getString(R.string.deleteSelectedRecordingsMsg))
		// Collects the indices whose checked state is true, in ascending order. For example,
		// [false, true, true] gives [1, 2].
		dialogBuilder.setPositiveButton(getString(R.string.yes), DeleteSelectedListener(this, checked.indices.filter { checked[it] }.toMutableList()))
		dialogBuilder.setNegativeButton(getString(R.string.no), null)
		dialogBuilder.create().show()
	}

	private fun showRenameDialog() {
		if (currentPosition < 0) return
		stopPlayback()
		// A null parent, because the layout goes into the dialog and not into this fragment's
		// view.
		val layout = layoutInflater.inflate(R.layout.dialog_rename_recording, null)
		val name = allFiles[currentPosition].toName()
		layout.findViewById<EditText>(R.id.new_name2).setText(name)
		val dialog = AlertDialog.Builder(requireContext()).setView(layout).create()
		layout.findViewById<View>(R.id.saveBtn).setOnClickListener(RenameRecordingListener(this, layout, name, dialog))
		layout.findViewById<View>(R.id.cancelBtn).setOnClickListener { dialog.dismiss() }
		dialog.show()
	}

	companion object {
		/**
		 * Kept in the companion, so one flag is shared by every instance of this fragment.
		 */
		var isPlaying = false

		@JvmStatic
		fun getAllFiles(fragment: RecordingFragment) = fragment.allFiles

		/** Closes the rename dialog after the overwrite prompt; true when a replaced file left the list. */
		@JvmStatic
		fun dismissDialog(fragment: RecordingFragment, dialog: AlertDialog, listChanged: Boolean) {
			dialog.dismiss()
			// With false only the dialog closes. With true the adapter re-highlights
			// currentPosition and redraws every row.
			if (listChanged) fragment.adapter?.run {
				setSelectedPosition(fragment.currentPosition)
				notifyDataSetChanged()
			}
		}

		/** Switches between the player and selecting recordings to delete. */
		@JvmStatic
		fun toggleEditMode(fragment: RecordingFragment) {
			with(fragment) {
				val list = adapter!!
				list.selectionMode = !list.selectionMode
				// The highlight is cleared on both transitions.
				list.setSelectedPosition(-1)
				list.notifyDataSetChanged()
				val sheet = requireView().findViewById<View>(R.id.player_sheet)
				if (list.selectionMode) {
					// Entering selection stops playback, forgets the current recording and
					// disables bulk delete until the adapter's selection listener enables it.
					resetPlayback()
					currentPosition = -1
					bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_COLLAPSED
					requireView().findViewById<View>(R.id.deleteRecordingListBtn).isEnabled = false
					// Slides the sheet down by its own height. PlayerSheetHideListener receives
					// the animation's events.
					sheet.animate().translationY(sheet.height.toFloat()).setListener(PlayerSheetHideListener(this))
				} else {
					requireView().findViewById<View>(R.id.deleteBar).visibility = View.GONE
					sheet.visibility = View.VISIBLE
					sheet.animate().translationY(0f).setListener(RecordingListMarginResetListener(this))
				}
			}
		}
	}
}
