/*
 * Declares the operations for storing settings states: bulk insert, delete, update, reading all,
 * and lookup by name.
 */
package app.profile.dao;

import java.util.List;

import app.model.SettingsState;

/**
 * 保存用户相关信息的数据存储类
 */
public interface UserProfileDao {
    void insertAll(SettingsState... states);

    void delete(SettingsState state);

    void update(SettingsState state);

    List<SettingsState> getAll();

    SettingsState findByName(String name);
}
