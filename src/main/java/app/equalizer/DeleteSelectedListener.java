/*
 * Deletes the recordings at a list of indices into the fragment's allFiles. Each file is removed
 * from disk if it exists and from the list. Afterwards the current position and playback progress
 * are reset and edit mode is toggled.
 */
package app.equalizer;

import android.content.DialogInterface;

import java.io.File;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteSelectedListener implements DialogInterface.OnClickListener {
    public final List selectedIndices;
    public final RecordingFragment recordingsFragment;

    public DeleteSelectedListener(RecordingFragment fragment, List selectedIndices) {
        this.recordingsFragment = fragment;
        this.selectedIndices = selectedIndices;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Sorting in descending order keeps each pending index valid; note that this reorders the
        // caller's list in place. For [1, 3], removing 3 first leaves index 1 untouched. Removing
        // 1 first would shift the item at 3 down to 2.
        Collections.sort(this.selectedIndices, Collections.reverseOrder());
        Iterator iterator = this.selectedIndices.iterator();

        while (iterator.hasNext()) {
            int index = ((Number) iterator.next()).intValue();
            Object selected = RecordingFragment.getAllFiles(this.recordingsFragment).get(index);
            Intrinsics.checkNotNullExpressionValue(selected, "allFiles[i]");
            String absolutePath = ((File) selected).getAbsolutePath();
            File file = new File(absolutePath);
            if (file.exists()) {
                file.delete();
            }

            RecordingFragment.getAllFiles(this.recordingsFragment).remove(index);
        }

        this.recordingsFragment.currentPosition = -1;
        this.recordingsFragment.playbackProgress = 0.0F;
        RecordingFragment.toggleEditMode(this.recordingsFragment);
        dialog.dismiss();
    }
}
