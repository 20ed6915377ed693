/*
 * Watches for audio-output changes and stops AudioEffectService when a wired headset is unplugged,
 * a Bluetooth link drops or Bluetooth SCO audio disconnects. It also switches the AudioManager's
 * SCO routing to follow the SCO state. getInstance creates one shared instance, which observes a
 * lifecycle: it registers its receiver on start and unregisters it on stop or destroy. On stop it
 * keeps the receiver while AudioEffectService.running is true, so those events can still stop the
 * service, and the registered flag keeps the next start from registering it twice.
 */
package com.main.amihear.utils

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.telephony.TelephonyManager
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.main.amihear.services.AudioEffectService

class AudioBroadcastReceiver(
    val context: Context,
) : LifecycleObserver {
    companion object {
        @Volatile
        var INSTANCE: AudioBroadcastReceiver? = null

        /**
         * This function return an instance of this class.
         * If there isn't one creates a new One.
         *
         * @param app The Application Instance used to get Context
         */
        fun getInstance(app: Application): AudioBroadcastReceiver =
            INSTANCE ?: synchronized(this) {
                // Built from the Application, so the receiver is registered against an
                // application-wide context rather than an activity.
                INSTANCE ?: AudioBroadcastReceiver(app).also { INSTANCE = it }
            }
    }

    val audioManager: AudioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    /**
     * Makes the receiver ignore only the first SCO state broadcast this object receives, which is
     * typically the sticky value delivered at registration. Nothing sets it back to true, so later
     * registrations skip nothing.
     */
    var skipScoUpdate: Boolean = true
    /**
     * Tracks whether the receiver is currently registered; it changes only after a register or
     * unregister call succeeds.
     */
    var registered: Boolean = false

    val receiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                context: Context,
                intent: Intent,
            ) {
                when (intent.action) {
                    // when a wired headset is plugged in or unplugged
                    Intent.ACTION_HEADSET_PLUG -> {
                        // A missing extra gives -1. Only 0, meaning unplugged, acts, so plugging
                        // in or a missing value changes nothing.
                        val state: Int = intent.getIntExtra("state", -1)

                        when (state) {
                            // is disconnected
                            0 ->
                                AudioEffectService.stopIfRunning(
                                    context,
                                )
                            else -> {
                            }
                        }
                    }

                    // when bluetooth headset is disconnected
                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                        // Fires for any device's ACL disconnect, because the device in the intent
                        // is not checked.
                        AudioEffectService.stopIfRunning(context)
                    }

                    AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED -> {
                        // check if it's the first call of this broadcast
                        if (skipScoUpdate) {
                            skipScoUpdate = false

                            return
                        }

                        when (intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1)) {
                            // Only CONNECTED turns SCO routing on. The connecting, disconnected
                            // and error states turn it off, and only disconnected also stops the
                            // service.
                            AudioManager.SCO_AUDIO_STATE_CONNECTED ->
                                audioManager.setBluetoothScoOn(
                                    true,
                                )
                            AudioManager.SCO_AUDIO_STATE_CONNECTING -> audioManager.setBluetoothScoOn(false)
                            AudioManager.SCO_AUDIO_STATE_DISCONNECTED -> {
                                audioManager.setBluetoothScoOn(false)
                                AudioEffectService.stopIfRunning(context)
                            }
                            AudioManager.SCO_AUDIO_STATE_ERROR -> audioManager.setBluetoothScoOn(false)
                            else -> {}
                        }
                    }

                    else -> {
                        // The phone-state action, which the filter also admits, arrives here and
                        // is only logged.
                        Log.e("AudioBroadcastReceiver", "intent.action not recognized")
                    }
                }
            }
        }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // The receiver is registered and unregistered only while the service is not running, and
        // is not registered again while a stop during the service's run has kept it registered.
        if (!AudioEffectService.running && !registered) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_HEADSET_PLUG)
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
            filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)

            context.registerReceiver(receiver, filter)
            registered = true
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (!AudioEffectService.running) {
            try {
                // unregisterReceiver throws when the receiver is not registered; the catch logs
                // the error and leaves registered unchanged.
                context.unregisterReceiver(receiver)
                registered = false
            } catch (e: Exception) {
                Log.e("AudioBroadcastReceiver", "${e.message}")
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Unlike onStop, this unregisters whether or not the service is running.
        try {
            context.unregisterReceiver(receiver)
            registered = false
        } catch (e: Exception) {
            Log.e("AudioBroadcastReceiver", "${e.message}")
        }
    }
}
