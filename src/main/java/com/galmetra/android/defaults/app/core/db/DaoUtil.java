/*
 * Hides the fact that CloudSetting's DAO lives beside the session rather than in it, so callers
 * fetch every DAO the same way.
 */
package com.galmetra.android.defaults.app.core.db;

import com.galmetra.android.defaults.app.mapper.CloudSetting;

import de.greenrobot.dao.AbstractDao;

/**
 * Gives the DAO of an entity in the current session (see DaoSessionUtil). The entities reached
 * this way (courses, scos, users, apps, cloud settings) are keyed by a String id.
 */
public class DaoUtil {

    @SuppressWarnings("unchecked")
    public static <T> AbstractDao<T, String> getDao(Class<T> entityClass) {
        if (entityClass == CloudSetting.class) {
            // Casts through the wildcard type because CloudSettingDao's own type arguments do not
            // convert directly to T.
            return (AbstractDao<T, String>) (AbstractDao<?, ?>) DaoSessionUtil.getCloudSettingDao();
        }
        return (AbstractDao<T, String>) DaoSessionUtil.getDaoSession().getDao(entityClass);
    }
}
