/*
 * Queries the AudioManager for the current input and output devices. From them it tells whether a
 * headset or a given mic is present, picks device ids by type, and records the chosen mic and the
 * outputs in preferences. saveSelectedMic must run before saveMicSettings, which writes whatever
 * the file-level selectedMic holds, "none" if nothing was chosen in this process.
 */
package app.hearing.core.utils

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import app.rating.MicType
import com.main.amihear.R
import java.io.File

/**
 * getDevices returns a snapshot taken at call time, so each check queries again.
 */
private fun Context.audioDevices(flags: Int): Array<AudioDeviceInfo> =
    (getSystemService(Context.AUDIO_SERVICE) as AudioManager).getDevices(flags)

private fun Context.hasOutput(vararg types: Int) =
    audioDevices(AudioManager.GET_DEVICES_OUTPUTS).any { it.type in types }

/** Headphones or a headset on the jack or on USB. */
fun Context.isWiredHeadsetConnected(): Boolean = hasOutput(
    AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET
)

/** A Bluetooth headset, for calls (SCO) or for media (A2DP). */
fun Context.isBluetoothHeadsetConnected(): Boolean =
    hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO, AudioDeviceInfo.TYPE_BLUETOOTH_A2DP)

/** The inputs HomeFragment counts as the earphone mic. */
private val earphoneMics = setOf(
    AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_DEVICE,
    AudioDeviceInfo.TYPE_USB_ACCESSORY, AudioDeviceInfo.TYPE_USB_HEADSET, AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
)

/**
 * Every micType other than PHONE_MIC is checked against the earphone set, which also accepts USB
 * devices and accessories.
 */
fun Context.isMicTypeAvailable(micType: MicType): Boolean = audioDevices(AudioManager.GET_DEVICES_INPUTS).any {
    if (micType == MicType.PHONE_MIC) it.type == AudioDeviceInfo.TYPE_BUILTIN_MIC else it.type in earphoneMics
}

fun Array<AudioDeviceInfo>.findDeviceId(type: Int): Int? = firstOrNull { it.type == type }?.id

/**
 * The order of the device array decides the winner, not the order of types. The result is null
 * when none match.
 */
fun Array<AudioDeviceInfo>.findDeviceIdIn(types: List<Int>): Int? = firstOrNull { it.type in types }?.id

/** The AudioDeviceInfo constant's name without "TYPE_", e.g. "BUILTIN_MIC". */
fun Int.deviceTypeName(): String = AudioDeviceInfo::class.java.fields
    .firstOrNull { it.name.startsWith("TYPE_") && it.getInt(null) == this }?.name?.removePrefix("TYPE_") ?: "UNKNOWN"

/**
 * Keeps the low 16 bits, so 40000 becomes -25536.
 */
fun Int.toShortValue(): Short = toShort()

/**
 * Whole MiB rounded down, so 1.5 MiB of usable space gives 1.
 */
fun File.freeSpaceInMb(): Long = usableSpace / (1024 * 1024)

private var selectedMic = "none"

/** Keeps the input chosen for the engine until saveMicSettings stores it. */
fun saveSelectedMic(type: Int, id: Int) {
    // For example, a built-in mic with id 7 is kept as "BUILTIN_MIC 7".
    selectedMic = "${type.deviceTypeName()} $id"
}

/**
 * Stores the outputs beside the inputs that HomeFragment stores in inputInfo, with the mic chosen
 * for them, under outputInfo, where the debug report reads them.
 */
fun Context.saveMicSettings() {
    val outputs = audioDevices(AudioManager.GET_DEVICES_OUTPUTS)
    // ids and names are written as list text, such as ids:[2, 5]. apply() saves in the background.
    getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE).edit().putString(
        getString(R.string.outputInfo),
        "mic:$selectedMic ids:${outputs.map { it.id }} names:${outputs.map { it.productName.toString() + " " + it.type.deviceTypeName() }}"
    ).apply()
}
