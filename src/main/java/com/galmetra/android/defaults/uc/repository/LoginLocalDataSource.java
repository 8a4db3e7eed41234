/*
 * Static helpers that keep login state on the device: an auto-login flag in shared preferences
 * under "auto_login", and the logged-in user in the UserInfo table. saveUserInfo empties that
 * table before inserting, so getLastLoginUser reads back the user it last stored.
 */
package com.galmetra.android.defaults.uc.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.UserInfo;
import com.galmetra.android.defaults.app.mapper.UserInfoDao;
import com.galmetra.android.mc.storage.TbcSharedpreferences;

public class LoginLocalDataSource {

    public static void updateAutoLoginSp(boolean isAutoLogin) {
        TbcSharedpreferences.save("auto_login", isAutoLogin);
    }

    public static void saveUserInfo(UserInfo userInfo) {
        UserInfoDao userInfoDao = (UserInfoDao) DaoUtil.getDao(UserInfo.class);
        // Clearing the table first leaves at most one row, which suits the unique() query in
        // getLastLoginUser.
        userInfoDao.deleteAll();
        userInfoDao.insertOrReplace(userInfo);
    }

    public static UserInfo getLastLoginUser() {
        UserInfoDao userInfoDao = (UserInfoDao) DaoUtil.getDao(UserInfo.class);
        // Loads every row only to print the count to standard output.
        System.out.println("dao.loadAll().size()--------->" + userInfoDao.loadAll().size());
        // Yields null when no user has been saved.
        return userInfoDao.queryBuilder()
                .orderDesc(UserInfoDao.Properties.LastLoginTime)
                .unique();
    }

}
