/*
 * Runnable that looks up the current profile's settings and hands them back through a shared
 * reference. run reads the profile name from preferences, falling back to the default profile
 * string. It then queries the database's user DAO by that name and stores a found result in
 * holder.element. The caller should read holder only after run has finished.
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.main.amihear.R;
import com.main.amihear.database.AdvancedHearingAidDatabase;

import app.model.SettingsState;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ProfileLoader implements Runnable {



    public final String key;

    public final SharedPreferences prefs;

    public final Context context;

    public final AdvancedHearingAidDatabase database;

    public final Ref.ObjectRef<SettingsState> holder;





    public ProfileLoader(String key,

                         SharedPreferences prefs,

                         Context context,

                         AdvancedHearingAidDatabase database,

                         Ref.ObjectRef<SettingsState> holder) {

        this.key = key;

        this.prefs = prefs;

        this.context = context;

        this.database = database;

        this.holder = holder;

    }



    @Override

    public final void run() {

        String currentProfileName = prefs.getString(

                context.getString(R.string.current_profile),

                context.getString(R.string.DefaultProfile)

        );

        Intrinsics.checkNotNull(currentProfileName);



        SettingsState settingsState = database.getUserDao().findByName(currentProfileName);

        // When no profile matches the name, holder keeps whatever the caller put there beforehand,
        // which then serves as the fallback.
        if (settingsState != null) {

            holder.element = settingsState;

        }



    }



}
