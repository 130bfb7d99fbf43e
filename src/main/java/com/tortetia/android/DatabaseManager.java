package com.tortetia.android;

import android.database.sqlite.SQLiteDatabase;

/**
 * Hands out the helper's writable database with one reference per getDatabase, given back by
 * release on the same thread. Unlike DatabaseManager2 it never closes the database itself.
 */
public class DatabaseManager {

    private static DatabaseManager instance;
    private static DatabaseHelper3 helper;

    private final ThreadLocal<SQLiteDatabase> held = new ThreadLocal<>();

    /**
     * Only the first call counts, as in DatabaseManager2.
     */
    public static synchronized void init(DatabaseHelper3 helper) {
        if (instance == null) {
            instance = new DatabaseManager();
            DatabaseManager.helper = helper;
        }
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager.class.getSimpleName() + " is not initialized, call init(..) method first.");
        }
        return instance;
    }

    public final SQLiteDatabase getDatabase() {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.acquireReference();
        held.set(database);
        return database;
    }

    public final void release() {
        SQLiteDatabase database = held.get();
        held.remove();
        if (database != null) {
            database.releaseReference();
        }
    }
}
