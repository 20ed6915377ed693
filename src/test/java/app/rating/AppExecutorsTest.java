/*
 * Checks that AppExecutors.getInstance builds only one instance when two threads call it at the
 * same moment while the instance field is empty.
 */
package app.rating;

import static org.junit.Assert.assertSame;

import com.main.amihear.FreshProcess;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppExecutorsTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    /** Two first calls that both find no instance, then wait for the lock, get the same executors. */
    @Test
    public void concurrentFirstCallsShareOneInstance() throws Exception {
        // The current instance is saved and the field cleared so that both callers start from
        // null; it is put back afterwards so the process stays as it was.
        AppExecutors started = AppExecutors.instance;
        AppExecutors.instance = null;
        AppExecutors[] got = new AppExecutors[2];
        Thread[] callers = new Thread[2];
        // While this thread holds LOCK, both callers stop at the lock inside getInstance. Waiting
        // until each one is BLOCKED ensures both have seen null and are waiting before either can
        // enter.
        synchronized (AppExecutors.LOCK) {
            for (int i = 0; i < callers.length; i++) {
                int caller = i;
                callers[i] = new Thread(() -> got[caller] = AppExecutors.getInstance());
                callers[i].start();
            }
            for (Thread caller : callers) {
                while (caller.getState() != Thread.State.BLOCKED) {
                    Thread.sleep(1);
                }
            }
        }
        for (Thread caller : callers) {
            caller.join();
        }
        AppExecutors.instance = started;
        // Two different objects would mean the second caller to get the lock built another
        // instance even though the first had already set one.
        assertSame(got[0], got[1]);
    }
}
