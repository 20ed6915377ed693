/*
 * Callable that loads the profile whose note matches the current-profile name in preferences. The
 * default profile's name is used when none is stored, and null is returned when no profile
 * matches.
 */
package app.hearing.graph.background

import android.app.Activity
import app.model.SettingsState
import com.main.amihear.R
import com.main.amihear.main.MainApp
import java.util.concurrent.Callable

class TaskGetHT(private val activity: Activity) : Callable<SettingsState?> {

    override fun call(): SettingsState? {
        val database = (activity.applicationContext as MainApp).database
        val prefs = (activity.application as MainApp).preferences
        val name = prefs.getString(activity.getString(R.string.current_profile), activity.getString(R.string.DefaultProfile))
        return database.userDao.findByName(name!!)
    }
}
