/*
 * Keeps one process-wide Room database for subscription records and builds it lazily on the first
 * request. The static getInstance only forwards to the companion. The companion's double-checked
 * locking on the volatile instance field makes concurrent first callers share a single built
 * database. The builder opts into destructive fallback, so a schema version with no matching
 * migration recreates the tables and loses the stored rows instead of failing to open.
 */
package com.main.amihear.subscription.data.disk.db;

import android.content.Context;

import androidx.room.Room;

import app.subscription.data.disk.dao.SubscriptionDao;

import androidx.room.RoomDatabase;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Room database that stores the subscription status.
 */
public abstract class AppDatabase extends RoomDatabase {

    /**
     * Volatile so that a thread which finds this non-null outside the lock also sees the fully
     * built database.
     */
    public static volatile AppDatabase instance;

    public static final Companion Companion = new Companion(null);

    public abstract SubscriptionDao subscriptionDao();

    /** The companion's database, in the static form that Kotlin callers can reach. */
    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final AppDatabase getInstance(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            AppDatabase appDatabase = instance;
            if (appDatabase == null) {
                synchronized (this) {
                    // Read again under the lock, because another thread may have built and stored
                    // the database while this one waited.
                    appDatabase = instance;
                    if (appDatabase == null) {
                        AppDatabase.Companion companion = AppDatabase.Companion;
                        // The application context is used so the singleton does not keep the
                        // caller's activity or service alive.
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(applicationContext, AppDatabase.class, "subscriptions-db");
                        databaseBuilder.fallbackToDestructiveMigration();
                        RoomDatabase build = databaseBuilder.build();
                        Intrinsics.checkNotNullExpressionValue(build, "Room.databaseBuilder(app\u2026\n                .build()");
                        appDatabase = (AppDatabase) build;
                        instance = appDatabase;
                    }
                }
            }
            return appDatabase;
        }
    }

}
