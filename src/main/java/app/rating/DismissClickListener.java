/*
 * View click handler that dismisses the AlertDialog it was built with, whichever view was clicked.
 */
package app.rating;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {



    public final AlertDialog dialog;



    @Override

    public final void onClick(View v) {

        this.dialog.dismiss();

    }



    public DismissClickListener(AlertDialog dialog) {

        this.dialog = dialog;

    }



}
