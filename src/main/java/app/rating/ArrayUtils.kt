/*
 * Top-level helpers that Java sees as static methods of ArrayUtils, sharing no state. The heaviest
 * are the subscription query, which runs on the calling thread, and applyProfile, which packs both
 * ears' thresholds into one array for AudioEngine.
 */
@file:JvmName("ArrayUtils")

package app.rating

import android.app.AlertDialog
import android.content.Context
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import app.model.FrequencyThresholds
import app.model.SettingsState
import com.main.amihear.subscription.data.disk.db.AppDatabase
import com.main.audiotool.AudioEngine
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/**
 * True while AppDatabase holds a subscription whose entitlement is active and whose end
 * (activeUntilMillisec) is still ahead. Nothing saved means not subscribed.
 */
fun Context.hasActiveSubscription(): Boolean =
    AppDatabase.getInstance(this).openHelper.readableDatabase.query(
        "SELECT 1 FROM subscriptions WHERE isEntitlementActive = 1 AND activeUntilMillisec > ?",
        arrayOf<Any?>(System.currentTimeMillis())
    ).use { it.moveToFirst() }

/**
 * requireContext throws when the fragment isn't attached.
 */
fun Fragment.hasActiveSubscription(): Boolean = requireContext().hasActiveSubscription()

/** An alert with a title, a message and an OK button that closes it. */
fun showWarning(context: Context, title: String, message: String) {
    AlertDialog.Builder(context).setTitle(title).setMessage(message)
        .setPositiveButton(android.R.string.ok, null).show()
}

/**
 * Hands the profile's thresholds to the engine, live and player, in MainApp's slots: left ear
 * 0 to 10 and right ear 15 to 25, from 125 Hz up. The other settings reach the engine through
 * their own calls.
 */
fun SettingsState.applyProfile() {
    // Constants.MAX_VOLUME must be at least 26, because the right ear writes indices 15 to 25.
    // Slots 11 to 14 and any past 25 stay 0.
    val profile = ShortArray(Constants.MAX_VOLUME)
    leftThresholds.copyTo(profile, 0)
    rightThresholds.copyTo(profile, 15)
    // The same array goes to both amorambi and geogel.
    AudioEngine.amorambi(profile)
    AudioEngine.geogel(profile)
}

private fun FrequencyThresholds.copyTo(profile: ShortArray, start: Int) {
    // Index i holds the i-th of 11 frequencies from 125 to 8000 Hz. Each dB value is narrowed to
    // Short, keeping its low 16 bits.
    intArrayOf(
        threshold125, threshold250, threshold500, threshold750, threshold1000, threshold1500,
        threshold2000, threshold3000, threshold4000, threshold6000, threshold8000
    ).forEachIndexed { i, db -> profile[start + i] = db.toShort() }
}

/** The name a recording is listed under: the file name without its extension. */
fun File.toName(): String = nameWithoutExtension

/** Elapsed seconds as "MM:SS", or "H:MM:SS" from an hour on. */
fun Context.formatElapsed(seconds: Long): CharSequence = DateUtils.formatElapsedTime(seconds)

/** The day as the app stores it, e.g. "2024-03-09". */
fun currentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())

/**
 * Halves round up, so 2.5 gives 3 and -2.5 gives -2. NaN throws.
 */
fun Double.toRoundedInt(): Int = roundToInt()

/** A collection's size, else the default: the capacity for a list built from it. */
fun sizeOrDefault(iterable: Iterable<*>, default: Int): Int =
    if (iterable is Collection<*>) iterable.size else default
