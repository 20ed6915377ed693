/*
 * Handles the positive button of the prompt shown when a rename would collide with an existing
 * recording. It deletes the colliding file and drops it from the fragment's allFiles. It then
 * finds the current recording again by its old name and renames it onto the freed path. Finally it
 * updates the list entry, the adapter row and currentPosition. Whether or not the delete or rename
 * succeeds, it then closes the prompt, and through RecordingFragment.dismissDialog with true it
 * closes the dialog it was given and refreshes the adapter's highlight.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.recording.list.RecordingListAdapter;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * YES handler of the overwrite prompt. It deletes the existing target file, then renames the
 * current recording to that name.
 */
public final class OverwriteRecordingListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    /**
     * The path being overwritten: deleted first, then used as the current recording's new name.
     */
    public final File file;
    public final RecordingFragment fragment;

    public OverwriteRecordingListener(RecordingFragment recordingFragment, File file, AlertDialog alertDialog) {
        this.fragment = recordingFragment;
        this.file = file;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Replace the existing file: delete it, then rename the current recording to its name
        if (this.file.delete()) {
            Object entry = RecordingFragment.getAllFiles(this.fragment).get(this.fragment.currentPosition);
            Intrinsics.checkNotNullExpressionValue(entry, "allFiles[currPlayPos]");
            // The name is read before the removal below, while currentPosition still points at the
            // current recording.
            String name = ((File) entry).getName();
            // Removing the deleted file can shift later indices, so the current recording is found
            // again by name.
            RecordingFragment.getAllFiles(this.fragment).remove(this.file);
            RecordingFragment recordingFragment = this.fragment;
            File file = this.file;
            Intrinsics.checkNotNullExpressionValue(name, "old_filename");
            ArrayList files = recordingFragment.allFiles;
            int toIndex = 0;
            if (files == null) {
                // allFiles is lateinit, so reading it before onViewCreated has set it throws here.
                Intrinsics.throwUninitializedPropertyAccessException("allFiles");
                throw null;
            }
            int size = files.size();
            boolean ok = false;
            // Linear scan by name in which the first entry with that name wins. The bound is the
            // size taken once before the loop.
            for (int position = 0; position < size; position++) {
                files = recordingFragment.allFiles;
                if (files == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("allFiles");
                    throw null;
                }
                Object candidate = files.get(position);
                Intrinsics.checkNotNullExpressionValue(candidate, "allFiles[i]");
                if (Intrinsics.areEqual(name, ((File) candidate).getName())) {
                    toIndex = position;
                    ok = true;
                    files = recordingFragment.allFiles;
                    if (files == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("allFiles");
                        throw null;
                    }
                    entry = files.get(toIndex);
                    Intrinsics.checkNotNullExpressionValue(entry, "allFiles[i]");
                    ((File) entry).getName();
                    break;
                }
            }
            if (!ok) {
                toIndex = -1;
            }
            // Example: with files [a, b, c], the current file b at index 1 and target a deleted,
            // the list becomes [b, c] and b is found at index 0.
            ok = ((File) RecordingFragment.getAllFiles(this.fragment).get(toIndex)).renameTo(file);
            // On a failed rename the deleted target is already gone from the list, while the
            // current recording keeps its old File and its index.
            if (ok) {
                // File is an immutable path and renameTo doesn't change it, so the entry is
                // replaced with the File for the new name.
                RecordingFragment.getAllFiles(this.fragment).set(toIndex, file);
                Object moved = RecordingFragment.getAllFiles(this.fragment).get(toIndex);
                Intrinsics.checkNotNullExpressionValue(moved, "allFiles[to_i]");
                ((File) moved).getName();
                RecordingListAdapter recordingListAdapter = this.fragment.adapter;
                Intrinsics.checkNotNull(recordingListAdapter);
                // Only this row is refreshed here. dismissDialog with true redraws the whole list
                // afterwards.
                recordingListAdapter.notifyItemChanged(toIndex);
                // currentPosition follows the renamed file to its new index.
                this.fragment.currentPosition = toIndex;
            }
        }
        // Reached after a failed delete or rename too, so both dialogs close in those cases.
        dialogInterface.dismiss();
        // This path passes true to dismissDialog, while the NO path passes false.
        RecordingFragment.dismissDialog(this.fragment, this.dialog, true);
    }
}
