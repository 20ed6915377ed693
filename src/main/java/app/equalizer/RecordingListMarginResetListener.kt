/*
 * At the end of the animation it is attached to, clears every margin on the recording list, which
 * removes the bottom margin PlayerSheetHideListener adds for the delete bar.
 */
package app.equalizer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.viewids.ViewIds

class RecordingListMarginResetListener(val fragment: RecordingFragment): AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        val recyclerViewLayoutParams = fragment.requireView().findViewById<RecyclerView>(ViewIds.recordingListView).layoutParams as ViewGroup.MarginLayoutParams
        recyclerViewLayoutParams.setMargins(0, 0, 0, 0)
        // Assigning the params back makes the view apply the new margins and request a layout.
        fragment.requireView().findViewById<RecyclerView>(ViewIds.recordingListView).layoutParams = recyclerViewLayoutParams
    }
}
