/*
 * Shared, stateless dialog click handler whose onClick does nothing, for buttons that need a
 * listener but no action.
 */
package app.rating;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {



    public static final NoOpClickListener INSTANCE = new NoOpClickListener();



    @Override

    public final void onClick(DialogInterface dialog, int which) {

    }

}
