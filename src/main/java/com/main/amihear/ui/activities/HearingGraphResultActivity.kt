/*
 * Shows the stored left and right ear profiles as two strokes on a HearingTestGraph and offers to
 * cancel or save them as a profile. onCreate reads the optional profile name and save flag from
 * the intent, queues the plotting until after creation, and attaches one listener class to both
 * buttons, which picks its action from a mode constant. Saving opens a dialog with an icon picker
 * whose save button is handled by SaveButtonListener. The companion object's helpers build a
 * SettingsState from the same Constants.profileLeft and profileRight lists that are plotted, post
 * a save runnable to the main thread, ask before overwriting and show toasts.
 */
package com.main.amihear.ui.activities

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.viewids.ViewIds
import app.model.FrequencyThresholds
import app.model.SettingsState
import app.model.Stroke
import app.hearing.graph.DialogCancelListener
import app.hearing.graph.SaveButtonListener
import app.hearing.graph.SaveConfirmListener
import app.hearing.graph.SaveResultRunnable
import app.hearing.graph.ViewDismissListener
import app.recording.list.IconPickerAdapter
import app.rating.AppExecutors
import app.rating.Constants
import com.main.amihear.R
import com.main.amihear.database.AdvancedHearingAidDatabase
import com.main.amihear.main.MainApp
import com.main.amihear.utils.HearingTestGraph

class HearingGraphResultActivity : AppCompatActivity() {
    @JvmField var database: AdvancedHearingAidDatabase? = null
    /**
     * Stays false unless the intent carries "profileName"; if that extra exists but "isSaveAble"
     * does not, it becomes true. It sets the save button's enabled state and is checked again in
     * ButtonClickListener.
     */
    private var saveAllowed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hearing_graph_test)

        database = (this.application as MainApp).database


        // check which profile is chosen
        if (this.intent.hasExtra("profileName")) {
            // The two-argument getString returns "" when the key maps to null, so the isNotEmpty
            // check below keeps the layout's own title text in that case.
            val profileName = this.intent.extras!!.getString("profileName", "")
            saveAllowed = this.intent.extras!!.getBoolean("isSaveAble", true)
            if (profileName.isNotEmpty()) {
                findViewById<TextView>(ViewIds.testResultText).text = profileName
            }
        }

        // Posted to the layout's queue, so the series are added on the UI thread after onCreate
        // has returned rather than during it.
        findViewById<RelativeLayout>(ViewIds.hearingGraphLayout).post {
            val leftEarPlot = Stroke()
            leftEarPlot.color = Color.parseColor("#00366e")
            leftEarPlot.closed = true
            // Only even indices are plotted: for a profile of 6 pairs, indices 0, 2 and 4 become
            // points and 1, 3 and 5 are skipped. The counter must be advanced on both branches or
            // the alternation breaks.
            var counter = 0
            // only every second frequency is plotted
            for (freq in Constants.profileLeft) {
                if(counter%2 == 1){
                    counter++
                    continue
                }
                val point = Point()
                // Each profile entry is a pair whose first value becomes the x coordinate and
                // whose second value becomes y.
                point.x = freq.first
                point.y = freq.second
                leftEarPlot.points.add(point)
                counter++
            }

            val rightEarPlot = Stroke()
            rightEarPlot.color = Color.RED
            rightEarPlot.closed = false
            // Reset so the right ear also starts at index 0 and keeps the same even-index pattern
            // as the left ear.
            counter = 0
            for (freq in Constants.profileRight) {
                if(counter%2 == 1){
                    counter++
                    continue
                }
                val point = Point()
                point.x = freq.first
                point.y = freq.second
                rightEarPlot.points.add(point)
                counter++
            }

            // The left series is added before the right, so the graph holds them in that order.
            findViewById<HearingTestGraph>(ViewIds.hearingGraph).addDataSeries(leftEarPlot)
            findViewById<HearingTestGraph>(ViewIds.hearingGraph).addDataSeries(rightEarPlot)
        }


        findViewById<Button>(ViewIds.cancelSave).setOnClickListener(
            ButtonClickListener(
                BTN_CANCEL,
                this
            )
        )
        findViewById<Button>(ViewIds.saveSetting).setOnClickListener(
            ButtonClickListener(
                BTN_SAVE,
                this
            )
        )
        // The enabled state follows saveAllowed, which was read from the intent above, so this
        // line must come after that read.
        findViewById<Button>(ViewIds.saveSetting).isEnabled = saveAllowed
    }





    /**
     * One class serves both buttons; mode picks the action, and the activity reference gives
     * access to saveAllowed and the dialogs.
     */
    private class ButtonClickListener(//takes care of which button was clicked
        private val mode: Int, private val activity: HearingGraphResultActivity
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            when (mode) {
                BTN_CANCEL -> activity.finish()
                // When saving is not allowed, the else branch shows the alreadySavedProfile toast
                // instead of opening the dialog.
                BTN_SAVE -> if (activity.saveAllowed) {
                    //show dialog
                    val dialogBuilder = AlertDialog.Builder(activity)

                    //Add custom view
                    val saveDialogView =
                        View.inflate(activity, R.layout.dialog_layout_save_edit_profile, null)

                    //set recyclerview layout to recyclerview
                    val iconRecyclerView = saveDialogView.findViewById<RecyclerView>(ViewIds.iconRecyclerView)
                    // The icon choices scroll horizontally in a single row.
                    iconRecyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)

                    //set adapter to recyclerview
                    val iconPickerAdapter = IconPickerAdapter(activity, "")
                    saveDialogView.findViewById<RecyclerView>(ViewIds.iconRecyclerView).adapter = iconPickerAdapter

                    //AlertDialogBuilder Properties
                    dialogBuilder.setView(saveDialogView)
                    val saveDialog = dialogBuilder.create()

                    // window is present once create() has run; the transparent background lets the
                    // custom layout draw its own background.
                    saveDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))


                    saveDialogView.findViewById<TextView>(ViewIds.title).text = activity.getString(R.string.create_new_profile)
                    // Cancel only dismisses this dialog, and nothing is saved.
                    saveDialogView.findViewById<Button>(ViewIds.cancelBtn).setOnClickListener(ViewDismissListener(saveDialog))
                    // Saving is handed to SaveButtonListener, which receives the activity, the
                    // inflated view and the dialog.
                    saveDialogView.findViewById<Button>(ViewIds.saveBtn).setOnClickListener(
                        SaveButtonListener(
                            activity,
                            saveDialogView,
                            saveDialog
                        )
                    )
                    saveDialog.show()
                } else
                    showToast(activity,(activity.getString(R.string.alreadySavedProfile)))
            }
        }
    }





    companion object {//static properties
        private const val BTN_CANCEL = 0
        private const val BTN_SAVE = 1
        /**
         * Queries getGainForFrequency for the same 11 frequencies, 125 to 8000 Hz, on each ear's
         * profile and wraps the two FrequencyThresholds in one SettingsState. It reads Constants,
         * not the plotted strokes, so it uses all entries, including the odd indices that the
         * graph skips.
         */
        fun buildHearingResults(activity: HearingGraphResultActivity): SettingsState {
            val leftResults = FrequencyThresholds()
            leftResults.threshold125 = Constants.Companion.getGainForFrequency(125, Constants.profileLeft)
            leftResults.threshold250 = Constants.Companion.getGainForFrequency(250, Constants.profileLeft)
            leftResults.threshold500 = Constants.Companion.getGainForFrequency(500, Constants.profileLeft)
            leftResults.threshold750 = Constants.Companion.getGainForFrequency(750, Constants.profileLeft)
            leftResults.threshold1000 = Constants.Companion.getGainForFrequency(1000, Constants.profileLeft)
            leftResults.threshold1500 =
                Constants.Companion.getGainForFrequency(1500, Constants.profileLeft)
            leftResults.threshold2000 =
                Constants.Companion.getGainForFrequency(2000, Constants.profileLeft)
            leftResults.threshold3000 =
                Constants.Companion.getGainForFrequency(3000, Constants.profileLeft)
            leftResults.threshold4000 =
                Constants.Companion.getGainForFrequency(4000, Constants.profileLeft)
            leftResults.threshold6000 =
                Constants.Companion.getGainForFrequency(6000, Constants.profileLeft)
            leftResults.threshold8000 =
                Constants.Companion.getGainForFrequency(8000, Constants.profileLeft)


            // Uses the same frequency list as the left ear, so both thresholds objects have
            // matching fields filled.
            val rightResults = FrequencyThresholds()
            rightResults.threshold125 = Constants.Companion.getGainForFrequency(125, Constants.profileRight)
            rightResults.threshold250 = Constants.Companion.getGainForFrequency(250, Constants.profileRight)
            rightResults.threshold500 = Constants.Companion.getGainForFrequency(500, Constants.profileRight)
            rightResults.threshold750 = Constants.Companion.getGainForFrequency(750, Constants.profileRight)
            rightResults.threshold1000 =
                Constants.Companion.getGainForFrequency(1000, Constants.profileRight)
            rightResults.threshold1500 =
                Constants.Companion.getGainForFrequency(1500, Constants.profileRight)
            rightResults.threshold2000 =
                Constants.Companion.getGainForFrequency(2000, Constants.profileRight)
            rightResults.threshold3000 =
                Constants.Companion.getGainForFrequency(3000, Constants.profileRight)
            rightResults.threshold4000 =
                Constants.Companion.getGainForFrequency(4000, Constants.profileRight)
            rightResults.threshold6000 =
                Constants.Companion.getGainForFrequency(6000, Constants.profileRight)
            rightResults.threshold8000 =
                Constants.Companion.getGainForFrequency(8000, Constants.profileRight)

            //place information in container
            val hearingResults = SettingsState()
            hearingResults.leftThresholds = leftResults
            hearingResults.rightThresholds = rightResults
            return hearingResults
        }

        @JvmStatic
        fun saveHearingTest(activity: HearingGraphResultActivity, settingsResults: SettingsState) {

            // The preferences come from MainApp and are handed to the runnable, which does the
            // writing.
            val preferences = (activity.getApplication() as MainApp).preferences
            // The save runs as a SaveResultRunnable on AppExecutors' main-thread executor rather
            // than directly inside this call.
            AppExecutors.getInstance().mainThread.execute(SaveResultRunnable(activity, settingsResults, preferences))

        }

        /**
         * Yes passes both states and the open save dialog to SaveConfirmListener; note that
         * settingsResults is passed before hearingResults, the reverse of this method's parameter
         * order. No uses the shared DialogCancelListener instance.
         */
        fun showOverwriteDialog(
            activity: HearingGraphResultActivity,
            hearingResults: SettingsState,
            settingsResults: SettingsState,
            saveDialog: AlertDialog
        ) {
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(activity.getString(R.string.DuplicateHearingTest))
            builder.setMessage(activity.getString(R.string.overwriteHearingTest))
            builder.setPositiveButton(
                activity.getString(R.string.yes),
                SaveConfirmListener(activity, settingsResults, hearingResults, saveDialog)
            )
            builder.setNegativeButton(activity.getString(R.string.no), DialogCancelListener.INSTANCE)
            val dialog = builder.create()
            dialog.show()
        }

        @JvmStatic
        fun showToast(activity: HearingGraphResultActivity, text: String) {
            // Uses the short display duration.
            val toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
            toast.show()
        }
    }
}
