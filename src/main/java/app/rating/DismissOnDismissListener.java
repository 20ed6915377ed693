/*
 * When the dialog it is attached to is dismissed, it dismisses the AlertDialog it holds, so
 * closing one closes both.
 */
package app.rating;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class DismissOnDismissListener implements DialogInterface.OnDismissListener {



    public final AlertDialog dialog;



    @Override

    public final void onDismiss(DialogInterface dialogInterface) {

        this.dialog.dismiss();

    }



    public DismissOnDismissListener(AlertDialog dialog) {

        this.dialog = dialog;

    }



}
