/*
 * Lists the greenDAO DAO classes that make up the app's local database schema, as a class-literal
 * array for whatever code registers them.
 */
package com.galmetra.android.defaults.app.core.db;

import com.galmetra.android.defaults.app.mapper.DmCourseDao;
import com.galmetra.android.defaults.app.mapper.DmScoDao;
import com.galmetra.android.defaults.app.mapper.EimContactsDao;
import com.galmetra.android.defaults.app.mapper.ElsCourseInfoDao;
import com.galmetra.android.defaults.app.mapper.ElsCourseStudyRecordDao;
import com.galmetra.android.defaults.app.mapper.ElsScoInfoDao;
import com.galmetra.android.defaults.app.mapper.ElsScoStudyRecordDao;
import com.galmetra.android.defaults.app.mapper.EventCollectionDao;
import com.galmetra.android.defaults.app.mapper.KnowledgeInfoDao;
import com.galmetra.android.defaults.app.mapper.MobileAppDao;
import com.galmetra.android.defaults.app.mapper.NoviceTaskDao;
import com.galmetra.android.defaults.app.mapper.UserInfoDao;

import de.greenrobot.dao.AbstractDao;

class RegistereDomainDao {

    /**
     * Builds a new raw Class array on each call; the generic return type is satisfied only through
     * an unchecked conversion. To add a table, append its generated DAO class to this list.
     */
    public static Class<? extends AbstractDao<?, ?>>[] getRegistereDomainDaoList() {
        return new Class[]{
                EimContactsDao.class,
                MobileAppDao.class,
                UserInfoDao.class,
                ElsCourseInfoDao.class,
                ElsScoInfoDao.class,
                DmScoDao.class,
                ElsScoStudyRecordDao.class,
                ElsCourseStudyRecordDao.class,
                KnowledgeInfoDao.class,
                NoviceTaskDao.class,
                DmCourseDao.class,
                EventCollectionDao.class
        };

    }
}
