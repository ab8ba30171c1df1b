package com.zalredor.saidthetree.sql;

import com.zalredor.saidthetree.mvp.model.UserInfo;

import java.util.Map;

public class AppDaoSession extends org.a.a.c_2 {

    private final org.a.a.c.a_2 userInfoDaoConfig;
    private final org.a.a.c.a_2 localRecordDBDaoConfig;

    private final UserInfoDao userInfoDao;
    private final LocalRecordDBDao localRecordDBDao;

    public AppDaoSession(org.a.a.a.a_2 db, org.a.a.b.d_2 type, Map<Class<? extends org.a.a.a_2<?, ?>>, org.a.a.c.a_2>
            daoConfigMap) {
        super(db);

        // Each DAO class must have an entry in daoConfigMap. A missing entry makes get() return
        // null, and the chained call then throws NullPointerException.
        userInfoDaoConfig = daoConfigMap.get(UserInfoDao.class).a();
        userInfoDaoConfig.a(type);

        localRecordDBDaoConfig = daoConfigMap.get(LocalRecordDBDao.class).a();
        localRecordDBDaoConfig.a(type);

        // The DAOs are built only after their configs are set up, and each receives this session.
        userInfoDao = new UserInfoDao(userInfoDaoConfig, this);
        localRecordDBDao = new LocalRecordDBDao(localRecordDBDaoConfig, this);

        a(UserInfo.class, userInfoDao);
        a(LocalRecord.class, localRecordDBDao);
    }

    public UserInfoDao getUserInfoDao() {
        return userInfoDao;
    }

    public LocalRecordDBDao getLocalRecordDBDao() {
        return localRecordDBDao;
    }

}
