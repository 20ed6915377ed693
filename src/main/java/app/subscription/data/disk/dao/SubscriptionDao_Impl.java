/*
 * Implements SubscriptionDao on Room. The constructor builds one insert adapter and one shared
 * DELETE statement that every call reuses. Each write wraps its statement in a transaction on the
 * given database. getAll hands Room's invalidation tracker a query callable, so the returned
 * LiveData reruns the SELECT after writes to the table. Booleans travel as 1/0 integers and null
 * strings as SQL NULL, and the read side undoes both mappings.
 */
package app.subscription.data.disk.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.main.amihear.subscription.data.SubscriptionStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps SubscriptionStatus to the subscriptions table that AppDatabase_Impl creates.
 */
public final class SubscriptionDao_Impl implements SubscriptionDao {
    public final RoomDatabase database;
    /**
     * The adapter compiles its INSERT once and, for each entity in a list, binds it through bind()
     * and executes the statement.
     */
    public final EntityInsertionAdapter<SubscriptionStatus> insertionAdapter;
    public final SharedSQLiteStatement deleteAllStatement;

    public SubscriptionDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SubscriptionStatus>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound primaryKey of 0 into NULL, which the integer key
                // column fills with a new rowid; any other key meets OR REPLACE, so an entity with
                // key 7 overwrites stored row 7.
                return "INSERT OR REPLACE INTO `subscriptions` (`primaryKey`,`subscriptionStatusJson`,`subAlreadyOwned`,`isLocalPurchase`,`sku`,`purchaseToken`,`isEntitlementActive`,`willRenew`,`activeUntilMillisec`,`isFreeTrial`,`isGracePeriod`,`isAccountHold`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SubscriptionStatus entity) {
                // Bind indexes count from 1 in the order of createQuery's column list; changing
                // one side alone puts values into the wrong columns.
                statement.bindLong(1, entity.primaryKey);
                bindText(statement, 2, entity.subscriptionStatusJson);
                // true is stored as 1 and false as 0; getAll reads any non-zero value back as
                // true.
                statement.bindLong(3, entity.subAlreadyOwned ? 1 : 0);
                statement.bindLong(4, entity.isLocalPurchase ? 1 : 0);
                bindText(statement, 5, entity.sku);
                bindText(statement, 6, entity.purchaseToken);
                statement.bindLong(7, entity.isEntitlementActive ? 1 : 0);
                statement.bindLong(8, entity.willRenew ? 1 : 0);
                statement.bindLong(9, entity.activeUntilMillisec);
                statement.bindLong(10, entity.isFreeTrial ? 1 : 0);
                statement.bindLong(11, entity.isGracePeriod ? 1 : 0);
                statement.bindLong(12, entity.isAccountHold ? 1 : 0);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM subscriptions";
            }
        };
    }

    /**
     * Every string column goes through here, so a null field is bound as SQL NULL rather than
     * reaching bindString.
     */
    static void bindText(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public void insertAll(List<SubscriptionStatus> subscriptions) {
        // Throws when a suspending Room transaction is active on this thread, before anything is
        // written.
        this.database.assertNotSuspendingTransaction();
        // An exception from any row skips setTransactionSuccessful, so endTransaction rolls back
        // the whole list. Inside SaveSubscriptionsTask's runInTransaction this becomes a nested
        // transaction that joins the outer one.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(subscriptions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released in the finally block, so
        // the next deleteAll can reuse it even after a failed delete.
        SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(statement);
        }
    }

    /**
     * Every row, read again on the database's query executor each time the table changes while
     * the LiveData is observed.
     */
    @Override
    public LiveData<List<SubscriptionStatus>> getAll() {
        SimpleSQLiteQuery query = new SimpleSQLiteQuery("SELECT * FROM subscriptions");
        // The callable is the whole read, and its list becomes the LiveData's next value; false
        // means Room doesn't wrap the read in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"subscriptions"}, false, () -> {
            // The cursor is closed in finally, even when a column lookup below throws.
            Cursor cursor = DBUtil.query(this.database, query, false, null);
            try {
                // Indexes are found by name on each run, so the column order of SELECT * doesn't
                // matter; a renamed column makes getColumnIndexOrThrow throw
                // IllegalArgumentException.
                int primaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "primaryKey");
                int json = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionStatusJson");
                int subAlreadyOwned = CursorUtil.getColumnIndexOrThrow(cursor, "subAlreadyOwned");
                int isLocalPurchase = CursorUtil.getColumnIndexOrThrow(cursor, "isLocalPurchase");
                int sku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                int purchaseToken = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken");
                int isEntitlementActive = CursorUtil.getColumnIndexOrThrow(cursor, "isEntitlementActive");
                int willRenew = CursorUtil.getColumnIndexOrThrow(cursor, "willRenew");
                int activeUntilMillisec = CursorUtil.getColumnIndexOrThrow(cursor, "activeUntilMillisec");
                int isFreeTrial = CursorUtil.getColumnIndexOrThrow(cursor, "isFreeTrial");
                int isGracePeriod = CursorUtil.getColumnIndexOrThrow(cursor, "isGracePeriod");
                int isAccountHold = CursorUtil.getColumnIndexOrThrow(cursor, "isAccountHold");
                // Sized from the row count; an empty table gives an empty list, never null.
                List<SubscriptionStatus> result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    SubscriptionStatus item = new SubscriptionStatus();
                    // The key that insertAll's nullif path assigned comes back here, so the object
                    // keeps its row identity.
                    item.primaryKey = cursor.getInt(primaryKey);
                    item.subscriptionStatusJson = cursor.getString(json);
                    item.subAlreadyOwned = cursor.getInt(subAlreadyOwned) != 0;
                    item.isLocalPurchase = cursor.getInt(isLocalPurchase) != 0;
                    // getString gives null for NULL, so a null sku or token written through
                    // bindText reads back as null.
                    item.sku = cursor.getString(sku);
                    item.purchaseToken = cursor.getString(purchaseToken);
                    item.isEntitlementActive = cursor.getInt(isEntitlementActive) != 0;
                    item.willRenew = cursor.getInt(willRenew) != 0;
                    item.activeUntilMillisec = cursor.getLong(activeUntilMillisec);
                    item.isFreeTrial = cursor.getInt(isFreeTrial) != 0;
                    item.isGracePeriod = cursor.getInt(isGracePeriod) != 0;
                    item.isAccountHold = cursor.getInt(isAccountHold) != 0;
                    result.add(item);
                }
                return result;
            } finally {
                cursor.close();
            }
        });
    }
}
