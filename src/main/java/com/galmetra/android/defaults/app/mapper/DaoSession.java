/*
 * Holds one session's DAOs for the thirteen entity tables, each built on a copy of the shared
 * config that DaoMaster registered. The constructor clones every config and gives the clone an
 * identity scope of the requested type. It then builds the DAO on that clone and registers it
 * under its entity class. clear() later empties those same scopes. The config fields are kept so
 * clear() can reach each scope, and the DAO fields back the getters.
 */
package com.galmetra.android.defaults.app.mapper;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones. Each holds this session's identity scope for one table, so it must not
     * be swapped for the shared config in the master's map.
     */
    private final DaoConfig mobileAppDaoConfig;
    private final DaoConfig userInfoDaoConfig;
    private final DaoConfig eimContactsDaoConfig;
    private final DaoConfig contactsLogDaoConfig;
    private final DaoConfig elsCourseInfoDaoConfig;
    private final DaoConfig elsScoInfoDaoConfig;
    private final DaoConfig elsScoStudyRecordDaoConfig;
    private final DaoConfig elsCourseStudyRecordDaoConfig;
    private final DaoConfig dmScoDaoConfig;
    private final DaoConfig dmCourseDaoConfig;
    private final DaoConfig knowledgeInfoDaoConfig;
    private final DaoConfig noviceTaskDaoConfig;
    private final DaoConfig eventCollectionDaoConfig;

    /**
     * Built once in the constructor and never replaced, so every getter call returns the same DAO
     * for the life of the session.
     */
    private final MobileAppDao mobileAppDao;
    private final UserInfoDao userInfoDao;
    private final EimContactsDao eimContactsDao;
    private final ContactsLogDao contactsLogDao;
    private final ElsCourseInfoDao elsCourseInfoDao;
    private final ElsScoInfoDao elsScoInfoDao;
    private final ElsScoStudyRecordDao elsScoStudyRecordDao;
    private final ElsCourseStudyRecordDao elsCourseStudyRecordDao;
    private final DmScoDao dmScoDao;
    private final DmCourseDao dmCourseDao;
    private final KnowledgeInfoDao knowledgeInfoDao;
    private final NoviceTaskDao noviceTaskDao;
    private final EventCollectionDao eventCollectionDao;

    /**
     * daoConfigMap must hold an entry for each of the thirteen DAO classes. If one is missing, get
     * returns null and the following clone call throws NullPointerException before any DAO is
     * built.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning puts the identity scope on a copy, so sessions made from the same DaoMaster do
        // not share cached entities. The scope is set here, before the DAOs are built further down
        // from these configs.
        mobileAppDaoConfig = daoConfigMap.get(MobileAppDao.class).clone();
        mobileAppDaoConfig.initIdentityScope(type);

        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        eimContactsDaoConfig = daoConfigMap.get(EimContactsDao.class).clone();
        eimContactsDaoConfig.initIdentityScope(type);

        contactsLogDaoConfig = daoConfigMap.get(ContactsLogDao.class).clone();
        contactsLogDaoConfig.initIdentityScope(type);

        elsCourseInfoDaoConfig = daoConfigMap.get(ElsCourseInfoDao.class).clone();
        elsCourseInfoDaoConfig.initIdentityScope(type);

        elsScoInfoDaoConfig = daoConfigMap.get(ElsScoInfoDao.class).clone();
        elsScoInfoDaoConfig.initIdentityScope(type);

        elsScoStudyRecordDaoConfig = daoConfigMap.get(ElsScoStudyRecordDao.class).clone();
        elsScoStudyRecordDaoConfig.initIdentityScope(type);

        elsCourseStudyRecordDaoConfig = daoConfigMap.get(ElsCourseStudyRecordDao.class).clone();
        elsCourseStudyRecordDaoConfig.initIdentityScope(type);

        dmScoDaoConfig = daoConfigMap.get(DmScoDao.class).clone();
        dmScoDaoConfig.initIdentityScope(type);

        dmCourseDaoConfig = daoConfigMap.get(DmCourseDao.class).clone();
        dmCourseDaoConfig.initIdentityScope(type);

        knowledgeInfoDaoConfig = daoConfigMap.get(KnowledgeInfoDao.class).clone();
        knowledgeInfoDaoConfig.initIdentityScope(type);

        noviceTaskDaoConfig = daoConfigMap.get(NoviceTaskDao.class).clone();
        noviceTaskDaoConfig.initIdentityScope(type);

        eventCollectionDaoConfig = daoConfigMap.get(EventCollectionDao.class).clone();
        eventCollectionDaoConfig.initIdentityScope(type);

        // All configs are prepared first, and each DAO then takes its own config plus this
        // session.
        mobileAppDao = new MobileAppDao(mobileAppDaoConfig, this);
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        eimContactsDao = new EimContactsDao(eimContactsDaoConfig, this);
        contactsLogDao = new ContactsLogDao(contactsLogDaoConfig, this);
        elsCourseInfoDao = new ElsCourseInfoDao(elsCourseInfoDaoConfig, this);
        elsScoInfoDao = new ElsScoInfoDao(elsScoInfoDaoConfig, this);
        elsScoStudyRecordDao = new ElsScoStudyRecordDao(elsScoStudyRecordDaoConfig, this);
        elsCourseStudyRecordDao = new ElsCourseStudyRecordDao(elsCourseStudyRecordDaoConfig, this);
        dmScoDao = new DmScoDao(dmScoDaoConfig, this);
        dmCourseDao = new DmCourseDao(dmCourseDaoConfig, this);
        knowledgeInfoDao = new KnowledgeInfoDao(knowledgeInfoDaoConfig, this);
        noviceTaskDao = new NoviceTaskDao(noviceTaskDaoConfig, this);
        eventCollectionDao = new EventCollectionDao(eventCollectionDaoConfig, this);

        // Registering maps each entity class to its DAO. The inherited generic session methods
        // take an entity object and find the matching DAO by that object's class, so an entity
        // class that is not registered here cannot go through them.
        registerDao(MobileApp.class, mobileAppDao);
        registerDao(UserInfo.class, userInfoDao);
        registerDao(EimContacts.class, eimContactsDao);
        registerDao(ContactsLog.class, contactsLogDao);
        registerDao(ElsCourseInfo.class, elsCourseInfoDao);
        registerDao(ElsScoInfo.class, elsScoInfoDao);
        registerDao(ElsScoStudyRecord.class, elsScoStudyRecordDao);
        registerDao(ElsCourseStudyRecord.class, elsCourseStudyRecordDao);
        registerDao(DmSco.class, dmScoDao);
        registerDao(DmCourse.class, dmCourseDao);
        registerDao(KnowledgeInfo.class, knowledgeInfoDao);
        registerDao(NoviceTask.class, noviceTaskDao);
        registerDao(EventCollection.class, eventCollectionDao);



    }
    
    /**
     * Empties each table's identity scope, so later loads read rows from the database instead of
     * returning cached objects. It changes no rows and no entity objects callers already hold.
     */
    public void clear() {
        mobileAppDaoConfig.getIdentityScope().clear();
        userInfoDaoConfig.getIdentityScope().clear();
        eimContactsDaoConfig.getIdentityScope().clear();
        contactsLogDaoConfig.getIdentityScope().clear();
        elsCourseInfoDaoConfig.getIdentityScope().clear();
        elsScoInfoDaoConfig.getIdentityScope().clear();
        elsScoStudyRecordDaoConfig.getIdentityScope().clear();
        elsCourseStudyRecordDaoConfig.getIdentityScope().clear();
        dmScoDaoConfig.getIdentityScope().clear();
        dmCourseDaoConfig.getIdentityScope().clear();
        knowledgeInfoDaoConfig.getIdentityScope().clear();
        noviceTaskDaoConfig.getIdentityScope().clear();
        eventCollectionDaoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the DAO tied to this session's identity scopes. A DAO taken from another
     * session keeps its own separate cache, so objects loaded through the two are not shared.
     */
    public MobileAppDao getMobileAppDao() {
        return mobileAppDao;
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public EimContactsDao getEimContactsDao() {
        return eimContactsDao;
    }

    public ContactsLogDao getContactsLogDao() {
        return contactsLogDao;
    }

    public ElsCourseInfoDao getElsCourseInfoDao() {
        return elsCourseInfoDao;
    }

    public ElsScoInfoDao getElsScoInfoDao() {
        return elsScoInfoDao;
    }

    public ElsScoStudyRecordDao getElsScoStudyRecordDao() {
        return elsScoStudyRecordDao;
    }

    public ElsCourseStudyRecordDao getElsCourseStudyRecordDao() {
        return elsCourseStudyRecordDao;
    }

    public DmScoDao getDmScoDao() {
        return dmScoDao;
    }

    public DmCourseDao getDmCourseDao() {
        return dmCourseDao;
    }

    public KnowledgeInfoDao getKnowledgeInfoDao() {
        return knowledgeInfoDao;
    }

    public NoviceTaskDao getNoviceTaskDao() {
        return noviceTaskDao;
    }

    public EventCollectionDao getEventCollectionDao() {
        return eventCollectionDao;
    }




}
