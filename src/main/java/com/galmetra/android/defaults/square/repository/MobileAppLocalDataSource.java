/*
 * Looks up a stored app by its code through the app's DAO, and derives the app's display name from
 * that record.
 */
package com.galmetra.android.defaults.square.repository;

import com.galmetra.android.defaults.app.core.db.DaoUtil;
import com.galmetra.android.defaults.app.mapper.MobileApp;
import com.galmetra.android.defaults.app.mapper.MobileAppDao;

/**
 * The company's apps stored on this device (the app square), by app code.
 */
public class MobileAppLocalDataSource {

    public static MobileApp getMobileAppByAppCode(String appCode) {
        MobileAppDao mobileAppDao = (MobileAppDao) DaoUtil.getDao(MobileApp.class);
        // limit(1) keeps unique() from seeing more than one row, so a duplicate code yields one of
        // its records and a missing code yields null.
        return mobileAppDao.queryBuilder().where(MobileAppDao.Properties.AppCode.eq(appCode)).limit(1).unique();
    }

    /** The stored name of the app, or "" when the company has no such app. */
    public static String getMobileAppName(String appCode) {
        MobileApp mobileApp = getMobileAppByAppCode(appCode);
        return mobileApp == null || mobileApp.getAppName() == null ? "" : mobileApp.getAppName();
    }
}
