/*
 * Runnable whose run only posts work to the activity's UI thread, so it may itself be run from any
 * thread. The posted work shows the saved toast and applies the result through
 * ArrayUtils.applyProfile. It then writes the result's note under the current_profile key and
 * selects the hearing-test mode through HearingProfileFragment.
 */
package app.hearing.graph;

import android.content.SharedPreferences;

import app.model.SettingsState;
import app.hearing.profile.HearingProfileFragment;
import app.hearing.profile.TestMode;
import app.rating.ArrayUtils;
import com.main.amihear.R;
import com.main.amihear.ui.activities.HearingGraphResultActivity;
import kotlin.jvm.internal.Intrinsics;

// on the UI thread: shows the saved message, stores the result and makes it the current profile
public final class SaveResultRunnable implements Runnable {
    public final HearingGraphResultActivity activity;
    public final SettingsState result;
    /**
     * Preferences that receive the current profile, supplied by the caller rather than read from
     * the activity.
     */
    public final SharedPreferences preferences;

    public SaveResultRunnable(HearingGraphResultActivity hearingGraphResultActivity, SettingsState settingsState, SharedPreferences sharedPreferences) {
        this.activity = hearingGraphResultActivity;
        this.result = settingsState;
        this.preferences = sharedPreferences;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Posting keeps the toast, profile change and preference write on the main thread even
        // when run is called from a background executor.
        this.activity.runOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    SaveResultRunnable outer = SaveResultRunnable.this;
                    HearingGraphResultActivity context = outer.activity;
                    String string = context.getString(R.string.saveHearingTestMsg);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.saveHearingTestMsg)");
                    HearingGraphResultActivity.showToast(context, string);
                    ArrayUtils.applyProfile(outer.result);
                    SharedPreferences sharedPreferences = outer.preferences;
                    HearingGraphResultActivity hearingGraphResultActivity = outer.activity;
                    // The key is the localized current_profile string and the value is the
                    // result's note; apply writes asynchronously, so the UI thread is not blocked.
                    sharedPreferences.edit().putString(hearingGraphResultActivity.getString(R.string.current_profile), outer.result.note).apply();
                    HearingProfileFragment.applySelection(outer.activity, TestMode.HEARING_TEST);
                }
            });
    }
}
