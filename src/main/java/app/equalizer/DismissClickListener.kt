/*
 * Shared dialog button listener that only dismisses the dialog the button belongs to.
 */
package app.equalizer

import android.content.DialogInterface

object DismissClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, which: Int) {
        dialogInterface.dismiss()
    }

}
