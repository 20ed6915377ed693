/*
 * When the dialog is confirmed, takes the profile at the stored position in the fragment's
 * profileList and queues a DeleteTestRunnable for it on the AppExecutors disk executor, so the
 * click itself does no database work.
 */
package app.equalizer;

import android.content.DialogInterface;

import app.model.SettingsState;
import app.rating.AppExecutors;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSelectListener implements DialogInterface.OnClickListener {
    public final HearingProfileFragment fragment;
    public final int position;

    public ProfileSelectListener(HearingProfileFragment hearingProfileFragment, int position) {
        this.fragment = hearingProfileFragment;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        HearingProfileFragment hearingProfileFragment = this.fragment;
        // position indexes the list the fragment holds at click time, not when this listener was
        // created.
        Object selected = hearingProfileFragment.profileList.get(this.position);
        Intrinsics.checkNotNullExpressionValue(selected, "profileList[position]");
        SettingsState settingsState = (SettingsState) selected;
        AppExecutors.getInstance().diskIO.execute(new DeleteTestRunnable(hearingProfileFragment, settingsState));
    }
}
