/*
 * Defines the SQLite schema: when the database is first created it makes four tables, each with an
 * autoincrement ID, for transmission data, cached transmission data, task data and video file
 * records.
 */
package com.tortetia.android;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper3 extends SQLiteOpenHelper {


    private DatabaseHelper3(Context context, String name, SQLiteDatabase.CursorFactory factory,
                            int version) {
        super(context, name, null, version);
    }

    public DatabaseHelper3(Context context, String dbName, int dbVersion) {
        this(context, dbName, null, dbVersion);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS leaves a table that is already there untouched; each of the two data
        // tables stores a tag, a blob and its size.
        db.execSQL("CREATE TABLE IF NOT EXISTS TRANSMISSION(ID Integer PRIMARY KEY AUTOINCREMENT,TRANSMISSION_DATA_TAG TEXT ,TRANSMISSION_DATA BLOb ,TRANSMISSION_DATA_SIZE Integer )");
        db.execSQL("CREATE TABLE IF NOT EXISTS TRANSMISSION_CACHE(ID Integer PRIMARY KEY AUTOINCREMENT,TRANSMISSION_CACHE_DATA_TAG TEXT ,TRANSMISSION_CACHE_DATA BLOb ,TRANSMISSION_CACHE_DATA_SIZE Integer )");
        db.execSQL("CREATE TABLE IF NOT EXISTS TASK_DATA(ID Integer PRIMARY KEY AUTOINCREMENT,TASK_ID TEXT ,TYPE Integer ,DISTANCE Integer )");
        db.execSQL("CREATE TABLE IF NOT EXISTS VIDEO_FILE(ID Integer PRIMARY KEY AUTOINCREMENT,NAME TEXT ,CREATE_TIME Integer ,LAST_MODIFY_TIME Integer ,CREATE_GPS_TIME Integer ,LAST_MODIFY_GPS_TIME Integer )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

}
