package com.tortetia.android;

import android.content.Context;

/**
 * DAO基类：进程内第一次构造时初始化数据库管理类
 */
public class DbInitializer {
    private static final String DB_NAME = "tortetia.db";
    private static final int DB_VERSION = 1;
    private static boolean initialized = false;

    public DbInitializer(Context context) {
        synchronized (DbInitializer.class) {
            if (!initialized) {
                // One helper, so every table lives in the same database file.
                DatabaseHelper3 helper = new DatabaseHelper3(context, DB_NAME, DB_VERSION);
                DatabaseManager2.init(helper);
                DatabaseManager.init(helper);
                initialized = true;
            }
        }
    }
}
