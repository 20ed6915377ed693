/*
 * Handles the save tap in the dialog that stores hearing-test results as a named profile. onClick
 * reads the trimmed name and the icon chosen in the IconPickerAdapter and validates them. On
 * success it builds the profile and hands a SaveRunnable to the disk executor. SaveRunnable checks
 * for a profile with the same note. With none, it inserts the new one, saves the hearing test,
 * dismisses the dialog and finishes the activity; otherwise it posts back to the main thread so
 * the overwrite dialog can be shown. The nested runnables reach activity, dialog, profile and
 * existingProfile through their outer instances.
 */
package app.hearing.graph

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.equalizer.HearingProfileFragment
import app.model.SettingsState
import app.rating.AppExecutors
import app.recording.list.IconPickerAdapter
import app.viewids.ViewIds
import com.main.amihear.R
import com.main.amihear.ui.activities.HearingGraphResultActivity

internal class SaveButtonListener(
    private val activity: HearingGraphResultActivity,
    private val saveLayout: View,
    private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val profileName = saveLayout.findViewById<EditText>(ViewIds.new_name).text.toString().trim()
        // The cast assumes the icon list's adapter is an IconPickerAdapter; any other adapter
        // throws ClassCastException.
        val iconPickerAdapter = saveLayout.findViewById<RecyclerView>(ViewIds.iconRecyclerView).adapter as IconPickerAdapter
        val selectionIconName = iconPickerAdapter.selectedIconName
        // An empty result means the name and the icon are valid
        val result = HearingProfileFragment.validateNewProfile(activity, profileName, selectionIconName)
        if (result == "") {
            val profile = HearingGraphResultActivity.buildHearingResults(activity)
            // The note takes the trimmed profileName that was validated, and SaveRunnable looks
            // profiles up by this note.
            profile.note = profileName
            // The !! relies on validation returning an empty result only when an icon is selected.
            profile.iconName = selectionIconName!!
            AppExecutors.getInstance().diskIO.execute(SaveRunnable(profile))
        } else {
            // "no_icon" gets a toast because there is no field to mark; every other non-empty
            // result is shown as the name field's error text.
            if (result == "no_icon") {
                Toast.makeText(activity, activity.getString(R.string.pickIcon), Toast.LENGTH_LONG).show()
            } else {
                saveLayout.findViewById<EditText>(ViewIds.new_name).error = result
            }
        }
    }

    inner class SaveRunnable internal constructor(internal val profile: SettingsState) : Runnable {
        override fun run() {
            // Matching is by note, so saving "Home" while a profile noted "Home" exists takes the
            // overwrite path instead of inserting a second one.
            val existingProfile = activity.database!!.userDao.findByName(profile.note)
            if (existingProfile == null) {
                activity.database!!.userDao.insertAll(profile)
                HearingGraphResultActivity.saveHearingTest(activity, profile)
                dialog.dismiss()
                activity.finish()
            } else {
                // The duplicate case goes to the main executor and then through runOnUiThread
                // before showOverwriteDialog receives both the new and the stored profile.
                AppExecutors.getInstance().mainThread.execute(PostToUiRunnable(existingProfile))
            }
        }

        internal inner class PostToUiRunnable internal constructor(internal val existingProfile: SettingsState) : Runnable {

            override fun run() {
                activity.runOnUiThread(ShowResultRunnable())
            }

            internal inner class ShowResultRunnable : Runnable {

                override fun run() {
                    HearingGraphResultActivity.showOverwriteDialog(activity, profile,
                        existingProfile, dialog)
                }
            }

        }
    }
}
