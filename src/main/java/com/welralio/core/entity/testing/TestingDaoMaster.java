/*
 * greenDAO master for schema version 1, whose only table is the one handled by TestingInfoDao. The
 * static create and drop methods delegate to that DAO. OpenHelper creates the table when a
 * database is first created, and DevOpenHelper handles any version change by dropping and
 * recreating it, so stored rows are lost. A master instance registers the DAO class, and each
 * newSession passes the resulting daoConfigMap to a TestingDaoSession.
 */
package com.welralio.core.entity.testing;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class TestingDaoMaster extends AbstractDaoMaster {
    /**
     * Given to both the open helper and the master. Raising it makes existing databases go through
     * onUpgrade.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        TestingInfoDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        TestingInfoDao.dropTable(db, ifExists);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // With ifNotExists false the CREATE TABLE has no IF NOT EXISTS guard, which is fine
            // here because onCreate runs only for a new database.
            createAllTables(db, false);
        }
    }

    /**
     * WARNING: Drops all table on Upgrade!
     */
    public static class DevOpenHelper extends OpenHelper {

        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // ifExists true lets the drop succeed even when the table is missing, before onCreate
            // builds it again.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public TestingDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Must run before newSession, because the session looks up this class's config in
        // daoConfigMap.
        registerDaoClass(TestingInfoDao.class);
    }

    public TestingDaoSession newSession() {
        // The default session uses a Session identity scope, so entities are cached per session.
        return new TestingDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public TestingDaoSession newSession(IdentityScopeType type) {
        return new TestingDaoSession(db, type, daoConfigMap);
    }
}
