/*
 * Reacts to system volume changes while AudioEffectService is running. On each change it saves the
 * current volume, under btVolume when a Bluetooth headset is connected or under hardwareVolume
 * otherwise. When the level differs from the last one seen, it forwards the volume as a percentage
 * of that stream's maximum to AudioEngine.cancint.
 */
package app.equalizer

import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import app.hearing.core.utils.isBluetoothHeadsetConnected
import com.main.amihear.R
import com.main.amihear.services.AudioEffectService
import com.main.audiotool.AudioEngine

class VolumeObserver(var context: Context, handler: Handler) : ContentObserver(handler) {

    val preferences: SharedPreferences = context.getSharedPreferences(context.getString(R.string.app_mode),Context.MODE_PRIVATE)
    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    var maxVolume = 0
    /**
     * Starts at 0, so the first change seen at any non-zero volume is always forwarded.
     */
    var lastVolume = 0
    /**
     * Set again on every change from the headset state, so it only holds the stream of the latest
     * call.
     */
    var streamType: Int = AudioManager.STREAM_MUSIC
    val bluetoothStream = AudioManager.STREAM_BLUETOOTH_SCO

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)

        // Don't proceed when AudioEffectService is not running
        if(!AudioEffectService.running) return

        if(context.isBluetoothHeadsetConnected()) {
            streamType = bluetoothStream
            // Saved on every callback, even when the level has not changed.
            preferences.edit().putInt(context.getString(R.string.btVolume), audioManager.getStreamVolume(streamType)).apply()
        } else {
            streamType = AudioManager.STREAM_MUSIC
            preferences.edit().putInt(context.getString(R.string.hardwareVolume), audioManager.getStreamVolume(streamType)).apply()
        }

        maxVolume = audioManager.getStreamMaxVolume(streamType)

        val currentVolume = audioManager.getStreamVolume(streamType)
        // lastVolume is shared by both streams, so after switching between headset and speaker the
        // new stream is compared with the other stream's last level.
        val delta = currentVolume - lastVolume
        if (delta != 0) {
            lastVolume = currentVolume
            // The percentage is truncated toward zero: volume 7 of max 15 gives 46.67, which
            // becomes 46 before conversion to Short.
            AudioEngine.cancint((currentVolume.toFloat() / maxVolume.toFloat() * 100).toInt().toShort())
        }
    }
}
