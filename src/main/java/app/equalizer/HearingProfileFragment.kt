/*
 * Lets the user pick, delete, rename and add hearing profiles from a spinner. On every resume,
 * LoadProfilesTask is run on the disk executor to rebuild profileList. Each spinner selection
 * rebinds the delete and edit icons to that position, stores the profile name in preferences, and
 * applies the profile. It then rebuilds the shared left and right threshold lists in Constants and
 * posts RefreshGraphTask to redraw the graph. Views are fetched through findCachedViewById, which
 * memoizes them in viewCache until onDestroyView clears it.
 */
package app.equalizer

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.tone.IntPair
import app.model.FrequencyThresholds
import app.model.SettingsState
import app.rating.AppExecutors
import app.rating.Constants
import app.rating.applyProfile
import app.recording.list.IconPickerAdapter
import app.recording.list.ProfileSpinnerAdapter
import app.viewids.ViewIds
import com.google.android.material.button.MaterialButton
import com.main.amihear.R
import com.main.amihear.database.AdvancedHearingAidDatabase
import com.main.amihear.main.MainApp
import com.main.amihear.services.AudioEffectService
import com.main.amihear.ui.activities.HearingTestActivity
import com.main.amihear.ui.activities.MainActivity

/**
 * Lists the saved hearing profiles. Picking one in the spinner stores it as the current profile,
 * fills Constants.profileLeft and profileRight, and redraws the graph. New tests are capped at
 * Constants.MAX_HEARING_TESTS profiles.
 */
class HearingProfileFragment : Fragment() {

    /**
     * The same value is written as both screen_name and screen_class in the onResume bundle.
     */
    val fragmentTag = "HearingTestFragment"
    /**
     * Assigned in onCreateView from MainApp, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var database: AdvancedHearingAidDatabase
    lateinit var preferences: SharedPreferences
    /**
     * Created lazily by findCachedViewById and emptied in onDestroyView, so entries never outlive
     * the view they were found in.
     */
    var viewCache: HashMap<Int, View>? = null
    /**
     * Spinner positions index straight into this list; the delete and edit handlers check position
     * against its size before reading it.
     */
    @JvmField var profileList = arrayListOf<SettingsState>()
    /**
     * Returns the same list object as profileList, so changes through either name are seen by
     * both.
     */
    val profiles get() = profileList
    var emptyLabel = "N/A"
    @JvmField var profileAdapter: ProfileSpinnerAdapter? = null
    @JvmField var currentProfile = ""


        companion object {

        /**
         * The first matching branch wins: a blank name reports the missing-name message even when
         * the icon is also missing. Both reserved names give the same stop message. A missing icon
         * yields the literal "no_icon" rather than a localized string, and an empty string means
         * every check passed.
         */
        fun validateNewProfile(ctx: Context, profileName: String, selectedIcon: String?): String = when {
            profileName.isBlank() || profileName.isEmpty() ->
                ctx.getString(R.string.hearingTestNameMissing)
            profileName == ctx.getString(R.string.create_new_profile) ->
                ctx.getString(R.string.stop_create_new_changing)
            profileName == ctx.getString(R.string.DefaultProfile) ->
                ctx.getString(R.string.stop_create_new_changing)
            selectedIcon == null || selectedIcon.isBlank() ->
                "no_icon"
            else -> ""
        }

        /**
         * The comparison ignores case. singleOrNull gives null both when nothing matches and when
         * several match, e.g. saved notes "Home" and "HOME" with name "home".
         */
        fun findProfile(fragment: HearingProfileFragment, name: String) = fragment.profiles.filter {
            it.note.uppercase() == name.uppercase()
        }.singleOrNull()

        /**
         * Only queues LoadProfilesTask on the disk IO executor and returns at once; profileList is
         * not yet updated when this call returns.
         */
        fun loadProfilesAsync(fragment: HearingProfileFragment) = AppExecutors.getInstance().diskIO.execute(
            LoadProfilesTask(
                fragment
            )
        )

    }

    override fun onDestroyView() {
	    super.onDestroyView()
	    // Without clearing, the next view would be served stale views from the destroyed layout.
	    viewCache?.clear()
    }

    override fun onResume() {
        super.onResume()

        val bundle = Bundle()
        bundle.putString("screen_name", fragmentTag)
        bundle.putString("screen_class", fragmentTag)
        // Subscription state is recorded as 1 or 0 rather than as a boolean.
        bundle.putLong("Subscriber", if ((activity as MainActivity).isSubscribed) 1L else 0L)
        // The host has to be a MainActivity
        activity as MainActivity

        // Reloaded on each resume, so the list is rebuilt whenever the screen comes back, for
        // example after returning from HearingTestActivity.
        loadProfilesAsync(this)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both lateinit fields are set here, before any view listener that uses them can run.
        preferences = (requireActivity().application as MainApp).preferences
        database = (requireActivity().application as MainApp).database
        return inflater.inflate(R.layout.fragment_hearing_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Tied to viewLifecycleOwner, so the callback goes away with the view; back closes the
        // whole activity instead of popping this fragment.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    requireActivity().finish()
                }
            }
        )

        // Opens the profile spinner
        (findCachedViewById(ViewIds.moreProfileOption) as ImageView).setOnClickListener {
            (findCachedViewById(ViewIds.profileSpinner) as Spinner).performClick()
        }

        // Preference profile spinner listener
        (findCachedViewById(ViewIds.profileSpinner) as Spinner).
        onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // The icon listeners are replaced on each selection and capture this position, so
            // delete and edit always act on the most recently selected profile.
            override fun onItemSelected(parent: AdapterView<*>?, selectedView: View?, position: Int, id: Long) {

                val bundle = Bundle()
                bundle.putString("item_id", "HearingTestSpinnerPressed")
                bundle.putLong("Subscriber", if ((activity as MainActivity).isSubscribed) 1L else 0L)
                // The host has to be a MainActivity
                activity as MainActivity

                (findCachedViewById(ViewIds.deleteProfileIcon) as ImageView).setOnClickListener {
                    // The size check guards against a position left over after a reload shrank the
                    // list; without a context no dialog can be built.
                    if(context != null && position < profiles.size) {
                        val builder = android.app.AlertDialog.Builder(context)
                        builder.setTitle(getString(R.string.confirm))
                        val deleteMessage = String.format(getString(R.string.confirm_hearingtest_delete_msg), profiles[position].note)
                        builder.setMessage(deleteMessage)
                        // Only the Yes button does anything further, through ProfileSelectListener
                        // given the same position.
                        builder.setPositiveButton(getString(R.string.yes), ProfileSelectListener(this@HearingProfileFragment, position))
                        builder.setNegativeButton(getString(R.string.no)) { dialogInterface, _ -> dialogInterface.dismiss() }
                        builder.create().show()
                    }
                }

                (findCachedViewById(ViewIds.editProfileIcon) as ImageView).setOnClickListener {
                    if(context != null && position < profiles.size) {
                        val builder = AlertDialog.Builder(context)
                        // Inflated with no parent because the dialog supplies the window it is
                        // shown in.
                        val promptsView = View.inflate(context, R.layout.dialog_layout_save_edit_profile, null)
                        val recyclerView: RecyclerView = promptsView.findViewById(ViewIds.iconRecyclerView)
                        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                        promptsView.findViewById<TextView>(ViewIds.title).text = getString(R.string.EditProfile)
                        // The old name is kept and passed to SaveProfileClickListener along with
                        // position and the dialog.
                        val oldName = profiles[position].note
                        promptsView.findViewById<EditText>(ViewIds.new_name).setText(oldName)
                        // The picker starts with the profile's current icon.
                        promptsView.findViewById<RecyclerView>(ViewIds.iconRecyclerView).adapter = IconPickerAdapter(requireContext(), profiles[position].iconName)

                        builder.setView(promptsView)
                        val editDialog = builder.create()
                        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's
                        // own background shows.
                        editDialog.window!!.setBackgroundDrawable(ColorDrawable(0));
                        editDialog.show()

                        // Listeners are attached after show(); the buttons already exist because
                        // promptsView was inflated above.
                        promptsView.findViewById<Button>(ViewIds.cancelBtn).setOnClickListener(DismissAlertClickListenerAlt(editDialog))
                        promptsView.findViewById<Button>(ViewIds.saveBtn).setOnClickListener(
                            SaveProfileClickListener(this@HearingProfileFragment, promptsView, oldName, position, editDialog)
                        )
                    }
                }


                // apply() writes asynchronously, and the profile is applied below without waiting
                // for the write.
                preferences.edit().putString(getString(R.string.current_profile), profiles[position].note).apply()
                profiles[position].applyProfile()

                // A new list replaces the old one rather than clearing it. It gets eleven pairs in
                // ascending frequency order, 125 Hz at index 0 up to 8000 Hz at index 10, each
                // paired with that ear's threshold.
                Constants.profileLeft = arrayListOf()
                Constants.profileLeft.add(IntPair(125, profiles[position].leftThresholds.hz125))
                Constants.profileLeft.add(IntPair(250, profiles[position].leftThresholds.hz250))
                Constants.profileLeft.add(IntPair(500, profiles[position].leftThresholds.hz500))
                Constants.profileLeft.add(IntPair(750, profiles[position].leftThresholds.hz750))
                Constants.profileLeft.add(IntPair(1000, profiles[position].leftThresholds.hz1000))
                Constants.profileLeft.add(IntPair(1500, profiles[position].leftThresholds.hz1500))
                Constants.profileLeft.add(IntPair(2000, profiles[position].leftThresholds.hz2000))
                Constants.profileLeft.add(IntPair(3000, profiles[position].leftThresholds.hz3000))
                Constants.profileLeft.add(IntPair(4000, profiles[position].leftThresholds.hz4000))
                Constants.profileLeft.add(IntPair(6000, profiles[position].leftThresholds.hz6000))
                Constants.profileLeft.add(IntPair(8000, profiles[position].leftThresholds.hz8000))

                // Built the same way as the left list, from rightThresholds, so both lists line up
                // index by index.
                Constants.profileRight = arrayListOf()
                Constants.profileRight.add(IntPair(125, profiles[position].rightThresholds.hz125))
                Constants.profileRight.add(IntPair(250, profiles[position].rightThresholds.hz250))
                Constants.profileRight.add(IntPair(500, profiles[position].rightThresholds.hz500))
                Constants.profileRight.add(IntPair(750, profiles[position].rightThresholds.hz750))
                Constants.profileRight.add(IntPair(1000, profiles[position].rightThresholds.hz1000))
                Constants.profileRight.add(IntPair(1500, profiles[position].rightThresholds.hz1500))
                Constants.profileRight.add(IntPair(2000, profiles[position].rightThresholds.hz2000))
                Constants.profileRight.add(IntPair(3000, profiles[position].rightThresholds.hz3000))
                Constants.profileRight.add(IntPair(4000, profiles[position].rightThresholds.hz4000))
                Constants.profileRight.add(IntPair(6000, profiles[position].rightThresholds.hz6000))
                Constants.profileRight.add(IntPair(8000, profiles[position].rightThresholds.hz8000))

                (findCachedViewById(ViewIds.hearingGraphLayoutFrag) as RelativeLayout).post(
                    RefreshGraphTask(
                        this@HearingProfileFragment
                    )
                )

            }

            // Ignored, so the previously applied profile and graph stay as they are.
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        (findCachedViewById(ViewIds.addNewProfileCard) as MaterialButton).setOnClickListener {
            // At MAX_HEARING_TESTS profiles or more no test starts; the toast shows the limit instead.
            if(profiles.size < Constants.MAX_HEARING_TESTS) {

                val bundle = Bundle()
                bundle.putString("item_id", "NewHearingTestBtnPressed")
                bundle.putLong("Subscriber", if ((activity as MainActivity).isSubscribed) 1L else 0L)
                // The host has to be a MainActivity
                activity as MainActivity

                // The effect service is stopped before HearingTestActivity is started.
                val context = requireContext()
                AudioEffectService.stopIfRunning(context)
                startActivity(Intent(this@HearingProfileFragment.context, HearingTestActivity::class.java))
            } else {
                // The limit is passed as a string into the format argument of
                // maxHearingTestLimitMsg.
                Toast.makeText(requireContext(), getString(R.string.maxHearingTestLimitMsg, Constants.MAX_HEARING_TESTS.toString()), Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Same lookup and caching as findCachedViewById.
     */
    fun findCachedView(id: Int): View? = findCachedViewById(id)

    // Looks a view up in the fragment's view and keeps it in viewCache
    fun findCachedViewById(id: Int): View? {
        // The map is created on first use, including the first use after onDestroyView set nothing
        // but cleared it.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache!![id]
        // A stored null counts as a miss, so an id that was not found is searched for again on the
        // next call.
        if (cachedView == null) {
            // Before onCreateView returns or after the view is destroyed there is no root; null is
            // returned and nothing is cached.
            val root = view ?: return null
            val found = root.findViewById<View>(id)
            viewCache!![id] = found
            cachedView = found
        }
        return cachedView
    }

};

// The threshold fields under the names this screen reads them by
private val FrequencyThresholds.hz125 get() = threshold125
private val FrequencyThresholds.hz250 get() = threshold250
private val FrequencyThresholds.hz500 get() = threshold500
private val FrequencyThresholds.hz750 get() = threshold750
private val FrequencyThresholds.hz1000 get() = threshold1000
private val FrequencyThresholds.hz1500 get() = threshold1500
private val FrequencyThresholds.hz2000 get() = threshold2000
private val FrequencyThresholds.hz3000 get() = threshold3000
private val FrequencyThresholds.hz4000 get() = threshold4000
private val FrequencyThresholds.hz6000 get() = threshold6000
private val FrequencyThresholds.hz8000 get() = threshold8000

