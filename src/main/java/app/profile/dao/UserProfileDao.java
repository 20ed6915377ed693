package app.profile.dao;

/**
 * 保存用户相关信息的数据存储类
 */
public interface UserProfileDao {
}
