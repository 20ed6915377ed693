package app.equalizer;

import android.widget.Toast;

import app.model.SettingsState;
import app.profile.dao.UserProfileDao;
import app.profile.dao.UserProfileDaoImpl;
import app.rating.AppExecutors;

import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Acts only while resultsFragment.getContext() is non-null. It passes the settings to the DAO's delete,
 * then shows a toast and re-runs onResume.
 */
public final class DeleteTestRunnable implements Runnable {
    public final SettingsState settings;
    public final HearingProfileFragment resultsFragment;

    public DeleteTestRunnable(HearingProfileFragment fragment, SettingsState settings) {
        this.resultsFragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void run() {
        // When getContext() is null, nothing is written and no toast is shown.
        if (this.resultsFragment.getContext() != null) {
            AdvancedHearingAidDatabase database = this.resultsFragment.database;
            Intrinsics.checkNotNull(database);
            UserProfileDao userDao = database.getUserDao();
            SettingsState settings = this.settings;
            ((UserProfileDaoImpl) userDao).delete(settings);
            // The toast and refresh run only after delete returns. They are posted through the
            // main executor and then through runOnUiThread.
            AppExecutors.getInstance().mainThread.execute(new Runnable() {
                @Override
                public final void run() {
                    DeleteTestRunnable.this.resultsFragment.requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(DeleteTestRunnable.this.resultsFragment.requireContext(), DeleteTestRunnable.this.resultsFragment.getString(R.string.deleteHearingTestMsg), Toast.LENGTH_SHORT).show();
                            DeleteTestRunnable.this.resultsFragment.onResume();
                        }
                    });
                }
            });
        }
    }
}
