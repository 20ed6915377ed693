/*
 * Lets the user pick between an equalizer mode and a hearing-test mode, stores that choice in
 * SharedPreferences, and passes 0, 1 or 2 to AudioEngine.borbtann to match it. onCreateView sets
 * up the preferences and database, then onViewCreated wires the two radio buttons to
 * ModeClickListener, starts loadProfiles and applies the stored mode through updateSelectionUi.
 * loadProfiles reads profiles on a disk executor, then on the main thread fills hearingTests and
 * installs a HearingTestAdapter. onResume turns the controls off while AudioEffectService is
 * running, and taps on the profile section then show a warning toast.
 */
package app.hearing.profile

import android.content.Context
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.SettingsState
import app.rating.AppExecutors
import app.rating.applyProfile
import app.recording.list.HearingTestAdapter
import app.viewids.ViewIds
import com.main.amihear.R
import com.main.amihear.database.AdvancedHearingAidDatabase
import com.main.amihear.main.MainApp
import com.main.amihear.services.AudioEffectService
import com.main.audiotool.AudioEngine

class HearingProfileFragment : Fragment() {
    private val logTag = "Home_ProfileFragment"
    private lateinit var database : AdvancedHearingAidDatabase
    private lateinit var preferences: SharedPreferences

    /**
     * Replaced as a whole by loadProfiles on the main thread. If updateSelectionUi runs before
     * that load finishes, the list is empty, the profile lookup finds nothing and no profile is
     * applied.
     */
    var hearingTests: ArrayList<SettingsState> = arrayListOf()

    companion object {
        @JvmStatic
        fun applySelection(context: Context, selection: TestMode) {
            val prefs = context.getSharedPreferences(
                context.getString(R.string.app_mode), Context.MODE_PRIVATE
            )
            prefs.edit().putInt(context.getString(R.string.pEQHearingTestSelection), selection.code)
                .apply()

            // Reads the value back through getSelection instead of using the argument, so the
            // engine value follows whatever that lookup returns.
            if (getSelection(context) == TestMode.HEARING_TEST) {
                AudioEngine.borbtann(0)
            }
            else
            {
                if (prefs.getInt(
                        context.getString(R.string.pEQBasicAdvancedSelection),
                        0) == 0)
                {
                    AudioEngine.borbtann(1)
                }
                else
                {
                    AudioEngine.borbtann(2)
                }
            }
        }

        // The stored int is used as an index into TestMode.values(), and EQ.code is the default
        // when nothing is stored. A stored int outside that array's range throws
        // ArrayIndexOutOfBoundsException.
        fun getSelection(context: Context): TestMode {
            val prefs = context.getSharedPreferences(
                context.getString(R.string.app_mode), Context.MODE_PRIVATE
            )

            val selection = prefs.getInt(
                context.getString(R.string.pEQHearingTestSelection),
                TestMode.EQ.code
            )

            return TestMode.values()[selection]
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The controls are enabled only while the service is not running. Enabling them runs
        // updateSelectionUi again, which sets the engine and writes the mode again.
        setControlsEnabled(!AudioEffectService.running)
    }

    /**
     * Needs loadProfiles to have already set a HearingTestAdapter on the list. The cast throws if
     * no adapter is set or if the adapter is of another type.
     */
    fun refreshHearingTests() {
        val recyclerView =
            requireView().findViewById<RecyclerView>(ViewIds.hearingTestRecyclerView)

        val adapter = recyclerView.adapter as HearingTestAdapter

        adapter.apply {
            // Row selection is allowed only while the service is running.
            this.isSelectionEnabled = AudioEffectService.running
            this.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both lateinit fields are set here, before onViewCreated and the later methods read them.
        // Reading either one earlier throws.
        preferences = requireActivity().getSharedPreferences(getString(R.string.app_mode), Context.MODE_PRIVATE)

        database = (requireActivity().application as MainApp).getDatabase()

        return inflater.inflate(R.layout.fragment_hearing_profile, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Index 0 maps to EQ and index 1 maps to HEARING_TEST in ModeClickListener.
        requireView().findViewById<RadioButton>(ViewIds.radioEqualizer)
            .setOnClickListener(ModeClickListener(0, this))

        requireView().findViewById<RadioButton>(ViewIds.radioHearingTest)
            .setOnClickListener(ModeClickListener(1, this))

        // Runs asynchronously, so the next line applies the stored mode before the profile list
        // exists.
        loadProfiles(getString(R.string.Profile))

        updateSelectionUi(getSelection(requireContext()))
    }

    /**
     * Sets the checked states, list visibility and colours for the chosen mode, then calls
     * AudioEngine.borbtann and finally applySelection. applySelection stores the mode and calls
     * borbtann a second time with a value taken from preferences.
     */
    fun updateSelectionUi(selection: TestMode) {
        when (selection) {
            TestMode.EQ -> {
                requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).isChecked = true
                requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).isChecked = false

                // The profile list is shown only in hearing-test mode.
                requireView().findViewById<RecyclerView>(ViewIds.hearingTestRecyclerView).visibility = View.GONE

                //Selector
                requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).buttonTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorMain))
                requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorMain))
                requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).buttonTintList = ColorStateList.valueOf(requireContext().getColor(android.R.color.tab_indicator_text))
                requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.tab_indicator_text))

                // Basic / Advanced
                val pEQBasicAdvancedSelection = preferences.getInt(getString(R.string.pEQBasicAdvancedSelection), 0)
                // A preference value other than 0 or 1 skips both calls here. applySelection below
                // still passes 2 for it.
                if (pEQBasicAdvancedSelection == 0)
                {
                    AudioEngine.borbtann(1)
                }
                else if (pEQBasicAdvancedSelection == 1)
                {
                    AudioEngine.borbtann(2)
                }

                applySelection(requireContext(), TestMode.EQ)
            }

            TestMode.HEARING_TEST -> {
                requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).isChecked = true
                requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).isChecked = false

                requireView().findViewById<RecyclerView>(ViewIds.hearingTestRecyclerView).visibility = View.VISIBLE

                //Selector
                requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).buttonTintList = ColorStateList.valueOf(requireContext().getColor(R.color.colorMain))
                requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).setTextColor(ContextCompat.getColor(requireContext(), R.color.colorMain))
                requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).buttonTintList = ColorStateList.valueOf(requireContext().getColor(android.R.color.tab_indicator_text))
                requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.tab_indicator_text))

                AudioEngine.borbtann(0)

                // Finds the profile whose note matches the stored current_profile string. When
                // none matches, the index is -1 and nothing is applied.
                val selectedProfileNote = preferences.getString(requireContext().getString(R.string.current_profile), "")

                val selectedProfileIndex =
                    hearingTests.indexOfFirst { x -> x.note == selectedProfileNote }

                if (selectedProfileIndex != -1) {
                    val selectedProfile = hearingTests[selectedProfileIndex]

                    // Applies only the first profile with a matching note, because indexOfFirst
                    // stops at the first match.
                    selectedProfile.applyProfile()
                }

                applySelection(requireContext(), TestMode.HEARING_TEST)
            }
        }
    }

    /**
     * Only the option equal to the Profile string does any work; any other option does nothing.
     */
    fun loadProfiles(option: String) {
        // The database read runs off the main thread. The list is then replaced on the main
        // thread, where the UI reads it.
        AppExecutors.getInstance().diskIO.execute {
            // The activity check is repeated on each thread because the fragment can be detached
            // while the database read is running.
            if (activity != null) {
                when(option)
                {
                    getString(R.string.Profile) -> {
                        // The DAO query runs on the disk thread, so it does not block the UI.
                        val userProfileDao = this.database.getUserDao();
                        val loaded = ArrayList(userProfileDao.getAll())

                        AppExecutors.getInstance().mainThread.execute {
                            if (activity != null) {
                                // By this point the code is already on the main executor.
                                // runOnUiThread then posts the work or runs it at once, and the
                                // list and views are touched only there.
                                requireActivity().runOnUiThread {
                                    hearingTests = loaded
                                    // Adds a placeholder entry when no loaded profile has the
                                    // create-new-profile note. The list therefore always holds at
                                    // least one item, and loading again never adds the placeholder
                                    // twice.
                                    if (hearingTests.none { x -> x.note == getString(R.string.create_new_profile) }) {
                                        val profile = SettingsState()
                                        profile.setNote(getString(R.string.create_new_profile))
                                        hearingTests.add(profile)
                                    }

                                    val recyclerView = requireView().findViewById<RecyclerView>(ViewIds.hearingTestRecyclerView)
                                    // Profiles are laid out in a single horizontal row.
                                    recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                    val adapter = HearingTestAdapter(requireContext(), hearingTests)
                                    recyclerView.adapter = adapter

                                    // Called after the adapter is set, so the cast inside
                                    // refreshHearingTests succeeds.
                                    refreshHearingTests()
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables or disables the controls in this view.
     * While the audio service is running, the controls are disabled
     * and tapping the profile section shows a warning.
     */
    fun setControlsEnabled(enabled: Boolean) {
        // In this branch the section container stops taking clicks, so taps reach the radio
        // buttons. updateSelectionUi restores the tints for the chosen mode, and the warning
        // listener is removed.
        if (enabled) {
            requireView().findViewById<LinearLayout>(ViewIds.ll_hearingProfile).isClickable = false

            requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).isEnabled = true
            requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).isClickable = true

            requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).isEnabled = true
            requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).isClickable = true

            updateSelectionUi(getSelection(requireContext()))
            requireView().findViewById<LinearLayout>(ViewIds.ll_hearingProfile).setOnClickListener(null)
        }
        else{
            // In this branch the container takes clicks and both radios are greyed out. A tap on
            // the section then shows the toast built below instead of changing the mode.
            requireView().findViewById<LinearLayout>(ViewIds.ll_hearingProfile).isClickable = true

            requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).isEnabled = false
            requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).isClickable = false

            requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).isEnabled = false
            requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).isClickable = false

            //Selector
            requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).buttonTintList = ColorStateList.valueOf(requireContext().getColor(android.R.color.tab_indicator_text))
            requireView().findViewById<RadioButton>(ViewIds.radioEqualizer).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.tab_indicator_text))
            requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).buttonTintList = ColorStateList.valueOf(requireContext().getColor(android.R.color.tab_indicator_text))
            requireView().findViewById<RadioButton>(ViewIds.radioHearingTest).setTextColor(ContextCompat.getColor(requireContext(), android.R.color.tab_indicator_text))

            //Warning
            val warningToast = Toast.makeText(context, getString(R.string.profileBtnWhilePlayWarning), Toast.LENGTH_LONG)
            val warningClickListener = WarningClickListener(warningToast)
            requireView().findViewById<LinearLayout>(ViewIds.ll_hearingProfile).setOnClickListener(warningClickListener)
        }
    }

    /**
     * Any index other than 0 or 1 is ignored.
     */
    internal class ModeClickListener(private val index: Int, private val fragment: HearingProfileFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when(index) {
                0 -> {
                    fragment.updateSelectionUi(TestMode.EQ)
                } 1 -> {
                    fragment.updateSelectionUi(TestMode.HEARING_TEST)
                }
            }
        }
    }

    internal class WarningClickListener(private val toast: Toast) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Shows the same toast instance on every tap.
            toast.show()
        }
    }
}
