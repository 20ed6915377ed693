/*
 * Handles a tap on one saved profile row of HearingTestAdapter. While the adapter reports
 * playback, it only shows a warning. Otherwise it takes the SettingsState at its position and
 * stores its note as the current profile in the adapter's preferences, when these exist. It then
 * applies the profile through ArrayUtils.applyProfile and marks the row selected, so every row
 * rebinds.
 */
package app.recording.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.model.SettingsState;
import app.rating.ArrayUtils;
import app.util.ViewUtils;
import com.main.amihear.R;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileSelectClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The check comes first, so no profile is stored, applied or selected while audio plays.
        if (adapter.isPlaying) {
            Context ctx = adapter.context;
            ViewUtils.showMessage(ctx, R.string.hearingTestBtnWhilePlayWarning, ctx, 0);
        } else {
            int pos = position;
            Object item = adapter.hearingTests.get(pos);
            Intrinsics.checkNotNullExpressionValue(item, "hearingTests[position]");
            SettingsState state = (SettingsState) item;
            // Preferences remember the profile only by its note, so two profiles with the same
            // note store the same value.
            String profileName = state.note;
            SharedPreferences preferences = adapter.getPreferences();
            // Without preferences the profile is still applied and selected, just not remembered.
            if (preferences != null) {
                Intrinsics.checkNotNull(preferences);
                preferences.edit().putString(adapter.context.getString(R.string.current_profile), profileName).apply();
            }
            ArrayUtils.applyProfile(state);
            // Set after applying, so the highlight moves only once applyProfile has returned.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }

    public final HearingTestAdapter adapter;
    public final int position;

    public ProfileSelectClickListener(HearingTestAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
