/*
 * Reads and writes the TASK_DATA table through the shared DatabaseManager: queryTasks turns every
 * row into a BusiData, and insertTask stores one BusiData's task id, type and distance. Both
 * methods catch any exception and log it, then return an empty or partial list, or -1, instead of
 * throwing.
 */
package com.tortetia.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库数据操作类
 */
public class TaskDataDao extends DbInitializer {


    public TaskDataDao(Context context) {
        super(context);
    }


    /**
     * 查询所有任务
     */
    public final List<BusiData> queryTasks() {
        List<BusiData> list = new ArrayList<>();
        try {
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            SQLiteDatabase db = databaseManager.getDatabase();
            // No selection or ordering is passed, so all rows come back in whatever order SQLite
            // returns them.
            Cursor cursor = db.query("TASK_DATA",
                    new String[]{
                            "TASK_ID",
                            "TYPE",
                            "DISTANCE"
                    },
                    null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    BusiData item = new BusiData();
                    item.setTaskId(cursor.getString(cursor.getColumnIndex("TASK_ID")));
                    item.setType(cursor.getInt(cursor.getColumnIndex("TYPE")));
                    item.setDistance(cursor.getInt(cursor.getColumnIndex("DISTANCE")));
                    list.add(item);
                }
            } finally {
                // The manager is released before the cursor is closed; both steps run even when
                // reading a row throws.
                databaseManager.release();
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.log();
        }
        return list;
    }

    /**
     * 插入任务数据
     */
    public final long insertTask(BusiData task) {
        long id = -1;
        try {
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            SQLiteDatabase db = databaseManager.getDatabase();
            ContentValues values = new ContentValues();
            values.put("TASK_ID", task.getTaskId());
            values.put("TYPE", task.getType());
            values.put("DISTANCE", task.getDistance());
            // insert returns the new row id, or -1 when SQLite reports a failure.
            id = db.insert("TASK_DATA", null, values);

            databaseManager.release();
        } catch (Exception e) {
            DebugLog.log();
        }
        return id;
    }

}
