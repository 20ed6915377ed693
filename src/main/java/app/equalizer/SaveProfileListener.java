/*
 * Completes an edit of a hearing profile when its dialog is confirmed. The database steps run as
 * one task on the AppExecutors disk executor: a lookup and delete, then writing the note and icon
 * name into the in-memory entry at position and updating it, then reloading the profiles. The
 * calling thread does not wait for that task; it saves the name as the current profile and closes
 * both dialogs right away.
 */
package app.equalizer;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.profile.dao.UserProfileDao;
import app.profile.dao.UserProfileDaoImpl;
import app.model.SettingsState;
import app.rating.AppExecutors;
import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Confirm handler. It deletes the profile found by profileName, renames and updates the list entry
 * at position, then reloads the profiles.
 */
public final class SaveProfileListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final HearingProfileFragment fragment;
    public final String iconName;
    public final String profileName;
    public final int position;

    public SaveProfileListener(HearingProfileFragment hearingProfileFragment, String profileName, int position, String iconName, AlertDialog alertDialog) {
        this.fragment = hearingProfileFragment;
        this.profileName = profileName;
        this.position = position;
        this.iconName = iconName;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppExecutors.getInstance().diskIO.execute(new Runnable() {
            @Override
            public final void run() {
                SaveProfileListener saveProfileListener = SaveProfileListener.this;
                // The lookup uses profileName. If nothing matches, checkNotNull below throws
                // inside the executor task, and the remaining steps do not run.
                SettingsState existing = HearingProfileFragment.Companion.findProfile(saveProfileListener.fragment, saveProfileListener.profileName);
                AdvancedHearingAidDatabase database = SaveProfileListener.this.fragment.database;
                Intrinsics.checkNotNull(database);
                UserProfileDao userDao = database.getUserDao();
                Intrinsics.checkNotNull(existing);
                ((UserProfileDaoImpl) userDao).delete(existing);
                // The note receives profileName, and the icon name receives iconName.
                SaveProfileListener.this.fragment.profileList.get(SaveProfileListener.this.position).setNote(SaveProfileListener.this.profileName);
                SaveProfileListener.this.fragment.profileList.get(SaveProfileListener.this.position).setIconName(SaveProfileListener.this.iconName);
                AdvancedHearingAidDatabase database2 = SaveProfileListener.this.fragment.database;
                Intrinsics.checkNotNull(database2);
                userDao = database2.getUserDao();
                // The element edited just above is the one passed to update, so the stored row
                // receives its new note and icon name.
                Object updated = SaveProfileListener.this.fragment.profileList.get(SaveProfileListener.this.position);
                Intrinsics.checkNotNullExpressionValue(updated, "profileList[position]");
                ((UserProfileDaoImpl) userDao).update((SettingsState) updated);
                // The reload rebuilds profileList and the spinner, which selects the entry whose
                // note equals the current_profile preference.
                HearingProfileFragment.Companion.loadProfilesAsync(SaveProfileListener.this.fragment);
            }
        });
        // preferences must be non-null here. apply() changes the in-memory preferences at once and
        // writes to disk in the background.
        fragment.preferences.edit().putString(fragment.getString(R.string.current_profile), profileName).apply();
        // Both the clicked dialog and the held dialog are dismissed, which covers the case where
        // the button belongs to a dialog other than the held one.
        dialogInterface.dismiss();
        this.dialog.dismiss();
    }
}
