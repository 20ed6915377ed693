/*
 * Stateless dialog button handler, shared through INSTANCE, that dismisses whichever dialog
 * reports the click, whatever the button.
 */
package app.rating;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {



    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();



    @Override

    public final void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();

    }

}
