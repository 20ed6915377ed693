/*
 * Dispatches a settings preference click by actionId. 0 opens PaywallActivity, 1 opens a link
 * decoded from a Base64 string, 2 appends device and audio diagnostics to a log file and offers it
 * as an email attachment, 3 shows a version dialog and 4 opens TutorialActivity. Each branch casts
 * host to the settings screen fragment and returns true to mark the click as handled.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.preference.Preference
import app.equalizer.SettingsFragment.PreferenceScreenFragment as HostFragment
import app.rating.Constants
import com.main.amihear.R
import com.main.amihear.main.MainApp
import com.main.amihear.onboarding.TutorialActivity
import com.main.amihear.ui.activities.MainActivity
import com.main.amihear.ui.activities.PaywallActivity
import com.main.audiotool.AudioEngine
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.Calendar

// Handles clicks on settings preferences; actionId selects the action.
class PreferenceActionHandler(@JvmField val actionId: Int, @JvmField val host: Any) : Preference.OnPreferenceClickListener {
  override fun onPreferenceClick(preference: Preference): Boolean {
    when (actionId) {
      0 -> {
        // host must be the settings PreferenceScreenFragment; any other type throws
        // ClassCastException in every branch.
        val fragment = host as HostFragment
        fragment.activity as MainActivity
        val paywallBundle = Bundle()
        paywallBundle.putString("item_id", "SettingsChangePaywallPlan")
        paywallBundle.putLong("Subscriber", 1L)

        fragment.startActivity(Intent(fragment.requireActivity(), PaywallActivity::class.java))
        return true
      }

      1 -> {
        val fragment = host as HostFragment
        // The decoded bytes become a String in the platform charset before being parsed as a URI.
        val linkUri = Uri.parse(String(Base64.decode("aHR0cHM6Ly90Lm1lL2FsZXhzdHJhbm5pa2xpdGU=", 0)))
        val viewIntent = Intent(Intent.ACTION_VIEW).setData(linkUri)
        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        fragment.startActivity(viewIntent)
        return true
      }

      2 -> {
        val fragment = host as HostFragment
        val ctx = fragment.requireContext()
        val app = ctx.applicationContext as MainApp
        val prefs = app.preferences
        // If getExternalFilesDir returns null, the parent path is null and File resolves
        // debugInfo.txt relative to the working directory.
        val debugFile = File(ctx.getExternalFilesDir(ctx.getString(R.string.ExternalLogsDirectory))?.absolutePath, "debugInfo.txt")
        val now = Calendar.getInstance().time

        val emailIntent = Intent(Intent.ACTION_SEND).apply {
          // Assigning flags replaces any earlier flags; read-URI permission lets the receiving
          // mail app open the attached content URI.
          flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
          type = "vnd.android.cursor.dir/email"
          putExtra(Intent.EXTRA_EMAIL, arrayOf(Constants.CONTACT_EMAIL))
        }

        // Declared nullable so that += can append to it. The engine-info fallback from
        // AudioEngine.debdeca() is evaluated even when a stored value exists.
        var debugText: String? = (
                "Debug Info:" +
                "Device OS : Android \n" +
                "Device OS version : " + Build.VERSION.RELEASE +
                "\nApp Version : " + AudioEngine.dactyl() +
                "\nDevice Brand : " + Build.BRAND +
                "\nDevice Model : " + Build.MODEL +
                "\nDevice Manufacturer : " + Build.MANUFACTURER +
                "\nInputs :" + prefs.getString(ctx.getString(R.string.inputInfo), "") +
                "\nOutputs :" + prefs.getString(ctx.getString(R.string.outputInfo), "") +
                "\n" + prefs.getString(ctx.getString(R.string.audioEngineDebugInfo), AudioEngine.debdeca()) +
                "\nBluetoothSCO :" + prefs.getString(ctx.getString(R.string.usesBluetoothSCO), "") +
                "\n"
        )

        val batteryManager = ctx.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
        val batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Only non-negative levels are appended, so 57 gives "Battery Level : 57%".
        if (batteryLevel > -1) {
          debugText += "Battery Level : " + batteryLevel + "%"
        }

        // FileWriter opens in append mode, so each report adds a block wrapped in line breaks
        // after earlier ones instead of overwriting the file.
        val logWriter = BufferedWriter(FileWriter(debugFile.getAbsoluteFile(), true))
        logWriter.newLine()
        logWriter.write(debugText)
        logWriter.newLine()
        logWriter.flush()
        logWriter.close()

        // The authority must match a FileProvider declared for the app, and the file must lie
        // under a path it exposes, or getUriForFile throws IllegalArgumentException.
        val providerUri = FileProvider.getUriForFile(ctx, "com.main.amihear.provider", debugFile)

        // The subject begins with the Date.toString() of the time captured before the file was
        // written.
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, now.toString() + " Bug: ")
        emailIntent.putExtra(Intent.EXTRA_STREAM, providerUri)
        // Html.fromHtml with a flags argument needs API 24 or higher.
        emailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(ctx.getString(R.string.howBugOccurs), Html.FROM_HTML_MODE_LEGACY))

        // Starts the chooser from the fragment's context, titled with the REPORTBUG string.
        ctx.startActivity(Intent.createChooser(emailIntent, ctx.getString(R.string.REPORTBUG)))
        return true
      }

      3 -> {
        val fragment = host as HostFragment
        val dialogBuilder = AlertDialog.Builder(fragment.context)
        dialogBuilder.setTitle(fragment.getString(R.string.VERSION))
        // The dialog message is whatever text AudioEngine.damnde() returns.
        dialogBuilder.setMessage(AudioEngine.damnde())
        dialogBuilder.create()
        dialogBuilder.show()
        return true
      }

      4 -> {
        val fragment = host as HostFragment
        fragment.startActivity(Intent(fragment.requireActivity(), TutorialActivity::class.java))
        return true
      }
    }
    // Any actionId outside 0 to 4 reaches this throw.
    throw NullPointerException()
  }
}
