/*
 * Handles the button that makes the equalizer use both ears. When leftRightSelection is 0 it
 * applies the change at once; otherwise it first shows a balance warning dialog. Only Yes applies
 * the change, while No just dismisses the dialog.
 */
package app.equalizer

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.main.amihear.R
import com.main.amihear.ui.activities.MainActivity

class UseBothClickListener(val fragment: EqualizerFragment) : View.OnClickListener {

    override fun onClick(view: View?) {

        val bundle = Bundle()
        bundle.putString("item_id", "EqualizerLRBtnPressed")
        bundle.putLong("Subscriber", if ((fragment.activity as MainActivity).isSubscribed) 1L else 0L)
        // The host has to be a MainActivity
        fragment.activity as MainActivity

        // The direct path passes false as the last argument; the confirmed path below passes true.
        if (fragment.leftRightSelection == 0) {
            EqualizerFragment.applyLeftRight(fragment, true, false)
        } else {
            val builder = AlertDialog.Builder(fragment.requireContext())
            builder.setTitle(fragment.getString(R.string.EqualizerBalanceWarningTitle))
            builder.setMessage(fragment.getString(R.string.EqualizerBalanceWarningMsg))
            builder.setPositiveButton(
                fragment.getString(R.string.yes),
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialogInterface: DialogInterface, which: Int) {
                        EqualizerFragment.applyLeftRight(fragment, true, true)
                        dialogInterface.dismiss()
                    }
                })

            // No only closes the dialog, leaving the current selection untouched.
            builder.setNegativeButton(fragment.getString(R.string.no), DismissClickListener)
            val dialog = builder.create()
            dialog.show()
        }
    }

}
