/*
 * Shows hearing-test profiles (SettingsState) in a RecyclerView. The profile whose note matches
 * the current_profile preference is highlighted, and a special "create new profile" row starts a
 * hearing test. onCreateViewHolder refreshes preferences and selectedPosition and submits
 * HearingTestCountTask on the disk executor, which later sets database and hearingTestCount from
 * that thread. Clicks are handled by ProfileSelectClickListener and StartHearingTestClickListener,
 * which receive this adapter and read or change its public fields.
 */
package app.recording.list

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.model.SettingsState
import app.rating.AppExecutors
import app.rating.Constants
import app.viewids.ViewIds
import com.main.amihear.R
import com.main.amihear.database.AdvancedHearingAidDatabase
import com.main.amihear.main.MainApp

class HearingTestAdapter(@JvmField val context: Context, @JvmField val hearingTests: ArrayList<SettingsState>)
    : RecyclerView.Adapter<HearingTestAdapter.ViewHolder>() {

    /**
     * Assigned in onCreateViewHolder; reading it before the first holder is created throws.
     */
    lateinit var preferences: SharedPreferences
    /**
     * Index into hearingTests; becomes -1 when no note matches the stored profile, and then no row
     * is highlighted.
     */
    @JvmField var selectedPosition = 0
    var isSelectionEnabled = false
    /**
     * Stays 0 until HearingTestCountTask has run on the disk executor.
     */
    @JvmField var hearingTestCount = 0
    // While true, a tap on a profile only warns instead of switching profiles.
    @JvmField var isPlaying = false
    /**
     * Assigned by HearingTestCountTask, so it is uninitialized until that task runs.
     */
    lateinit var database: AdvancedHearingAidDatabase

    // Provide a direct reference to each of the views within a data item
    // Used to cache the views within the item layout for fast access
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(ViewIds.hearingTestName)
        val icon: ImageView = itemView.findViewById(ViewIds.iconImage)
        val parentLayout: ConstraintLayout = itemView.findViewById(ViewIds.parentLayout)
        val iconLayout: LinearLayout = itemView.findViewById(ViewIds.iconImageLayout)
    }

    // Usually involves inflating a layout from XML and returning the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val app: MainApp = context.applicationContext as MainApp
        preferences = app.preferences

        val profileFromPref = preferences.getString(context.getString(R.string.current_profile),"")
        // Recomputed on every holder creation, so a changed current_profile is picked up as new
        // rows are created.
        selectedPosition = hearingTests.indexOfFirst { it.note == profileFromPref }

        val exec = AppExecutors.getInstance()
        // A new count task is submitted for each holder created, not once per adapter.
        exec.diskIO.execute(HearingTestCountTask(this))

        // Inflate the custom layout
        val rowView = LayoutInflater.from(parent.context).inflate(R.layout.item_hearingtest, parent, false)
        return ViewHolder(rowView)
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Holders are never reused, so a row keeps only the styling set for its own position; the
        // branches below do not reset each other's properties.
        viewHolder.setIsRecyclable(false)
        // The create row is recognized only by its note matching the create_new_profile string.
        if (hearingTests[position].note == context.getString(R.string.create_new_profile)) {
            viewHolder.iconLayout.setBackgroundResource(R.drawable.home_newhearingtest)
            viewHolder.icon.setBackgroundResource(R.drawable.ic_add_black_24dp)
            viewHolder.icon.setColorFilter(ContextCompat.getColor(
                context,
                R.color.colorHearingTestBackground)
            )
            viewHolder.iconLayout.isClickable = true
            viewHolder.iconLayout.setOnClickListener(StartHearingTestClickListener(this))
        } else {
            val settingsState: SettingsState = hearingTests[position]

            // The icon is looked up at runtime by drawable name from settingsState.iconName.
            viewHolder.icon.setImageResource(context.resources.getIdentifier(settingsState.iconName, "drawable", context.packageName))
            viewHolder.title.text = settingsState.note
            // Selected row: highlighted tint with a white icon; every other row uses subColor6 for
            // icon and title.
            if (selectedPosition == position) {
                viewHolder.iconLayout.backgroundTintList = ContextCompat.getColorStateList(context,R.color.selectedColor)
                viewHolder.icon.setColorFilter(ContextCompat.getColor(context, android.R.color.white))
                viewHolder.title.setTextColor(ContextCompat.getColor(context,R.color.colorQuestionMark))
            } else {
                viewHolder.iconLayout.backgroundTintList = ContextCompat.getColorStateList(context,R.color.colorBackground)
                viewHolder.icon.setColorFilter(ContextCompat.getColor(context, R.color.subColor6))
                viewHolder.title.setTextColor(ContextCompat.getColor(context,R.color.subColor6))
            }

            viewHolder.parentLayout.setOnClickListener(ProfileSelectClickListener(this, position))

            // With selection off, every row is fully opaque. With it on, every row except the
            // selected one is dimmed to Constants.UNSELECTED_ALPHA.
            if (!isSelectionEnabled) {
                viewHolder.parentLayout.alpha = 1f
                // Only this branch turns off clicks on the icon area; with selection on, that area
                // keeps its default clickability.
                viewHolder.iconLayout.isClickable = false
            }
            else if (selectedPosition != position) {
                viewHolder.parentLayout.alpha = Constants.UNSELECTED_ALPHA
            }
        }
    }

    override fun getItemCount(): Int {
        // The create row, when present in hearingTests, counts as an item like any profile.
        return hearingTests.size
    }
}
