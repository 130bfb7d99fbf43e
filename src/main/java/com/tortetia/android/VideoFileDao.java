/*
 * Reads and writes the VIDEO_FILE table. Each call gets the database from the DatabaseManager
 * singleton, runs one statement and then releases it. Errors are caught and passed to
 * DebugLog.log, so callers see -1, null or a possibly shorter list instead of an exception. Each
 * video carries two time ranges, one by system clock and one by GPS clock, and the time lookups
 * find the videos whose range contains a given instant.
 */
package com.tortetia.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * VIDEO_FILE表操作类，经由DatabaseManager访问数据库
 */
public class VideoFileDao extends DbInitializer {

    /**
     * query reads the columns by position 0 to 5, so this order must stay in step with the getLong
     * and getString indices there.
     */
    private static final String[] COLUMNS = {
            "ID",
            "NAME",
            "CREATE_TIME",
            "LAST_MODIFY_TIME",
            "CREATE_GPS_TIME",
            "LAST_MODIFY_GPS_TIME"
    };

    public VideoFileDao(Context context) {
        super(context);
    }

    /**
     * 插入视频，返回行ID，失败时为-1
     */
    public final long insert(VideoFile file) {
        // The ID column is left out of the values, so the database assigns it.
        // SQLiteDatabase.insert also returns -1 when the row cannot be inserted.
        long id = -1;
        try {
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            SQLiteDatabase db = databaseManager.getDatabase();
            ContentValues values = new ContentValues();
            values.put("NAME", file.getName());
            values.put("CREATE_TIME", file.getCreateTime());
            values.put("LAST_MODIFY_TIME", file.getLastModifyTime());
            values.put("CREATE_GPS_TIME", file.getCreateGpsTime());
            values.put("LAST_MODIFY_GPS_TIME", file.getLastModifyGpsTime());
            id = db.insert("VIDEO_FILE", null, values);
            databaseManager.release();
        } catch (Exception e) {
            DebugLog.log();
        }
        return id;
    }

    /**
     * 所有视频，按开始时间升序
     */
    public final List<VideoFile> findAll() {
        return query(null, null, "CREATE_TIME ASC");
    }

    public final VideoFile findByName(String name) {
        // With no ORDER BY, if several rows share a name, which one comes first is up to the
        // database; it returns null when none match.
        List<VideoFile> list = query("NAME=?", new String[]{name}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    public final boolean existsByName(String name) {
        return findByName(name) != null;
    }

    public static void deleteByName(String name) {
        try {
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            SQLiteDatabase db = databaseManager.getDatabase();
            db.delete("VIDEO_FILE", "NAME=?", new String[]{name});
            databaseManager.release();
        } catch (Exception e) {
            DebugLog.log();
        }
    }

    /**
     * 最后结束的视频，没有时为null
     */
    public final VideoFile findFirst() {
        // Sorting by end time in descending order puts the video that ended last first, whatever
        // its start time.
        List<VideoFile> list = query(null, null, "LAST_MODIFY_TIME DESC");
        return list.isEmpty() ? null : list.get(0);
    }

    /**
     * 系统时间time落在其中的视频
     */
    public final ArrayList<VideoFile> findByCreateTime(long time) {
        // Both bounds are inclusive. Example: for videos spanning 1000–5000 and 5000–9000, time
        // 5000 matches both, returned with the earlier start first. The tests film videos back to
        // back in exactly this way.
        return query("CREATE_TIME<=? AND LAST_MODIFY_TIME>=?", timeArgs(time), "CREATE_TIME ASC");
    }

    /**
     * GPS时间time落在其中的视频
     */
    public final ArrayList<VideoFile> findByGpsCreateTime(long time) {
        // A row whose two GPS times are both 0 matches only time 0, so any real GPS time misses
        // it. TrackManager.onRecord then falls back to system time.
        return query("CREATE_GPS_TIME<=? AND LAST_MODIFY_GPS_TIME>=?", timeArgs(time), "CREATE_GPS_TIME ASC");
    }

    private static String[] timeArgs(long time) {
        // The same instant fills both placeholders: it is at or after the start, and at or before
        // the end.
        return new String[]{String.valueOf(time), String.valueOf(time)};
    }

    /**
     * Never null: a failure returns what was read so far.
     */
    private ArrayList<VideoFile> query(String selection, String[] args, String orderBy) {
        // The list is created before the try, so whatever was read before an exception is still
        // returned.
        ArrayList<VideoFile> list = new ArrayList<>();
        try {
            DatabaseManager databaseManager = DatabaseManager.getInstance();
            SQLiteDatabase db = databaseManager.getDatabase();
            Cursor cursor = db.query("VIDEO_FILE", COLUMNS, selection, args, null, null, orderBy);
            while (cursor.moveToNext()) {
                VideoFile file = new VideoFile();
                file.setId(cursor.getLong(0));
                file.setName(cursor.getString(1));
                file.setCreateTime(cursor.getLong(2));
                file.setLastModifyTime(cursor.getLong(3));
                file.setCreateGpsTime(cursor.getLong(4));
                file.setLastModifyGpsTime(cursor.getLong(5));
                list.add(file);
            }
            cursor.close();
            databaseManager.release();
        } catch (Exception e) {
            DebugLog.log();
        }
        return list;
    }
}
