package com.main.amihear.database;

import android.content.Context;

import app.profile.dao.UserProfileDao;
import app.profile.dao.UserProfileDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import m.s.g;
import m.s.j;

/**
 * Holds the schema of UserProfile, UserMode and UserSetting: creates the tables, drops them, and
 * checks an opened database against the expected layout.
 */
public final class AdvancedHearingAidDatabase_Impl extends AdvancedHearingAidDatabase {

    public volatile UserProfileDao userDao;

    @Override
    public m.u.a.c a(m.s.a config) {
        j openHelper = new j(config, new j.a(2) {

            @Override // m.s.j.a
            public void a(m.u.a.b_2 _db) {
                ((m.u.a.f.a) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `UserProfile` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `icon` TEXT NOT NULL, `name` TEXT NOT NULL, `left_freq125` INTEGER NOT NULL, `left_freq250` INTEGER NOT NULL, `left_freq500` INTEGER NOT NULL, `left_freq750` INTEGER NOT NULL, `left_freq1000` INTEGER NOT NULL, `left_freq1500` INTEGER NOT NULL, `left_freq2000` INTEGER NOT NULL, `left_freq3000` INTEGER NOT NULL, `left_freq4000` INTEGER NOT NULL, `left_freq6000` INTEGER NOT NULL, `left_freq8000` INTEGER NOT NULL, `right_freq125` INTEGER NOT NULL, `right_freq250` INTEGER NOT NULL, `right_freq500` INTEGER NOT NULL, `right_freq750` INTEGER NOT NULL, `right_freq1000` INTEGER NOT NULL, `right_freq1500` INTEGER NOT NULL, `right_freq2000` INTEGER NOT NULL, `right_freq3000` INTEGER NOT NULL, `right_freq4000` INTEGER NOT NULL, `right_freq6000` INTEGER NOT NULL, `right_freq8000` INTEGER NOT NULL)");
                ((m.u.a.f.a) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `UserMode` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `noiseFilter` INTEGER NOT NULL, `backgroundNoiseLevel` INTEGER NOT NULL, `extraComfort` INTEGER NOT NULL, `wind` INTEGER NOT NULL, `bass` INTEGER NOT NULL, `treble` INTEGER NOT NULL, `middle` INTEGER NOT NULL)");
                ((m.u.a.f.a) _db).d.execSQL("CREATE TABLE IF NOT EXISTS `UserSetting` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL)");
                ((m.u.a.f.a) _db).d.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((m.u.a.f.a) _db).d.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '66da36a674b8a9866c156708fbb3d028')");
            }

            @Override // m.s.j.a
            public void b(m.u.a.b_2 _db) {
                ((m.u.a.f.a) _db).d.execSQL("DROP TABLE IF EXISTS `UserProfile`");
                ((m.u.a.f.a) _db).d.execSQL("DROP TABLE IF EXISTS `UserMode`");
                ((m.u.a.f.a) _db).d.execSQL("DROP TABLE IF EXISTS `UserSetting`");
                if (AdvancedHearingAidDatabase_Impl.this.h != null) {
                    int _size = AdvancedHearingAidDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdvancedHearingAidDatabase_Impl.this.h.get(_i).b();
                    }
                }
            }

            @Override // m.s.j.a
            public void c(m.u.a.b_2 _db) {
                if (AdvancedHearingAidDatabase_Impl.this.h != null) {
                    int _size = AdvancedHearingAidDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdvancedHearingAidDatabase_Impl.this.h.get(_i).a();
                    }
                }
            }

            @Override // m.s.j.a
            public void d(m.u.a.b_2 _db) {
                // a_4 is set before e.a(_db) and the c() calls on h run.
                AdvancedHearingAidDatabase_Impl.this.a_4 = _db;
                AdvancedHearingAidDatabase_Impl.this.e.a(_db);
                if (AdvancedHearingAidDatabase_Impl.this.h != null) {
                    int _size = AdvancedHearingAidDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        AdvancedHearingAidDatabase_Impl.this.h.get(_i).c();
                    }
                }
            }

            // Nothing is done at this step.
            @Override // m.s.j.a
            public void e(m.u.a.b_2 _db) {
            }

            @Override // m.s.j.a
            public void f(m.u.a.b_2 _db) {
                m.s.q.b_2.a(_db);
            }

            @Override // m.s.j.a
            public j.b_2 g(m.u.a.b_2 _db) {
                // 25 = id, icon and name plus 11 frequencies (125 to 8000) for each of two ears.
                HashMap<String, m.s.q.c.a> _columnsUserProfile = new HashMap<>(25);
                _columnsUserProfile.put("id", new m.s.q.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsUserProfile.put("icon", new m.s.q.c.a("icon", "TEXT", true, 0, null, 1));
                _columnsUserProfile.put("name", new m.s.q.c.a("name", "TEXT", true, 0, null, 1));
                // Each entry here must stay in step with the CREATE TABLE text in a(). A column
                // that changes in only one place makes this check fail.
                _columnsUserProfile.put("left_freq125", new m.s.q.c.a("left_freq125", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq250", new m.s.q.c.a("left_freq250", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq500", new m.s.q.c.a("left_freq500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq750", new m.s.q.c.a("left_freq750", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq1000", new m.s.q.c.a("left_freq1000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq1500", new m.s.q.c.a("left_freq1500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq2000", new m.s.q.c.a("left_freq2000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq3000", new m.s.q.c.a("left_freq3000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq4000", new m.s.q.c.a("left_freq4000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq6000", new m.s.q.c.a("left_freq6000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("left_freq8000", new m.s.q.c.a("left_freq8000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq125", new m.s.q.c.a("right_freq125", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq250", new m.s.q.c.a("right_freq250", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq500", new m.s.q.c.a("right_freq500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq750", new m.s.q.c.a("right_freq750", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq1000", new m.s.q.c.a("right_freq1000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq1500", new m.s.q.c.a("right_freq1500", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq2000", new m.s.q.c.a("right_freq2000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq3000", new m.s.q.c.a("right_freq3000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq4000", new m.s.q.c.a("right_freq4000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq6000", new m.s.q.c.a("right_freq6000", "INTEGER", true, 0, null, 1));
                _columnsUserProfile.put("right_freq8000", new m.s.q.c.a("right_freq8000", "INTEGER", true, 0, null, 1));
                // The tables have no foreign keys or indices. One added to the CREATE text must
                // also be added to these sets.
                HashSet<m.s.q.c.b_2> _foreignKeysUserProfile = new HashSet<>(0);
                HashSet<m.s.q.c.d> _indicesUserProfile = new HashSet<>(0);
                m.s.q.c _infoUserProfile = new m.s.q.c("UserProfile", _columnsUserProfile, _foreignKeysUserProfile, _indicesUserProfile);
                m.s.q.c _existingUserProfile = m.s.q.c.a(_db, "UserProfile");
                if (!_infoUserProfile.equals(_existingUserProfile)) {
                    return new j.b_2(false, "UserProfile(com.main.amihear.models.Profile).\n Expected:\n" + _infoUserProfile + "\n Found:\n" + _existingUserProfile);
                }
                // 10 = id, name, icon and seven mode settings.
                HashMap<String, m.s.q.c.a> _columnsUserMode = new HashMap<>(10);
                _columnsUserMode.put("id", new m.s.q.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsUserMode.put("name", new m.s.q.c.a("name", "TEXT", true, 0, null, 1));
                _columnsUserMode.put("icon", new m.s.q.c.a("icon", "TEXT", true, 0, null, 1));
                _columnsUserMode.put("noiseFilter", new m.s.q.c.a("noiseFilter", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("backgroundNoiseLevel", new m.s.q.c.a("backgroundNoiseLevel", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("extraComfort", new m.s.q.c.a("extraComfort", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("wind", new m.s.q.c.a("wind", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("bass", new m.s.q.c.a("bass", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("treble", new m.s.q.c.a("treble", "INTEGER", true, 0, null, 1));
                _columnsUserMode.put("middle", new m.s.q.c.a("middle", "INTEGER", true, 0, null, 1));
                HashSet<m.s.q.c.b_2> _foreignKeysUserMode = new HashSet<>(0);
                HashSet<m.s.q.c.d> _indicesUserMode = new HashSet<>(0);
                m.s.q.c _infoUserMode = new m.s.q.c("UserMode", _columnsUserMode, _foreignKeysUserMode, _indicesUserMode);
                m.s.q.c _existingUserMode = m.s.q.c.a(_db, "UserMode");
                if (!_infoUserMode.equals(_existingUserMode)) {
                    return new j.b_2(false, "UserMode(com.main.amihear.models.Mode).\n Expected:\n" + _infoUserMode + "\n Found:\n" + _existingUserMode);
                }
                // UserSetting has only id and name.
                HashMap<String, m.s.q.c.a> _columnsUserSetting = new HashMap<>(2);
                _columnsUserSetting.put("id", new m.s.q.c.a("id", "INTEGER", true, 1, null, 1));
                _columnsUserSetting.put("name", new m.s.q.c.a("name", "TEXT", true, 0, null, 1));
                HashSet<m.s.q.c.b_2> _foreignKeysUserSetting = new HashSet<>(0);
                HashSet<m.s.q.c.d> _indicesUserSetting = new HashSet<>(0);
                m.s.q.c _infoUserSetting = new m.s.q.c("UserSetting", _columnsUserSetting, _foreignKeysUserSetting, _indicesUserSetting);
                m.s.q.c _existingUserSetting = m.s.q.c.a(_db, "UserSetting");
                if (!_infoUserSetting.equals(_existingUserSetting)) {
                    return new j.b_2(false, "UserSetting(com.main.amihear.models.Setting).\n Expected:\n" + _infoUserSetting + "\n Found:\n" + _existingUserSetting);
                }
                return new j.b_2(true, null);
            }
        }, "66da36a674b8a9866c156708fbb3d028", "3e1011429046bf1e6c5f9332155a4ec8");
        Context context = config.b;
        String name = config.c;
        // A null context is rejected here, before any helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        m.u.a.c.b_2 helperConfig = new m.u.a.c.b_2(context, name, openHelper);
        return config.a.a(helperConfig);
    }

    @Override
    public g d() {
        // There are no shadow tables and no views. The three tables named are the ones passed to
        // g.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new g(this, shadowTablesMap, viewTables, "UserProfile", "UserMode", "UserSetting");
    }

    @Override // com.main.amihear.database.AdvancedHearingAidDatabase
    public UserProfileDao getUserDao() {
        // Lazy creation with a double check. The volatile field lets the unlocked fast path return
        // a fully built DAO, and the lock ensures only one UserProfileDaoImpl is made per
        // database.
        UserProfileDao userProfileDao;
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
