/*
 * Stateless dialog button handler that just dismisses the dialog it fired on; INSTANCE is a shared
 * copy.
 */
package app.equalizer;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public static final ConfirmDismissListener INSTANCE = new ConfirmDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
