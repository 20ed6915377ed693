/*
 * Click listener that closes the AlertDialog given at construction, whichever view was clicked.
 */
package app.hearing.graph;

import androidx.appcompat.app.AlertDialog;

import android.view.View;

public final class ViewDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ViewDismissListener(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
