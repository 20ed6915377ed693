/*
 * Takes a user profile through the UserProfileDao: insert, find by name, rename through update,
 * then delete. Every query goes through onDisk, which runs it on a single background thread and
 * blocks until it is done, so the steps happen strictly in order. The FreshProcess rule drops the
 * database singleton after the test.
 */
package com.main.amihear.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import app.model.SettingsState;
import app.profile.dao.UserProfileDao;

import com.main.amihear.FreshProcess;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// MainApp starts the native audio engine; these classes need only a context.
@Config(application = Application.class)
public class AdvancedHearingAidDatabaseTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    // Room refuses queries on the main thread, where Robolectric runs the test.
    private final ExecutorService disk = Executors.newSingleThreadExecutor();

    /**
     * get() blocks the test until the work finishes, and rethrows any failure wrapped in an
     * ExecutionException.
     */
    private <T> T onDisk(Callable<T> work) throws Exception {
        return disk.submit(work).get();
    }

    @After
    public void stopDisk() {
        // Shutdown lets the executor's thread end once its last task is done, so no thread is left
        // behind between tests.
        disk.shutdown();
    }

    @Test
    public void savesFindsRenamesAndDeletesAProfile() throws Exception {
        UserProfileDao dao = AdvancedHearingAidDatabase.getInstance(RuntimeEnvironment.getApplication()).getUserDao();
        SettingsState profile = new SettingsState();
        profile.setNote("Office");
        profile.leftThresholds.threshold1000 = 35;
        profile.rightThresholds.threshold8000 = 60;
        onDisk(() -> { dao.insertAll(profile); return null; });

        SettingsState saved = onDisk(() -> dao.findByName("Office"));
        // The test never sets userId, so a positive value shows that the insert assigned one.
        assertTrue(saved.userId > 0);
        // iconName was never set by the test, so "icon1" is what a new profile is stored with.
        assertEquals("icon1", saved.iconName);
        assertEquals(35, saved.leftThresholds.threshold1000);
        assertEquals(60, saved.rightThresholds.threshold8000);

        saved.setNote("Home");
        onDisk(() -> { dao.update(saved); return null; });
        // The update keeps the row's userId, so the rename replaces "Office" rather than adding a
        // second row, as the count of 1 confirms.
        assertNull(onDisk(() -> dao.findByName("Office")));
        assertEquals(saved.userId, onDisk(() -> dao.findByName("Home")).userId);
        assertEquals(1, onDisk(dao::getAll).size());

        onDisk(() -> { dao.delete(saved); return null; });
        assertTrue(onDisk(dao::getAll).isEmpty());
    }
}
