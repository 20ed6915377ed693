/*
 * Writes two subscription rows through SubscriptionDao and reads them back through the DAO's
 * LiveData, then deletes all rows. Writes go to a single background thread and are awaited. Reads
 * wait through FreshProcess.await, which pumps the main looper until the observed list has the
 * wanted size.
 */
package com.main.amihear.subscription.data.disk.db;

import static com.main.amihear.FreshProcess.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.LiveData;

import app.subscription.data.disk.dao.SubscriptionDao;

import com.main.amihear.FreshProcess;
import com.main.amihear.subscription.data.SubscriptionStatus;

import java.util.Arrays;
import java.util.List;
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
public class AppDatabaseTest {
    @Rule
    public final FreshProcess process = new FreshProcess();

    // Room refuses queries on the main thread, where Robolectric runs the test.
    private final ExecutorService disk = Executors.newSingleThreadExecutor();

    @After
    public void stopDisk() {
        disk.shutdown();
    }

    @Test
    public void storesAndReadsSubscriptionRows() throws Exception {
        SubscriptionDao dao = AppDatabase.Companion.getInstance(RuntimeEnvironment.getApplication()).subscriptionDao();
        SubscriptionStatus monthly = new SubscriptionStatus();
        monthly.sku = "amihear_premium";
        monthly.purchaseToken = "token-1";
        monthly.isEntitlementActive = true;
        monthly.willRenew = true;
        // A fixed millisecond value checks that the long column keeps every digit.
        monthly.activeUntilMillisec = 1_700_000_000_000L;
        SubscriptionStatus yearly = new SubscriptionStatus();
        yearly.sku = "amihear_yearly4999";
        yearly.isGracePeriod = true;
        LiveData<List<SubscriptionStatus>> all = dao.getAll();
        // Room's LiveData only runs its query while it is observed, so an observer that does
        // nothing keeps it active and updating.
        all.observeForever(rows -> { });
        disk.submit(() -> dao.insertAll(Arrays.asList(monthly, yearly))).get();

        // The list is refreshed only after Room sees the insert and reruns the query, so the test
        // waits for both rows rather than reading at once.
        List<SubscriptionStatus> rows = await(all, list -> list.size() == 2);
        SubscriptionStatus first = rows.get(0);
        SubscriptionStatus second = rows.get(1);
        // This relies on getAll returning the rows in insertion order, with keys assigned in
        // increasing order.
        assertTrue(first.primaryKey > 0 && second.primaryKey > first.primaryKey);
        assertEquals("amihear_premium", first.sku);
        assertEquals("token-1", first.purchaseToken);
        assertTrue(first.isEntitlementActive && first.willRenew && !first.isGracePeriod);
        assertEquals(1_700_000_000_000L, first.activeUntilMillisec);
        assertEquals("amihear_yearly4999", second.sku);
        // Fields that were never set come back as Java defaults: a null string and false booleans.
        assertNull(second.purchaseToken);
        assertTrue(second.isGracePeriod);
        assertFalse(second.isEntitlementActive);

        disk.submit(dao::deleteAll).get();
        // This passes only once the observed list is empty; otherwise await fails after about 5 s.
        await(all, List::isEmpty);
    }
}
