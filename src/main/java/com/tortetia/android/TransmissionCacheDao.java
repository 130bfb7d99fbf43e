/*
 * Manages the TRANSMISSION_CACHE table through the reference-counted DatabaseManager2: it inserts
 * rows, reads all rows and deletes rows up to an id. Before an insert it checks free space and
 * database size, then deletes the first cached row repeatedly until the new data fits or nothing
 * more can be deleted. It tells the listener when any room had to be made.
 */
package com.tortetia.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TransmissionCacheDao extends DbInitializer {


    public TransmissionCacheDao(Context context) {
        super(context);
    }

    /**
     * 插入TRANSMISSION_CACHE
     */
    public final long insertTransmissionCache(BusinessRecord item, DataListener listener) {
        // Stays -1 for a null item or when any step throws.
        long id = -1;
        if (item != null) {
            try {
                DatabaseManager2 databaseManager = DatabaseManager2.getInstance();
                SQLiteDatabase db = databaseManager.openDatabase();
                boolean isStorageFull = false;
                byte[] data = item.getData();

                // The space check is skipped when the connection or the data is null, or when the
                // file bytes cannot be read; the insert below is still attempted.
                if (db != null && data != null) {
                    long dataSize = data.length;
                    byte[] dbBytes = FileUtils.readBytes(db.getPath());
                    if (dbBytes != null) {
                        long dbSize = dbBytes.length;
                        long residualSize = StorageUtils.getDataAvailableSize();
                        // Loops while free space minus the data is at most 52,428,800 bytes (50
                        // MiB), or while database size plus data reaches 20,971,520 bytes (20
                        // MiB). For example, a 20,000,000-byte database and a 1,000,000-byte item
                        // give 21,000,000, so a row is deleted.
                        while ((residualSize - dataSize) <= 50 * 1024 * 1024 || (dbSize) + dataSize >= 20 * 1024 * 1024) {
                            isStorageFull = true;
                            long deleteId = deleteOldest(db);
                            dbBytes = FileUtils.readBytes(db.getPath());
                            residualSize = StorageUtils.getDataAvailableSize();
                            // A file that cannot be read counts as size 0, which clears the size
                            // condition on the next check.
                            dbSize = dbBytes != null ? dbBytes.length : 0;
                            // The loop ends on -1 even if the limits still hold, and the insert
                            // then goes ahead.
                            if (deleteId == -1) {
                                break;
                            }
                        }
                    }
                }

                // Reported before the insert, with the item's tag and data, whenever at least one
                // deletion pass ran.
                if (isStorageFull) {
                    if (listener != null) {
                        listener.onTsmDataFull(item.getTag(), item.getData());
                    }
                }

                ContentValues values = new ContentValues();
                values.put("TRANSMISSION_CACHE_DATA_TAG", item.getTag());
                values.put("TRANSMISSION_CACHE_DATA", item.getData());
                values.put("TRANSMISSION_CACHE_DATA_SIZE", item.getSize());
                id = db.insert("TRANSMISSION_CACHE", null, values);

                databaseManager.closeDatabase();
            } catch (Exception e) {
                DebugLog.log();
            }
        }
        return id;
    }

    /**
     * 查询所有TSM缓存
     */
    public final List<BusinessRecord> queryAllCache() {
        List<BusinessRecord> list = new ArrayList<>();
        try {
            DatabaseManager2 databaseManager = DatabaseManager2.getInstance();
            SQLiteDatabase db = databaseManager.openDatabase();
            // Loads every row, blobs included, into one in-memory list; an error returns whatever
            // was read so far.
            Cursor cursor = db.query("TRANSMISSION_CACHE",
                    new String[]{
                            "ID",
                            "TRANSMISSION_CACHE_DATA_TAG",
                            "TRANSMISSION_CACHE_DATA",
                            "TRANSMISSION_CACHE_DATA_SIZE"
                    },
                    null, null, null, null, null);
            try {
                while (cursor.moveToNext()) {
                    BusinessRecord item = new BusinessRecord();
                    item.setId(cursor.getLong(cursor.getColumnIndex("ID")));
                    item.setTag(cursor.getString(cursor.getColumnIndex("TRANSMISSION_CACHE_DATA_TAG")));
                    item.setData(cursor.getBlob(cursor.getColumnIndex("TRANSMISSION_CACHE_DATA")));
                    item.setSize(cursor.getLong(cursor.getColumnIndex("TRANSMISSION_CACHE_DATA_SIZE")));
                    list.add(item);
                }
            } finally {
                databaseManager.closeDatabase();
                cursor.close();
            }
        } catch (Exception e) {
            DebugLog.log();
        }
        return list;
    }


    /**
     * Deletes the first row the unordered ID query returns and gives back the count from delete,
     * not the id; -1 means no row, a non-positive ID or an error. SQLite column names ignore case,
     * so id=? matches ID.
     */
    private static long deleteOldest(SQLiteDatabase db) {
        long deleteId = -1;
        try {
            Cursor cursor = db.query("TRANSMISSION_CACHE",
                    new String[]{
                            "ID"
                    },
                    null, null, null, null, null);

            if (cursor==null){
                deleteId = -1;
            }else{
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndex("ID"));
                    if (id > 0) {
                        deleteId = db.delete("TRANSMISSION_CACHE", "id=?", new String[]{String.valueOf(id)});
                        DebugLog.log();
                    }
                }
                cursor.close();
            }


        } catch (Exception e) {
            DebugLog.log();
        }
        return deleteId;
    }


    /**
     * 删除小于等于目标id的所有数据
     */
    public static long deleteCacheById(long id) {
        long deleteId = -1;
        try {
            DatabaseManager2 databaseManager = DatabaseManager2.getInstance();
            SQLiteDatabase db = databaseManager.openDatabase();
            deleteId = db.delete("TRANSMISSION_CACHE", "ID<=?", new String[]{String.valueOf(id)});
            databaseManager.closeDatabase();
        } catch (Exception e) {
            DebugLog.log();
        }
        return deleteId;
    }
}
