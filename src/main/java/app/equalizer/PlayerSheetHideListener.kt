/*
 * Runs when the animation it is attached to ends: it removes the player sheet from layout, shows
 * the delete bar, and gives the recording list a bottom margin equal to the delete bar's height so
 * the bar does not cover the last rows.
 */
package app.equalizer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.viewids.ViewIds

class PlayerSheetHideListener(val fragment: RecordingFragment):AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.player_sheet)!!.visibility = View.GONE

        fragment.requireView().findViewById<ConstraintLayout>(ViewIds.deleteBar).visibility = View.VISIBLE
        // The height is read right after the bar becomes VISIBLE; if the bar has not been laid out
        // yet, this is 0 and the list gets no margin.
        val deleteBarHeight = fragment.requireView().findViewById<ConstraintLayout>(ViewIds.deleteBar).height
        val recyclerViewLayoutParams = fragment.requireView().findViewById<RecyclerView>(ViewIds.recordingListView).layoutParams as ViewGroup.MarginLayoutParams
        recyclerViewLayoutParams.setMargins(0, 0, 0, deleteBarHeight)
        fragment.requireView().findViewById<RecyclerView>(ViewIds.recordingListView).layoutParams = recyclerViewLayoutParams
    }
}
