/*
 * Confirms deletion of the recording at the fragment's currentPosition. The file is deleted from
 * disk if it exists and is removed from the fragment's allFiles list. The playback UI is then
 * reset: the bottom sheet collapses, position and progress are cleared, and the adapter's
 * selection is cleared and the list redrawn.
 */
package app.equalizer;

import android.content.DialogInterface;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recording.list.RecordingListAdapter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteRecordingListener implements DialogInterface.OnClickListener {
    public final RecordingFragment fragment;

    public DeleteRecordingListener(RecordingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // currentPosition must be a valid index into allFiles. The entry is read here, before the
        // removal below shifts the list.
        Object selected = RecordingFragment.getAllFiles(this.fragment).get(this.fragment.currentPosition);
        Intrinsics.checkNotNullExpressionValue(selected, "allFiles[currPlayPos]");
        String absolutePath = ((File) selected).getAbsolutePath();
        File file = new File(absolutePath);
        if (file.exists()) {
            file.delete();
        }

        // The entry is removed from the list even if the file was already gone from disk.
        RecordingFragment.getAllFiles(this.fragment).remove(this.fragment.currentPosition);
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = this.fragment.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // The same -1 is given to the adapter's selection below.
        this.fragment.currentPosition = -1;
        this.fragment.playbackProgress = 0.0F;
        RecordingListAdapter adapter = this.fragment.adapter;
        Intrinsics.checkNotNull(adapter);
        adapter.setSelectedPosition(-1);
        adapter.notifyDataSetChanged();
        dialog.dismiss();
    }
}
