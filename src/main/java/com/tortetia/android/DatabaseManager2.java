/*
 * Shares one writable SQLite connection among callers by reference counting. init stores the
 * helper once. Each openDatabase raises the count and opens the connection on the first call; each
 * closeDatabase lowers it and closes the connection at zero, so every open must be paired with one
 * close.
 */
package com.tortetia.android;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager2 {

    private static DatabaseManager2 instance;
    private static DatabaseHelper3 helper;
    private AtomicInteger openCount = new AtomicInteger();

    private SQLiteDatabase database;

    /**
     * Calls after the first are ignored, including any that pass a different helper.
     */
    public static synchronized void init(DatabaseHelper3 helper) {
        if (instance == null) {
            instance = new DatabaseManager2();
            DatabaseManager2.helper = helper;
        }
    }

    /**
     * Throws until init has run.
     */
    public static synchronized DatabaseManager2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseManager2.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    public final synchronized SQLiteDatabase openDatabase() {
        // Example: two callers open (count 1, then 2) and share the same object; the first close
        // drops the count to 1, and only the second close shuts the connection.
        if (openCount.incrementAndGet() == 1) {
            // Opening new database
            try {
                database = helper.getWritableDatabase();
            } catch (Exception e) {
                DebugLog.log();
                // The failed open is not counted, so the next call tries again.
                openCount.decrementAndGet();
            }
        }
        return database;
    }

    public final synchronized void closeDatabase() {
        if (openCount.decrementAndGet() == 0) {
            // Closing database
            database.close();

        }
    }
}
