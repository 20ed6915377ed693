/*
 * Handles a dialog button by closing the clicked dialog and then passing the held fragment and
 * dialog to RecordingFragment.dismissDialog with false.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final RecordingFragment fragment;

    public CancelDialogListener(RecordingFragment recordingFragment, AlertDialog alertDialog) {
        this.fragment = recordingFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The clicked dialog and the held dialog can differ; the held one is left to
        // dismissDialog.
        dialogInterface.dismiss();
        RecordingFragment.dismissDialog(this.fragment, this.dialog, false);
    }
}
