/*
 * Supplies the concrete schema and wiring behind the abstract database: one table, subscriptions,
 * at schema version 4. createOpenHelper passes Room a delegate that creates, drops and validates
 * that table and relays lifecycle events to any registered callbacks. It then asks the configured
 * factory for the SQLite open helper. The invalidation tracker watches the same table,
 * clearAllTables empties it, and subscriptionDao builds the DAO once per database object and
 * reuses it.
 */
package com.main.amihear.subscription.data.disk.db;

import android.content.Context;

import app.subscription.data.disk.dao.SubscriptionDao;
import app.subscription.data.disk.dao.SubscriptionDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Cached DAO; volatile because subscriptionDao reads it without the lock on its fast path.
     */
    public volatile SubscriptionDao subscriptionDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 4 is compared with the version stored in the file. On a mismatch Room runs
        // migrations or, with the destructive fallback the builder sets, dropAllTables followed by
        // createAllTables.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Flag columns are INTEGER NOT NULL (0 or 1), and the string columns are nullable
                // TEXT. Any change here must be mirrored in onValidateSchema, or every open fails
                // validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `subscriptions` (`primaryKey` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subscriptionStatusJson` TEXT, `subAlreadyOwned` INTEGER NOT NULL, `isLocalPurchase` INTEGER NOT NULL, `sku` TEXT, `purchaseToken` TEXT, `isEntitlementActive` INTEGER NOT NULL, `willRenew` INTEGER NOT NULL, `activeUntilMillisec` INTEGER NOT NULL, `isFreeTrial` INTEGER NOT NULL, `isGracePeriod` INTEGER NOT NULL, `isAccountHold` INTEGER NOT NULL)");
                SupportSQLiteDatabase frameworkSQLiteDatabase = supportSQLiteDatabase;
                // The identity hash written here is the same value passed to the helper below.
                // Room compares the two when opening, to detect a schema change made without a
                // version bump.
                frameworkSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                frameworkSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '19c73e449ac49fe454e6c3ccf4d04628')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `subscriptions`");
                // mCallbacks stays null when no callbacks were added to the builder, so each relay
                // checks it first.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // mDatabase is assigned before the tracker is initialised, because the tracker
                // works against this open connection.
                AppDatabase_Impl.this.mDatabase = supportSQLiteDatabase;
                AppDatabase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    int size = AppDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        AppDatabase_Impl.this.mCallbacks.get(i).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Room's standard post-migration step, removing the full-text sync triggers it
                // manages.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected columns, each given as name, SQL type, not-null flag and position in
                // the primary key. Position 1 marks the first key column and 0 means not part of
                // the key, so only primaryKey, INTEGER, true, 1 matches the AUTOINCREMENT key
                // created above. Nullable TEXT columns pass false as the not-null flag.
                HashMap hashMap = new HashMap(12);
                hashMap.put("primaryKey", new TableInfo.Column("primaryKey", "INTEGER", true, 1, null, 1));
                hashMap.put("subscriptionStatusJson", new TableInfo.Column("subscriptionStatusJson", "TEXT", false, 0, null, 1));
                hashMap.put("subAlreadyOwned", new TableInfo.Column("subAlreadyOwned", "INTEGER", true, 0, null, 1));
                hashMap.put("isLocalPurchase", new TableInfo.Column("isLocalPurchase", "INTEGER", true, 0, null, 1));
                hashMap.put("sku", new TableInfo.Column("sku", "TEXT", false, 0, null, 1));
                hashMap.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", false, 0, null, 1));
                hashMap.put("isEntitlementActive", new TableInfo.Column("isEntitlementActive", "INTEGER", true, 0, null, 1));
                hashMap.put("willRenew", new TableInfo.Column("willRenew", "INTEGER", true, 0, null, 1));
                hashMap.put("activeUntilMillisec", new TableInfo.Column("activeUntilMillisec", "INTEGER", true, 0, null, 1));
                hashMap.put("isFreeTrial", new TableInfo.Column("isFreeTrial", "INTEGER", true, 0, null, 1));
                hashMap.put("isGracePeriod", new TableInfo.Column("isGracePeriod", "INTEGER", true, 0, null, 1));
                hashMap.put("isAccountHold", new TableInfo.Column("isAccountHold", "INTEGER", true, 0, null, 1));
                // No foreign keys and no indices are expected, so both sets stay empty.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("subscriptions", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "subscriptions");
                // TableInfo equality covers columns, foreign keys and indices. On a mismatch, both
                // descriptions go into the failure message and Room refuses to open the database.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "subscriptions(com.main.amihear.subscription.data.SubscriptionStatus).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
        }, "19c73e449ac49fe454e6c3ccf4d04628", "4628ead70c57933b5cecb9d00e613429");
        Context context = databaseConfiguration.context;
        String str = databaseConfiguration.name;
        // Without a context the open helper cannot be built, so a null context is rejected here.
        if (context != null) {
            return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context).name(str).callback(roomOpenHelper).build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so observers are told only about changes to
        // subscriptions.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "subscriptions");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. endTransaction in the finally block rolls it back
            // if the delete throws before setTransactionSuccessful.
            beginTransaction();
            db.execSQL("DELETE FROM `subscriptions`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public SubscriptionDao subscriptionDao() {
        SubscriptionDao subscriptionDao;
        // Fast path without locking once the DAO exists.
        if (this.subscriptionDao != null) {
            return this.subscriptionDao;
        }
        synchronized (this) {
            // Re-checked under the lock so two racing callers still create only one DAO.
            if (this.subscriptionDao == null) {
                this.subscriptionDao = new SubscriptionDao_Impl(this);
            }
            subscriptionDao = this.subscriptionDao;
        }
        return subscriptionDao;
    }
}
