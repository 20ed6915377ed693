/*
 * Extension helpers on Activity and Context, each returning one piece of app state as text or a
 * number: equalizer settings, country, device, current hearing test, microphone, noise level,
 * recording and profile counts, and volume-balance mode. Most read the MainApp preferences. The
 * two database-backed helpers run TaskGetHT or TaskGetNumHearingTest on a new single-thread
 * executor and block until the result arrives.
 */
package app.hearing.graph.background

import android.app.Activity
import android.content.Context
import android.os.Build
import app.equalizer.EqualizerFragment
import app.rating.Constants
import app.rating.MicType
import com.main.amihear.R
import com.main.amihear.main.MainApp
import java.util.concurrent.Executors

val tag: String?
    get() = "SendDataFunctions"

/**
 * Advanced selection 0 reports the three basic sliders, e.g. "bass: 2, middle: 0, treble: -1"; any
 * other value reports the left and right bands from EqualizerFragment.loadBands.
 */
fun Activity.getEqualizerSettings(): String {
    val preferences = (this.application as MainApp).preferences
    val advancedSetting = preferences.getInt(this.getString(R.string.pEQBasicAdvancedSelection), 0)
    if (advancedSetting == 0) {
        return ("bass: " + preferences.getInt(this.getString(R.string.pBass), 0)
                + ", middle: " + preferences.getInt(this.getString(R.string.pMiddle), 0)
                + ", treble: " + preferences.getInt(this.getString(R.string.pTreble), 0))
    }
    val eqPair = EqualizerFragment.loadBands(this)
    return "EQ16 left " + eqPair.first + " right " + eqPair.second
}

fun Context.getCountryCode(): String {
    // Reads the configuration's primary locale, so the result is that locale's region code, which
    // can be empty.
    return resources.configuration.locale.country
}

fun getDeviceInfo(): String {
    return String.format("Brand: %s, Model: %s", Build.BRAND, Build.MODEL)
}

/**
 * Blocks the caller on future.get(). If no profile is stored under the current name, each value
 * prints as "null".
 */
fun Activity.getHearingTestResults(): String {
    val executor = Executors.newSingleThreadExecutor()
    val future = executor.submit(TaskGetHT(this))
    val profile = future.get()
    executor.shutdown()
    return "name: " + profile?.note + ", left: " + profile?.leftThresholds.toString() + ", right: " + profile?.rightThresholds.toString()
}

fun Activity.getMicSelection(): String {
    val prefs = (this.application as MainApp).preferences
    // Defaults to the PHONE_MIC code when unset, and a stored null becomes empty text.
    return prefs.getString(this.getString(R.string.micSelection), MicType.PHONE_MIC.code) ?: ""
}

fun Activity.getNoiseLevel(): Int {
    val prefs = (this.application as MainApp).preferences
    // Only subscribers get the stored level, which defaults to Constants.HIGH_LEVEL.
    return if (prefs.getBoolean(this.getString(R.string.pIsSubscriber), false)) {
        prefs.getInt(this.getString(R.string.current_background_noise_level), Constants.HIGH_LEVEL)
    } else {
        // Fixed level reported for non-subscribers
        10
    }
}

fun Activity.getRecordingCount(): Int {
    // Counts every entry in the Recordings folder, files and subfolders alike.
    val recordingsDir = this.getExternalFilesDir("Recordings")!!
    val list = recordingsDir.listFiles()
    if (list == null) {
        return 0
    }
    return list.size
}

/**
 * Uses the same blocking pattern as getHearingTestResults and counts every stored profile.
 */
fun Activity.getHearingTestCount(): Int {
    val executor = Executors.newSingleThreadExecutor()
    val future = executor.submit(TaskGetNumHearingTest(this))
    val count = future.get()
    executor.shutdown()
    return count
}

fun Activity.getVolumeBalanceMode(): String {
    val prefs = (this.application as MainApp).preferences
    val volumeBalance = prefs.getInt(this.getString(R.string.volumeBalance), 0)
    // Only 0 means mono; any other stored value reports stereo.
    if (volumeBalance == 0) {
        return "mono"
    }
    return "stereo"
}
