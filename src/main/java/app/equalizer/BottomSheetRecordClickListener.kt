/*
 * Handles a tap on the bottom-sheet record button: it logs a SELECT_ITEM analytics event tagged
 * with subscriber status, then starts or stops playback of the fragment's recording.
 */
package app.equalizer

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.logEvent
import com.main.amihear.ui.activities.MainActivity

class BottomSheetRecordClickListener(val fragment: RecordingFragment): View.OnClickListener {
    override fun onClick(v: View) {
        val subscriberFlag = if(fragment.isSubscriber)1L else 0L
        val activity = fragment.activity as MainActivity
        activity.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_ITEM) {
            param(FirebaseAnalytics.Param.ITEM_ID, "BottomSheetRecordBtn")
            param("Subscriber", subscriberFlag)
        }
        // Chooses on the shared RecordingFragment.isPlaying flag; starting passes the fragment's
        // stored currentPosition and playbackProgress to playRecording.
        if (RecordingFragment.isPlaying) fragment.stopPlayback() else fragment.playRecording(fragment.currentPosition,fragment.playbackProgress)
    }
}
