/*
 * Saves a profile to the app's database and the current profile and mode to its preferences, then
 * runs MainApp.onCreate again. It checks that the profile values reached AudioEngine, read back by
 * parsing the "profile:" line of AudioEngine.debdeca(). It also checks the open-app count kept in
 * the preferences.
 */
package com.main.amihear.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.model.SettingsState;
import com.main.amihear.FreshProcess;
import com.main.amihear.R;
import com.main.audiotool.AudioEngine;

import java.util.Arrays;
import java.util.concurrent.FutureTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainAppTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    private final MainApp app = (MainApp) RuntimeEnvironment.getApplication();

    /** The engine's profile as the stand-in reports what it was given. */
    private static short[] engineProfile() {
        for (String line : AudioEngine.debdeca().split("\n")) {
            if (line.startsWith("profile: ")) {
                // The 9-character "profile: " prefix and the one character after it are skipped,
                // and the last character is dropped. The text in between is split on comma-space.
                String[] values = line.substring(10, line.length() - 1).split(", ");
                short[] profile = new short[values.length];
                for (int i = 0; i < values.length; i++) {
                    // Short.parseShort throws on any entry that is not a whole number in short
                    // range.
                    profile[i] = Short.parseShort(values[i]);
                }
                return profile;
            }
        }
        throw new AssertionError("no profile given to the engine");
    }

    /** A restart of the app with a saved profile and mode; the id task of the user id never ends here. */
    @Test
    public void savedProfileAndModeReachTheEngineAtStart() throws Exception {
        SettingsState saved = new SettingsState();
        saved.setNote("Office");
        saved.leftThresholds.threshold1000 = 35;
        saved.rightThresholds.threshold8000 = 60;
        // The insert runs on the app's own disk executor, so it is ordered with the app's other
        // disk work and stays off the main thread; get() waits for it to finish.
        FutureTask<Void> insert = new FutureTask<>(() -> app.getDatabase().getUserDao().insertAll(saved), null);
        app.getAppExecutors().diskIO.execute(insert);
        insert.get();
        // commit writes synchronously, so both values are stored before onCreate reads them.
        app.getPreferences().edit().putString(app.getString(R.string.current_profile), "Office")
                .putString(app.getString(R.string.current_mode), app.getString(R.string.outdoor)).commit();

        app.onCreate(); // the next start of the app
        short[] profile = engineProfile();
        // Index 4 carries the left 1000 Hz threshold of 35, and index 25 carries the right 8000 Hz
        // threshold of 60.
        assertEquals(35, profile[4]);
        assertEquals(60, profile[25]);
        assertArrayEquals(new short[] {1, 1, 1}, Arrays.copyOfRange(profile, 30, 33));
        assertEquals(1, profile[44]);
        assertEquals(3, app.getPreferences().getInt(app.getString(R.string.open_app_count), 0));
    }
}
