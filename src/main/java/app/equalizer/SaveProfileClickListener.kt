/*
 * Handles the save button of a profile rename dialog: it reads the new name from the new_name
 * field and the selected icon from the icon picker and validates them. It then either shows a
 * confirmation whose yes button hands the work to SaveProfileListener, or updates the profile at
 * position in place. The in-place update changes the in-memory list and the current_profile
 * preference on the calling thread, then writes to the database, reloads profiles and dismisses
 * the dialog on the disk executor.
 */
package app.equalizer

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.recording.list.IconPickerAdapter
import app.profile.dao.UserProfileDaoImpl
import app.rating.AppExecutors
import app.viewids.ViewIds
import com.main.amihear.R

class SaveProfileClickListener(
    val fragment: HearingProfileFragment,
    val layout: View,
    val originalName: String,
    val position: Int,
    val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        val nameEditText = layout.findViewById<EditText>(ViewIds.new_name)
        val newName = nameEditText.text.toString()
        val iconPicker = layout.findViewById<RecyclerView>(ViewIds.iconRecyclerView)
        val selectedIcon = (iconPicker.adapter as IconPickerAdapter).getSelectedIconName()

        val validationMessage = HearingProfileFragment.validateNewProfile(fragment.requireContext(), newName, selectedIcon)
        // Any non-empty message means validation failed; it is shown as the field's error and the
        // dialog stays open.
        if (validationMessage != "") {
            layout.findViewById<EditText>(ViewIds.new_name).error = validationMessage
            return
        }

        val existingNameProfile = HearingProfileFragment.findProfile(fragment, newName)
        // Keeping the original name, or a name no profile has, skips the prompt; the name
        // comparison is case-sensitive.
        if (!originalName.equals(newName) && existingNameProfile != null) {
            val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(fragment.requireContext())
            dialogBuilder.setTitle(fragment.getString(R.string.DuplicateHearingTest))
            dialogBuilder.setMessage(fragment.getString(R.string.overwriteHearingTest))
            dialogBuilder.setPositiveButton(fragment.getString(R.string.yes), SaveProfileListener(fragment, newName, position, selectedIcon!!, dialog))
            dialogBuilder.setNegativeButton(fragment.getString(R.string.no), CloseDialogClickListener.INSTANCE)
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        } else {
            fragment.profileList[position].note = newName
            fragment.profileList[position].iconName = selectedIcon!!
            fragment.preferences.edit().putString(fragment.getString(R.string.current_profile), newName).apply()
            AppExecutors.getInstance().diskIO.execute {
                (fragment.database!!.getUserDao() as UserProfileDaoImpl).update(fragment.profileList[position])
                HearingProfileFragment.loadProfilesAsync(fragment)
                dialog.dismiss()
            }
        }
    }
}
