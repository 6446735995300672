/*
 * Singleton that opens the greenDAO database testing.db once and hands out its TestingInfoDao to
 * callers.
 */
package com.welralio.core.util.db;

import android.content.Context;

import com.welralio.core.entity.testing.TestingDaoMaster;
import com.welralio.core.entity.testing.TestingDaoSession;
import com.welralio.core.entity.testing.TestingInfoDao;

/**
 * 测试错误记录数据库(greenDAO)的访问入口
 */
public class ErrorDetailDialog {

    private static final String DB_NAME = "testing.db";

    private static ErrorDetailDialog instance;

    private final TestingDaoSession daoSession;

    private ErrorDetailDialog(Context context) {
        TestingDaoMaster.DevOpenHelper helper = new TestingDaoMaster.DevOpenHelper(context, DB_NAME);
        // The writable database and its session are created on the first getInstance and shared by
        // every later caller.
        daoSession = new TestingDaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized ErrorDetailDialog getInstance(Context context) {
        if (instance == null) {
            // Keeping only the application context stops the singleton from holding the caller's
            // Activity.
            instance = new ErrorDetailDialog(context.getApplicationContext());
        }
        return instance;
    }

    public TestingInfoDao getTestingInfoDao() {
        return daoSession.getTestingInfoDao();
    }
}
