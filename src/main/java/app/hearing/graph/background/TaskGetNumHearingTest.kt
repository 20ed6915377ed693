/*
 * Callable that counts every profile row returned by userDao.getAll, copying the rows into an
 * ArrayList before taking its size.
 */
package app.hearing.graph.background

import android.app.Activity
import com.main.amihear.main.MainApp
import java.util.ArrayList
import java.util.concurrent.Callable

class TaskGetNumHearingTest(private val activity: Activity) : Callable<Int> {
    override fun call(): Int {
        val database = (activity.applicationContext as MainApp).database
        val list = ArrayList(database.userDao.getAll())
        return list.size
    }
}
