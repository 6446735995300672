/*
 * Session holding a single TestingInfoDao. It clones the master's DaoConfig so that this session
 * gets its own identity scope, builds the DAO on that copy, and registers it under TestingRecord
 * so that the session's generic entity operations reach it.
 */
package com.welralio.core.entity.testing;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

// Session holding the DAO instances.
public class TestingDaoSession extends AbstractDaoSession {

    private final DaoConfig testingInfoDaoConfig;

    private final TestingInfoDao testingInfoDao;

    public TestingDaoSession(Database db, IdentityScopeType type,//
                             Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the scope set on the next line out of the master's shared config. If the
        // master never registered TestingInfoDao, get returns null and this line throws.
        testingInfoDaoConfig = daoConfigMap.get(TestingInfoDao.class).clone();
        testingInfoDaoConfig.initIdentityScope(type);

        testingInfoDao = new TestingInfoDao(testingInfoDaoConfig, this);

        registerDao(TestingRecord.class, testingInfoDao);
    }

    public TestingInfoDao getTestingInfoDao() {
        return testingInfoDao;
    }
}
