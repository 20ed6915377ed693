/*
 * Applies the name typed in the rename dialog to the recording at the fragment's currentPosition.
 * An unchanged name just closes the dialog. If a file with the new name and the recording
 * extension already exists in the external recordings directory, a confirmation is built on the
 * fragment's shared dialogBuilder. Otherwise the file is renamed on disk, its list entry is
 * replaced, that single row is refreshed, and the dialog closes.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.viewids.ViewIds;
import com.main.amihear.R;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class RenameRecordingListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final RecordingFragment fragment;
    public final String originalName;
    public final View saveLayout;

    public RenameRecordingListener(RecordingFragment recordingFragment, View view, String originalName, AlertDialog alertDialog) {
        this.fragment = recordingFragment;
        this.saveLayout = view;
        this.originalName = originalName;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // getExternalFilesDir returns null when shared storage is unavailable. absolutePath is
        // then null, and File(null, name) resolves the name against the process working directory.
        File externalFilesDir = this.fragment.requireContext().getExternalFilesDir(this.fragment.requireContext().getString(R.string.ExternalRecordingsDirectory));
        String absolutePath = externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null;
        // currentPosition must be a valid index into the fragment's file list, or get throws
        // IndexOutOfBoundsException.
        Object selected = RecordingFragment.getAllFiles(this.fragment).get(this.fragment.currentPosition);
        Intrinsics.checkNotNullExpressionValue(selected, "allFiles[currPlayPos]");
        File file = (File) selected;
        file.getName();
        EditText editText = (EditText) this.saveLayout.findViewById(ViewIds.new_name2);
        Intrinsics.checkNotNullExpressionValue(editText, "saveLayout.new_name2");
        String newName = editText.getText().toString();
        File newFile;
        AlertDialog.Builder builder;
        // This is an exact, case-sensitive comparison with originalName. Any difference, even in
        // letter case only, goes on to the rename path.
        if (Intrinsics.areEqual(newName, this.originalName)) {
            this.dialog.dismiss();
        } else {
            // The extension resource is appended to the typed text, so typing talk gives talk
            // followed by that extension inside the recordings directory.
            newFile = new File(absolutePath, new StringBuilder().append(newName).append(this.fragment.requireContext().getString(R.string.RecordingExtension)).toString());
            if (newFile.exists()) {
                // Ask whether the existing recording with this name should be replaced
                RecordingFragment recordingFragment = this.fragment;
                AlertDialog alertDialog = this.dialog;
                // dialogBuilder is a fragment-wide builder reused for this prompt. Each step
                // re-reads the field and throws if it was never initialised, and the title,
                // message and both buttons are set again each time.
                builder = recordingFragment.dialogBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("builder");
                    throw null;
                }
                builder.setTitle(recordingFragment.getString(R.string.duplicateRecordingName));
                builder = recordingFragment.dialogBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("builder");
                    throw null;
                }
                builder.setMessage(recordingFragment.getString(R.string.duplicateRecordingNameMsg));
                builder = recordingFragment.dialogBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("builder");
                    throw null;
                }
                // YES goes to OverwriteRecordingListener, which deletes the existing file and
                // renames into its place. NO goes to CancelDialogListener. Both receive the rename
                // dialog so they can close it.
                builder.setPositiveButton("YES", new OverwriteRecordingListener(recordingFragment, newFile, alertDialog));
                builder = recordingFragment.dialogBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("builder");
                    throw null;
                }
                builder.setNegativeButton(recordingFragment.getString(R.string.no), new CancelDialogListener(recordingFragment, alertDialog));
                builder = recordingFragment.dialogBuilder;
                if (builder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("builder");
                    throw null;
                }
                // this.dialog is not dismissed on this path; it stays open under the prompt.
                builder.create().show();
            } else {
                // If the selected file no longer exists on disk, nothing is renamed or refreshed
                // and the dialog just closes.
                if (file.exists()) {
                    // renameTo signals failure by returning false. The list then keeps the old
                    // File, and only the row refresh and the dismissal still happen.
                    if (((File) RecordingFragment.getAllFiles(this.fragment).get(this.fragment.currentPosition)).renameTo(newFile)) {
                        // Replacing the entry makes later lookups at currentPosition return the
                        // renamed file.
                        RecordingFragment.getAllFiles(this.fragment).set(this.fragment.currentPosition, newFile);
                    }
                    selected = RecordingFragment.getAllFiles(this.fragment).get(this.fragment.currentPosition);
                    Intrinsics.checkNotNullExpressionValue(selected, "allFiles[currPlayPos]");
                    ((File) selected).getName();
                    RecyclerView.Adapter listAdapter = this.fragment.adapter;
                    Intrinsics.checkNotNull(listAdapter);
                    // Only the row at currentPosition is rebound; the list is not re-sorted.
                    listAdapter.notifyItemRangeChanged(this.fragment.currentPosition, 1, null);
                }
                this.dialog.dismiss();
            }
        }
    }
}
