/*
 * Per-session holder of the two DAOs. For each one, it copies the master's config, gives the copy
 * the requested identity scope, builds the DAO on it and registers it under its entity class, so
 * generic session calls can find it.
 */
package com.zalredor.saidthetree.sql;

import com.zalredor.saidthetree.mvp.model.UserInfo;

import java.util.Map;

public class AppDaoSession extends org.greenrobot.greendao.AbstractDaoSession {

    private final org.greenrobot.greendao.internal.DaoConfig userInfoDaoConfig;
    private final org.greenrobot.greendao.internal.DaoConfig localRecordDBDaoConfig;

    private final UserInfoDao userInfoDao;
    private final LocalRecordDBDao localRecordDBDao;

    public AppDaoSession(org.greenrobot.greendao.database.Database db, org.greenrobot.greendao.identityscope.IdentityScopeType type, Map<Class<? extends org.greenrobot.greendao.AbstractDao<?, ?>>, org.greenrobot.greendao.internal.DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set next belongs to this session and isn't shared
        // through the master's map; a DAO class missing from the map makes get return null and
        // fails here.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).clone();
        userInfoDaoConfig.initIdentityScope(type);

        localRecordDBDaoConfig = daoConfigMap.get(LocalRecordDBDao.class).clone();
        localRecordDBDaoConfig.initIdentityScope(type);

        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        localRecordDBDao = new LocalRecordDBDao(localRecordDBDaoConfig, this);

        registerDao(UserInfo.class, userInfoDao);
        registerDao(LocalRecord.class, localRecordDBDao);
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public LocalRecordDBDao getLocalRecordDBDao() {
        return localRecordDBDao;
    }

}
