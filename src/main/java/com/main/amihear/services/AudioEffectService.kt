/*
 * Runs the audio effect as a foreground service driven by Intents that carry an "audioEffect"
 * code. The start code records the current music volume, then either begins a Bluetooth SCO
 * connection handed to BluetoothScoRetryTask or calls startEffects at once; code 0 calls
 * stopEffects. startEffects posts the notification, optionally names a new recording file,
 * switches AudioEngine on and applies stored stream volumes. stopEffects reverses this, clears the
 * notification, stops the service and notifies effectController. The companion fields hold state
 * shared between the service and its callers, and running guards against duplicate starts and
 * stops.
 */
package com.main.amihear.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.media.app.NotificationCompat.MediaStyle
import app.bluetooth.BluetoothScoRetryTask
import app.listeners.ResultCallback
import app.rating.Constants
import app.hearing.core.utils.isBluetoothHeadsetConnected
import app.rating.toName
import app.rating.toRoundedInt
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.ui.activities.MainActivity
import com.main.audiotool.AudioEngine
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class AudioEffectService : Service() {

    private val notificationId = 121412
    private val channelId = "amihear_channel1"
    var audioManager: AudioManager? = null
    /**
     * Music stream volume read when a start command arrives and written back in onDestroy without
     * showing any volume UI.
     */
    private var savedVolume: Int = 0

    companion object {
        /**
         * Set to true once the notification is in the foreground and to false in stopEffects. The
         * stop helpers, showForegroundNotification and onDestroy all check it.
         */
        @JvmField
        var running: Boolean = false
        var recording: Boolean = false
        /**
         * The file the engine writes to while recording, or null otherwise; stopEffects may delete
         * it.
         */
        var recordingFile: File? = null
        /**
         * Notified once on start and once on stop, and cleared right after the stop notification.
         */
        var effectController: ResultCallback? = null
        @JvmStatic
        var lastToggleTime: Long = 0L


        /**
         * On API 26 and later this uses startForegroundService, which requires startForeground to
         * be called. onCreate does that through showForegroundNotification when the instance is
         * newly created.
         */
        fun stopEffectService(context: Context) {

            // Only sends the stop request while the service is running
            if (!running) return

            val stopIntent = Intent(context, AudioEffectService::class.java)
            // Code 0 reaches stopEffects in onStartCommand only when
            // Constants.DEFAULT_PROFILE_INDEX is not 0, because the when checks that branch first.
            stopIntent.putExtra(
                "audioEffect",
                0
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ContextCompat.startForegroundService(context, stopIntent)
            } else {
                context.startService(stopIntent)
            }
        }

        fun stopIfRunning(context: Context) {
            if (running) {
                stopEffectService(context)
            }
        }
    }

    private fun showForegroundNotification() {
        // This guard keeps startForeground to one call per run, although both onCreate and
        // startEffects call this method.
        if (running) {
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel with an id that already exists does not add a duplicate, so
            // repeating this on each run is allowed.
            val channel = NotificationChannel(
                channelId,
                "AmiHear Noise Cancellation",
                NotificationManager.IMPORTANCE_HIGH
            )
            channel.lockscreenVisibility = NotificationCompat.VISIBILITY_PRIVATE
            getSystemService(NotificationManager::class.java)!!.createNotificationChannel(channel)
        }

        var icon = BitmapFactory.decodeResource(
            resources,
            R.drawable.ic_launcher
        )

        val notificationIntent = Intent(
            this, MainActivity::class.java
        )

        // Returns the existing matching PendingIntent or creates one, so tapping the
        // notification opens MainActivity.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0, notificationIntent, PendingIntent.FLAG_IMMUTABLE
        )

        val builder = NotificationCompat.Builder(
            this, channelId
        )

        builder.setContentTitle(getString(R.string.app_name))
        builder.setContentText("")
        // Scale the large icon down to the compat maximum size before API 27
        if (icon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            val resources = builder.mContext.resources
            val maxWidth = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_width)
            val maxHeight = resources.getDimensionPixelSize(androidx.core.R.dimen.compat_notification_large_icon_max_height)
            if (icon.width > maxWidth || icon.height > maxHeight) {
                val scaleDownFactor = min(
                    maxWidth.toDouble() / max(1, icon.width),
                    maxHeight.toDouble() / max(1, icon.height)
                )
                icon = Bitmap.createScaledBitmap(
                    icon,
                    ceil(icon.width * scaleDownFactor).toInt(),
                    ceil(icon.height * scaleDownFactor).toInt(),
                    true
                )
            }
        }
        builder.setLargeIcon(icon)
        builder.setSmallIcon(R.drawable.hearing_test_icon)
        builder.setContentIntent(pendingIntent)
        // Media style with an empty compact view; no actions are added to the builder.
        val mediaStyle = MediaStyle()
        mediaStyle.setShowActionsInCompactView(*intArrayOf())
        builder.setStyle(mediaStyle)
        builder.setDefaults(Notification.DEFAULT_ALL) // use all defaults

        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        val notification = builder.build()
        startForeground(notificationId, notification)
        running = true
    }

    private fun stopEffects(isBT: Boolean) {
        // Undoes the SCO connection and communication mode that onStartCommand set up for the
        // Bluetooth path.
        if (isBT && Constants.ENABLED) {
            audioManager!!.stopBluetoothSco()
            audioManager!!.mode = AudioManager.MODE_NORMAL
        }
        try {
            if (recording && recordingFile != null) {
                // An existing recording is deleted when AudioEngine.emeemul returns zero or less
                // for its path.
                if (recordingFile!!.exists() && AudioEngine.emeemul(recordingFile!!.absolutePath) <= 0) {
                    recordingFile!!.delete()
                }
            }
            AudioEngine.acracu(false)
            // Cleared before stopService, so the onDestroy that follows sees running as false and
            // does not run stopEffects a second time.
            running = false

            val notifManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notifManager.cancel(notificationId)

            try {
                stopService(Intent(this, AudioEffectService::class.java))

            } catch (e: Exception) {
                Log.e("Service manager can't stop service ", e.toString())
            }
            // The controller is dropped after the callback, so a later stop does not notify it
            // again.
            if (effectController != null) {
                effectController!!.onServiceStopped()
                effectController = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("AudioEffectService", e.message.toString())
        }
        stopSelf()
    }

    fun startEffects() {
        showForegroundNotification()
        // recording was set from the start intent's isRecording extra before this method runs.
        if (recording) {
            val recordingFolder = getExternalFilesDir(getString(R.string.ExternalRecordingsDirectory))
            val recordingDir = File(recordingFolder!!.absolutePath)
            val names: ArrayList<String>?
            val fileList = recordingDir.listFiles()
            names = if (fileList != null) {
                ArrayList(fileList.size)
            } else {
                null
            }
            if (fileList != null) {
                for (file in fileList) {
                    names!!.add(file.toName())
                }
            }
            // Find the first free "<newRecording> N" name
            var recCount = 1
            // For example, if <newRecording> 1 and <newRecording> 2 exist and 3 does not, recCount
            // ends at 3. Names are compared as returned by toName.
            while (names!!.contains(getString(R.string.newRecording) + " " + recCount)) {
                recCount++
            }
            val newRecordingFile = File(
                recordingFolder.absolutePath,
                getString(R.string.newRecording) + " " + recCount + getString(R.string.RecordingExtension)
            )
            val absolutePath = newRecordingFile.absolutePath
            // The path goes to AudioEngine.deuter before acracu(true) below, and is kept in
            // recordingFile so that stopEffects can check it.
            AudioEngine.deuter(absolutePath)
            recordingFile = newRecordingFile
        } else {
            recordingFile = null
        }
        AudioEngine.acracu(true)

        // Volumes come from the preferences file named by app_mode, not from MainApp.preferences.
        val sharedPreferences = getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE)
        // A stored volume wins. Otherwise the default is DEFAULT_VOLUME_SHARE times the stream maximum,
        // rounded by toRoundedInt.
        if (applicationContext.isBluetoothHeadsetConnected()) {
            // Stream 6 is the Bluetooth SCO stream
            val btVolume = sharedPreferences.getInt(
                getString(R.string.btVolume),
                (Constants.DEFAULT_VOLUME_SHARE * audioManager!!.getStreamMaxVolume(6)).toRoundedInt()
            )
            val btA2dpVolume = sharedPreferences.getInt(
                getString(R.string.btA2DPVolume),
                (Constants.DEFAULT_VOLUME_SHARE * audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toRoundedInt()
            )
            // With a headset both the SCO stream and the music stream are set, and the volume UI
            // is shown only for the SCO stream.
            audioManager!!.setStreamVolume(6, btVolume, AudioManager.FLAG_SHOW_UI)
            audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, btA2dpVolume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE)
        } else {
            val hardwareVolume = sharedPreferences.getInt(
                getString(R.string.hardwareVolume),
                (Constants.DEFAULT_VOLUME_SHARE * audioManager!!.getStreamMaxVolume(AudioManager.STREAM_MUSIC)).toRoundedInt()
            )
            audioManager!!.setStreamVolume(AudioManager.STREAM_MUSIC, hardwareVolume, AudioManager.FLAG_SHOW_UI)
        }
        // Nothing is notified when no controller is set.
        effectController?.onServiceStarted()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // audioManager is set here before any command arrives, so the !! uses in the other methods
        // depend on onCreate having run first.
        audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        showForegroundNotification()
    }

    override fun onDestroy() {
        // running is still true only when stopEffects has not run yet, for example when the system
        // destroys the service directly.
        if (running) {
            stopEffects(applicationContext.isBluetoothHeadsetConnected())
        }
        audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent, as delivered on a sticky restart, is ignored, and the service is not
        // asked to restart again.
        if (intent == null) return START_NOT_STICKY

        // Intents without an audioEffect extra change nothing and return START_STICKY.
        if (intent.hasExtra("audioEffect")) {
            val isBT = applicationContext.isBluetoothHeadsetConnected()
            when (intent.getIntExtra("audioEffect", 0)) {
                Constants.DEFAULT_PROFILE_INDEX -> {
                    recording = intent.getBooleanExtra("isRecording", false)
                    savedVolume = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
                    // equalize is true only when the stored volumeBalance is 0 or absent.
                    val equalize = (application as MainApp).preferences.getInt(getString(R.string.volumeBalance), 0) == 0

                    if (isBT && Constants.ENABLED && equalize) {
                        // A mutable counter starting at 8, boxed so that BluetoothScoRetryTask can
                        // hold and change the same value.
                        val scoRetries = Ref.IntRef()
                        scoRetries.element = 8

                        audioManager!!.mode = AudioManager.MODE_IN_COMMUNICATION
                        audioManager!!.startBluetoothSco()

                        val handler = Handler(Looper.getMainLooper())
                        handler.post(BluetoothScoRetryTask(this, scoRetries, handler))
                        // startEffects is not called on this path; the service, the counter and
                        // the main-thread handler are passed to the retry task instead.
                        return START_STICKY
                    }
                    startEffects()
                }

                0 -> stopEffects(isBT)

                else -> return START_NOT_STICKY
            }
        }
        return START_STICKY
    }

}
