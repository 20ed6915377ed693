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
public final class DeleteRecordingListener2 implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final File file;
    public final RecordingFragment fragment;

    public DeleteRecordingListener2(RecordingFragment recordingFragment, File file, AlertDialog alertDialog) {
        this.fragment = recordingFragment;
        this.file = file;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Replace the existing file: delete it, then rename the current recording to its name
        if (this.file.delete()) {
            Object obj = RecordingFragment.getAllFiles(this.fragment).get(this.fragment.currentPosition);
            Intrinsics.checkNotNullExpressionValue(obj, "allFiles[currPlayPos]");
            // The name is read before the removal below, while currentPosition still points at the
            // current recording.
            String name = ((File) obj).getName();
            // Removing the deleted file can shift later indices, so the current recording is found
            // again by name.
            RecordingFragment.getAllFiles(this.fragment).remove(this.file);
            RecordingFragment recordingFragment = this.fragment;
            File file = this.file;
            Intrinsics.checkNotNullExpressionValue(name, "old_filename");
            ArrayList files = recordingFragment.allFiles;
            int i2 = 0;
            if (files == null) {
                Intrinsics.throwUninitializedPropertyAccessException("allFiles");
                throw null;
            }
            int size = files.size();
            boolean z = false;
            for (int i3 = 0; i3 < size; i3++) {
                files = recordingFragment.allFiles;
                if (files == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("allFiles");
                    throw null;
                }
                Object obj2 = files.get(i3);
                Intrinsics.checkNotNullExpressionValue(obj2, "allFiles[i]");
                if (Intrinsics.areEqual((Object) name, (Object) ((File) obj2).getName())) {
                    i2 = i3;
                    z = true;
                    files = recordingFragment.allFiles;
                    if (files == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("allFiles");
                        throw null;
                    }
                    obj = files.get(i2);
                    Intrinsics.checkNotNullExpressionValue(obj, "allFiles[i]");
                    ((File) obj).getName();
                    break;
                }
            }
            if (!z) {
                i2 = -1;
            }
            // Example: with files [a, b, c], the current file b at index 1 and target a deleted,
            // the list becomes [b, c] and b is found at index 0.
            z = ((File) RecordingFragment.getAllFiles(this.fragment).get(i2)).renameTo(file);
            if (z) {
                RecordingFragment.getAllFiles(this.fragment).set(i2, file);
                RecordingFragment recordingFragment2 = this.fragment;
                String str = recordingFragment2.logTag;
                Object obj3 = RecordingFragment.getAllFiles(recordingFragment2).get(i2);
                Intrinsics.checkNotNullExpressionValue(obj3, "allFiles[to_i]");
                ((File) obj3).getName();
                RecordingListAdapter recordingListAdapter = this.fragment.adapter;
                Intrinsics.checkNotNull(recordingListAdapter);
                recordingListAdapter.notifyItemChanged(i2);
                // currentPosition follows the renamed file to its new index.
                this.fragment.currentPosition = i2;
            }
        }
        dialogInterface.dismiss();
        // This path passes true to dismissDialog, while the NO path passes false.
        RecordingFragment.dismissDialog(this.fragment, this.dialog, true);
    }
}
