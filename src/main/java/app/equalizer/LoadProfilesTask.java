/*
 * Loads every saved profile from the database and then refreshes the hearing profile screen. The
 * query runs on whichever thread calls run(), and all view work is posted to the activity's UI
 * thread. The result goes into the fragment's profileList. The posted code reads that list to
 * choose between the graph views and the no-tests message, to build a new spinner adapter, and to
 * select the profile whose note equals the current_profile preference.
 */
package app.equalizer;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Spinner;

import app.viewids.ViewIds;
import app.profile.dao.UserProfileDaoImpl;
import app.recording.list.ProfileSpinnerAdapter;
import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadProfilesTask implements Runnable {
    public final HearingProfileFragment fragment;

    public LoadProfilesTask(HearingProfileFragment hearingProfileFragment) {
        this.fragment = hearingProfileFragment;
    }

    @Override
    public final void run() {
        Context context = this.fragment.getContext();
        // When getContext() returns null, the task does nothing: no query and no view changes.
        if (context != null) {
            HearingProfileFragment hearingProfileFragment = this.fragment;
            AdvancedHearingAidDatabase database = this.fragment.database;
            // The fragment's database must be set before this task runs; otherwise checkNotNull
            // throws a NullPointerException before any query.
            Intrinsics.checkNotNull(database);
            // The result is cast to the concrete DAO. Its entries are later read for their note
            // field when choosing the spinner selection.
            List all = ((UserProfileDaoImpl) database.getUserDao()).getAll();
            // A fresh ArrayList replaces profileList. The posted runnable reads the field, not a
            // local copy, so it sees whatever list the field holds when it runs.
            hearingProfileFragment.profileList = new ArrayList(all);
            // requireActivity throws IllegalStateException if the fragment was detached between
            // the context check and this point.
            this.fragment.requireActivity().runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    View frequenciesTxtView;
                    // Empty list: the frequency label, graph, legend and spinner card are hidden,
                    // and only the no-tests message is shown.
                    if (LoadProfilesTask.this.fragment.profileList.size() == 0) {
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.frequenciesTxtView);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "frequenciesTxtView");
                        frequenciesTxtView.setVisibility(View.GONE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.ll_hearingTestMainGraph);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "ll_hearingTestMainGraph");
                        frequenciesTxtView.setVisibility(View.GONE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.graphLegend);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "graphLegend");
                        frequenciesTxtView.setVisibility(View.GONE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.spinnerCard);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "spinnerCard");
                        frequenciesTxtView.setVisibility(View.GONE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.noHearingTestsTxtView);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "noHearingTestsTxtView");
                        frequenciesTxtView.setVisibility(View.VISIBLE);
                    } else {
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.frequenciesTxtView);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "frequenciesTxtView");
                        frequenciesTxtView.setVisibility(View.VISIBLE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.ll_hearingTestMainGraph);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "ll_hearingTestMainGraph");
                        frequenciesTxtView.setVisibility(View.VISIBLE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.graphLegend);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "graphLegend");
                        frequenciesTxtView.setVisibility(View.VISIBLE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.spinnerCard);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "spinnerCard");
                        frequenciesTxtView.setVisibility(View.VISIBLE);
                        frequenciesTxtView = LoadProfilesTask.this.fragment.findCachedView(ViewIds.noHearingTestsTxtView);
                        Intrinsics.checkNotNullExpressionValue(frequenciesTxtView, "noHearingTestsTxtView");
                        frequenciesTxtView.setVisibility(View.GONE);
                    }
                    HearingProfileFragment hearingProfileFragment = LoadProfilesTask.this.fragment;
                    if (hearingProfileFragment == null) {
                        throw null;
                    }
                    Context context = hearingProfileFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    ArrayList profileList = hearingProfileFragment.profileList;
                    // A new adapter is built on every run instead of notifying the old one, so the
                    // spinner always shows the latest profileList, even an empty one inside a
                    // hidden card.
                    hearingProfileFragment.profileAdapter = new ProfileSpinnerAdapter(context, profileList);
                    Spinner spinner = (Spinner) hearingProfileFragment.findCachedView(ViewIds.profileSpinner);
                    Intrinsics.checkNotNullExpressionValue(spinner, "profileSpinner");
                    spinner.setAdapter(hearingProfileFragment.profileAdapter);
                    SharedPreferences preferences = hearingProfileFragment.preferences;
                    Intrinsics.checkNotNull(preferences);
                    // A non-null default is passed, so getString returns a string in both the
                    // stored and missing cases, and the checkNotNull below holds.
                    String string = preferences.getString(hearingProfileFragment.getString(R.string.current_profile), "");
                    Intrinsics.checkNotNull(string);
                    hearingProfileFragment.currentProfile = string;
                    Spinner spinner2 = (Spinner) hearingProfileFragment.findCachedView(ViewIds.profileSpinner);
                    int count = hearingProfileFragment.profileList.size();
                    // Select the stored current profile, or the first entry if it is not found
                    int selection = 0;
                    // Example: with notes A, B, C and currentProfile B, the loop stops at i = 1
                    // and index 1 is selected. With Z, nothing matches and selection stays 0.
                    // areEqual also treats two nulls as equal.
                    for (int i = 0; i < count; i++) {
                        if (Intrinsics.areEqual(hearingProfileFragment.currentProfile, hearingProfileFragment.profileList.get(i).note)) {
                            selection = i;
                            break;
                        }
                    }
                    spinner2.setSelection(selection);
                }
            });
        }
    }
}
