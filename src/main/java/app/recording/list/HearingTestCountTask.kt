/*
 * Reads all userDao records off the main thread and stores the database and the record count on
 * the adapter.
 */
package app.recording.list

import com.main.amihear.main.MainApp

class HearingTestCountTask(private val adapter: HearingTestAdapter) : Runnable {
    override fun run() {
        val app: MainApp = adapter.context.applicationContext as MainApp
        adapter.database = app.getDatabase()
        val records = ArrayList(adapter.database.userDao.getAll())
        adapter.hearingTestCount = records.size
    }
}
