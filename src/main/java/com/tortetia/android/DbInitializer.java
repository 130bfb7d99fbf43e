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
                // One database file for every table. Each manager has its own helper (its own
                // connection): DatabaseManager2 closes its database whenever its count drops to
                // 0, which must not close the one DatabaseManager hands out.
                DatabaseManager2.init(new DatabaseHelper3(context, DB_NAME, DB_VERSION));
                DatabaseManager.init(new DatabaseHelper3(context, DB_NAME, DB_VERSION));
                initialized = true;
            }
        }
    }
}
