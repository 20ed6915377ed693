/*
 * Dismisses the AlertDialog passed to the constructor whenever the attached view is clicked; the
 * clicked view is ignored.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.view.View;

public final class DismissAlertClickListenerAlt implements View.OnClickListener {
    public final AlertDialog dialog;

    public DismissAlertClickListenerAlt(AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
