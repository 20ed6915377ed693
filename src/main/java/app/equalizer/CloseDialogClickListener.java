/*
 * Button handler with no state that only dismisses the clicked dialog, so one shared INSTANCE can
 * serve any dialog.
 */
package app.equalizer;

import android.content.DialogInterface;

public final class CloseDialogClickListener implements DialogInterface.OnClickListener {
    public static final CloseDialogClickListener INSTANCE = new CloseDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
