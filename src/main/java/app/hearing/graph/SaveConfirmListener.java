/*
 * Confirm-button handler for HearingGraphResultActivity that swaps a stored settings profile for a
 * newly measured one. A click dismisses the clicked dialog and queues the database work on the
 * disk I/O executor. It then dismisses the second dialog and finishes the activity at once,
 * without waiting for the queued work.
 */
package app.hearing.graph;

import androidx.appcompat.app.AlertDialog;

import android.content.DialogInterface;

import app.model.SettingsState;
import app.rating.AppExecutors;
import com.main.amihear.database.AdvancedHearingAidDatabase;
import com.main.amihear.ui.activities.HearingGraphResultActivity;
import kotlin.jvm.internal.Intrinsics;

// on confirm: replaces the existing profile with the new result in the background and closes
// the dialogs and the screen
public final class SaveConfirmListener implements DialogInterface.OnClickListener {
    /**
     * A dialog separate from the one passed to onClick, closed after the background task is
     * queued.
     */
    public final AlertDialog alertDialog;
    public final HearingGraphResultActivity activity;
    public final SettingsState newProfile;
    public final SettingsState existingProfile;

    public SaveConfirmListener(HearingGraphResultActivity hearingGraphResultActivity, SettingsState existingProfile, SettingsState newProfile, AlertDialog dialog) {
        this.activity = hearingGraphResultActivity;
        this.existingProfile = existingProfile;
        this.newProfile = newProfile;
        this.alertDialog = dialog;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The activity's database is read when the task runs, not at click time, and checkNotNull
        // throws if it is null by then.
        AppExecutors.getInstance().diskIO.execute(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SaveConfirmListener outer = SaveConfirmListener.this;
                AdvancedHearingAidDatabase advancedHearingAidDatabase = outer.activity.database;
                Intrinsics.checkNotNull(advancedHearingAidDatabase);
                // The delete runs before the insert on the same task, so the old and new profile
                // are never both written by this code.
                advancedHearingAidDatabase.getUserDao().delete(outer.existingProfile);
                AdvancedHearingAidDatabase advancedHearingAidDatabase2 = outer.activity.database;
                Intrinsics.checkNotNull(advancedHearingAidDatabase2);
                advancedHearingAidDatabase2.getUserDao().insertAll(new SettingsState[]{outer.newProfile});
                // Reached only after both database calls return without throwing.
                HearingGraphResultActivity.saveHearingTest(outer.activity, outer.newProfile);
            }
        });
        dialog.dismiss();
        this.alertDialog.dismiss();
        // Called right after queuing, so the background task may still be running after the
        // activity closes.
        this.activity.finish();
    }
}
