/*
 * Room database base type that exposes the profile DAO and keeps one shared database instance,
 * built on first use; double-checked locking on lock means concurrent first calls still build it
 * only once.
 */
package com.main.amihear.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.profile.dao.UserProfileDao;
import com.main.amihear.R;

public abstract class AdvancedHearingAidDatabase extends RoomDatabase {
    public abstract UserProfileDao getUserDao();

    /**
     * Volatile so a thread that skips the lock on the first null check sees a fully built
     * instance, never a partly built one.
     */
    public static volatile AdvancedHearingAidDatabase instance = null;
    public static final AdvancedHearingAidDatabase nullInstance = null;
    public static final Object lock = new Object();

    public static final AdvancedHearingAidDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                // The application context is passed so the shared instance holds no shorter-lived
                // context; the database file name comes from a string resource.
                if (instance == null) instance = Room.databaseBuilder(
                        context.getApplicationContext(),
                        AdvancedHearingAidDatabase.class,
                        context.getString(R.string.room_database_name)
                ).build();
            }
        }
        return instance;
    }
}
