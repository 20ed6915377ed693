/*
 * Concrete Room database that defines the UserProfile, UserMode and UserSetting tables, creates or
 * checks them when the SQLite file opens, tracks changes to them, and hands out one lazily made
 * UserProfileDao. createOpenHelper wraps a RoomOpenHelper delegate in the configured
 * SupportSQLiteOpenHelper. The delegate's methods run as the file is created, migrated or opened,
 * and most of them forward to the callbacks registered in mCallbacks. The identity hash written
 * into room_master_table is what RoomOpenHelper compares on open to tell whether the stored schema
 * is this one.
 */
package com.main.amihear.database;

import android.content.Context;

import app.profile.dao.UserProfileDao;
import app.profile.dao.UserProfileDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AdvancedHearingAidDatabase_Impl extends AdvancedHearingAidDatabase {

    /**
     * Volatile for the double-checked creation in getUserDao, so an unlocked read sees either null
     * or a finished DAO.
     */
    public volatile UserProfileDao userDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // 2 is the schema version. The first hash string passed after the delegate must equal the
        // one inserted into room_master_table by createAllTables. RoomOpenHelper also accepts the
        // second hash as a match for an existing file.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Twenty-five columns: id, icon, name, then eleven left and eleven right columns
                // with the same suffixes. All are NOT NULL, which matches the notNull flag of true
                // used for each column in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` TEXT NOT NULL, `name` TEXT NOT NULL, `left_freq125` INTEGER NOT NULL, `left_freq250` INTEGER NOT NULL, `left_freq500` INTEGER NOT NULL, `left_freq750` INTEGER NOT NULL, `left_freq1000` INTEGER NOT NULL, `left_freq1500` INTEGER NOT NULL, `left_freq2000` INTEGER NOT NULL, `left_freq3000` INTEGER NOT NULL, `left_freq4000` INTEGER NOT NULL, `left_freq6000` INTEGER NOT NULL, `left_freq8000` INTEGER NOT NULL, `right_freq125` INTEGER NOT NULL, `right_freq250` INTEGER NOT NULL, `right_freq500` INTEGER NOT NULL, `right_freq750` INTEGER NOT NULL, `right_freq1000` INTEGER NOT NULL, `right_freq1500` INTEGER NOT NULL, `right_freq2000` INTEGER NOT NULL, `right_freq3000` INTEGER NOT NULL, `right_freq4000` INTEGER NOT NULL, `right_freq6000` INTEGER NOT NULL, `right_freq8000` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserMode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `noiseFilter` INTEGER NOT NULL, `backgroundNoiseLevel` INTEGER NOT NULL, `extraComfort` INTEGER NOT NULL, `wind` INTEGER NOT NULL, `bass` INTEGER NOT NULL, `treble` INTEGER NOT NULL, `middle` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserSetting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                // room_master_table holds a single row under the fixed key 42. Its identity_hash
                // is read back on later opens to decide whether validation or migration is needed.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66da36a674b8a9866c156708fbb3d028')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the three entity tables are dropped; room_master_table stays and is
                // rewritten when createAllTables runs again.
                _db.execSQL("DROP TABLE IF EXISTS `UserProfile`");
                _db.execSQL("DROP TABLE IF EXISTS `UserMode`");
                _db.execSQL("DROP TABLE IF EXISTS `UserSetting`");
                // mCallbacks is null when no callbacks were registered, so each loop over it is
                // guarded.
                if (AdvancedHearingAidDatabase_Impl.this.mCallbacks != null) {
                    int _size = AdvancedHearingAidDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdvancedHearingAidDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the file is newly created, after createAllTables, so callbacks
                // can seed the empty tables.
                if (AdvancedHearingAidDatabase_Impl.this.mCallbacks != null) {
                    int _size = AdvancedHearingAidDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdvancedHearingAidDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker starts and the onOpen callbacks run.
                AdvancedHearingAidDatabase_Impl.this.mDatabase = _db;
                AdvancedHearingAidDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks run last, so they see the database stored in mDatabase and change
                // tracking already started.
                if (AdvancedHearingAidDatabase_Impl.this.mCallbacks != null) {
                    int _size = AdvancedHearingAidDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdvancedHearingAidDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing has to happen before a migration runs.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text sync triggers after a migration. None of the three
                // tables here is a full-text table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes the name, the SQL type, notNull, the position in the primary
                // key (1 for id, 0 for every other column), the default value (none here), and the
                // source of the definition (1). The capacity of 25 matches the column count.
                HashMap<String, TableInfo.Column> _columnsUserProfile = new HashMap<>(25);
                _columnsUserProfile.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserProfile.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                _columnsUserProfile.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                // Each entry here must stay in step with the CREATE TABLE text in createAllTables(). A column
                // that changes in only one place makes this check fail.
                _columnsUserProfile.put("left_freq125", new TableInfo.Column("left_freq125", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq250", new TableInfo.Column("left_freq250", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq500", new TableInfo.Column("left_freq500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq750", new TableInfo.Column("left_freq750", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq1000", new TableInfo.Column("left_freq1000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq1500", new TableInfo.Column("left_freq1500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq2000", new TableInfo.Column("left_freq2000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq3000", new TableInfo.Column("left_freq3000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq4000", new TableInfo.Column("left_freq4000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq6000", new TableInfo.Column("left_freq6000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq8000", new TableInfo.Column("left_freq8000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq125", new TableInfo.Column("right_freq125", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq250", new TableInfo.Column("right_freq250", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq500", new TableInfo.Column("right_freq500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq750", new TableInfo.Column("right_freq750", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq1000", new TableInfo.Column("right_freq1000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq1500", new TableInfo.Column("right_freq1500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq2000", new TableInfo.Column("right_freq2000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq3000", new TableInfo.Column("right_freq3000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq4000", new TableInfo.Column("right_freq4000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq6000", new TableInfo.Column("right_freq6000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq8000", new TableInfo.Column("right_freq8000", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserProfile = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserProfile = new HashSet<>(0);
                TableInfo _infoUserProfile = new TableInfo("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
                // TableInfo.read reads the real columns, foreign keys and indices from SQLite. If
                // they are not equal to the expected info, a false result carries both versions,
                // and RoomOpenHelper fails the open with that text.
                TableInfo _existingUserProfile = TableInfo.read(_db, "UserProfile");
                if (!_infoUserProfile.equals(_existingUserProfile)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserProfile(com.main.amihear.models.Profile).\n Expected:\n" + _infoUserProfile + "\n Found:\n" + _existingUserProfile);
                }
                // UserMode has ten columns: id, name and icon, then seven INTEGER settings
                // columns.
                HashMap<String, TableInfo.Column> _columnsUserMode = new HashMap<>(10);
                _columnsUserMode.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserMode.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsUserMode.put("icon", new TableInfo.Column("icon", "TEXT", true, 0, null, 1));
                _columnsUserMode.put("noiseFilter", new TableInfo.Column("noiseFilter", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("backgroundNoiseLevel", new TableInfo.Column("backgroundNoiseLevel", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("extraComfort", new TableInfo.Column("extraComfort", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("wind", new TableInfo.Column("wind", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("bass", new TableInfo.Column("bass", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("treble", new TableInfo.Column("treble", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("middle", new TableInfo.Column("middle", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserMode = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserMode = new HashSet<>(0);
                TableInfo _infoUserMode = new TableInfo("UserMode", _columnsUserMode, _foreignKeysUserMode, _indicesUserMode);
                TableInfo _existingUserMode = TableInfo.read(_db, "UserMode");
                // Checks stop at the first table that differs, so only one mismatch is reported
                // per open.
                if (!_infoUserMode.equals(_existingUserMode)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserMode(com.main.amihear.models.Mode).\n Expected:\n" + _infoUserMode + "\n Found:\n" + _existingUserMode);
                }
                // Capacity 2 for UserSetting's only columns, id and name.
                HashMap<String, TableInfo.Column> _columnsUserSetting = new HashMap<>(2);
                _columnsUserSetting.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserSetting.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUserSetting = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUserSetting = new HashSet<>(0);
                TableInfo _infoUserSetting = new TableInfo("UserSetting", _columnsUserSetting, _foreignKeysUserSetting, _indicesUserSetting);
                TableInfo _existingUserSetting = TableInfo.read(_db, "UserSetting");
                if (!_infoUserSetting.equals(_existingUserSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserSetting(com.main.amihear.models.Setting).\n Expected:\n" + _infoUserSetting + "\n Found:\n" + _existingUserSetting);
                }
                // All three tables matched the expected schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "66da36a674b8a9866c156708fbb3d028", "3e1011429046bf1e6c5f9332155a4ec8");
        Context context = config.context;
        String name = config.name;
        // The open helper is useless without a context, so this fails fast before the platform
        // helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The name comes from the Room configuration. SupportSQLiteOpenHelper treats a null name
        // as an in-memory database.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(openHelper).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no views. The three tables named are the ones passed to
        // the tracker.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Writes to any of these three tables mark them invalid, which notifies the observers
        // registered on this tracker.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "UserProfile", "UserMode", "UserSetting");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the builder allowed main-thread queries,
        // since three deletes block.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // The three deletes commit together. If one throws, setTransactionSuccessful is
            // skipped and endTransaction rolls all of them back.
            beginTransaction();
            // DELETE keeps each table's AUTOINCREMENT counter in sqlite_sequence, so rows inserted
            // later get ids that continue after the removed ones.
            db.execSQL("DELETE FROM `UserProfile`");
            db.execSQL("DELETE FROM `UserMode`");
            db.execSQL("DELETE FROM `UserSetting`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override // com.main.amihear.database.AdvancedHearingAidDatabase
    public UserProfileDao getUserDao() {
        UserProfileDao userProfileDao;
        // Fast path without locking once the DAO exists. The locked block below checks again so
        // two racing first calls share one UserProfileDaoImpl.
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserProfileDaoImpl(this);
            }
            userProfileDao = this.userDao;
        }
        return userProfileDao;
    }
}
