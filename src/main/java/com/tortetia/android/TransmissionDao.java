/*
 * Manages the TRANSMISSION table through the reference-counted DatabaseManager2:
 * insertTransmission stores one record after making room, queryFirst reads one row, and deleteById
 * removes a row by id. Room is made by the same rules as the cache table's insert, but nothing is
 * reported to a listener. While the free-space or size limit is hit, the first row is deleted
 * until the data fits or no row can be deleted.
 */
package com.tortetia.android;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class TransmissionDao extends DbInitializer {


    public TransmissionDao(Context context) {
        super(context);
    }

    /**
     * 插入TRANSMISSION
     */
    public final long insertTransmission(BusinessRecord item) {
        long id = -1;
        if (item != null) {
            try {
                DatabaseManager2 databaseManager = DatabaseManager2.getInstance();
                SQLiteDatabase db = databaseManager.openDatabase();
                byte[] data = item.getData();
                if (db != null && data != null) {
                    long dataSize = data.length;
                    byte[] dbBytes = FileUtils.readBytes(db.getPath());
                    if (dbBytes != null) {
                        long dbSize = dbBytes.length;
                        long residualSize = StorageUtils.getDataAvailableSize();
                        // Free space after the write must exceed 52,428,800 bytes, and database
                        // plus data must stay under 20,971,520 bytes; for example, 62,914,560
                        // bytes free and a 5,242,880-byte item leave 57,671,680, which passes.
                        while ((residualSize - dataSize) <= 50 * 1024 * 1024 || (dbSize) + dataSize >= 20 * 1024 * 1024) {
                            long deleteId = deleteOldest(db);
                            dbBytes = FileUtils.readBytes(db.getPath());
                            residualSize = StorageUtils.getDataAvailableSize();
                            // A file that cannot be read is treated as size 0.
                            dbSize = dbBytes != null ? dbBytes.length : 0;
                            // Stops once deleteOldest returns -1, even if the limits still hold,
                            // and the row is inserted regardless.
                            if (deleteId == -1) {
                                break;
                            }
                        }
                    }
                }

                ContentValues values = new ContentValues();
                values.put("TRANSMISSION_DATA_TAG", item.getTag());
                values.put("TRANSMISSION_DATA", item.getData());
                values.put("TRANSMISSION_DATA_SIZE", item.getSize());
                // Returns the new row id, or -1 if SQLite rejects the insert.
                id = db.insert("TRANSMISSION", null, values);

                databaseManager.closeDatabase();
            } catch (Exception e) {
                DebugLog.log();
            }
        }
        return id;
    }

    /**
     * Returns the count deleted: 1 for an existing id, 0 when no row has it, and -1 on error.
     */
    public static long deleteById(long id) {
        long deleteId = -1;
        try {
            DatabaseManager2 databaseManager = DatabaseManager2.getInstance();
            SQLiteDatabase db = databaseManager.openDatabase();
            deleteId = db.delete("TRANSMISSION", "ID=?", new String[]{String.valueOf(id)});
            databaseManager.closeDatabase();
        } catch (Exception e) {
            DebugLog.log();
        }
        return deleteId;
    }

    /**
     * 查询第一条TSM数据
     */
    public final BusinessRecord queryFirst() {
        BusinessRecord item = null;
        try {
            DatabaseManager2 databaseManager = DatabaseManager2.getInstance();
            SQLiteDatabase db = databaseManager.openDatabase();
            // No ordering is given, so the first row is whichever SQLite returns first; an empty
            // table yields null.
            Cursor cursor = db.query("TRANSMISSION",
                    new String[]{
                            "ID",
                            "TRANSMISSION_DATA_TAG",
                            "TRANSMISSION_DATA",
                            "TRANSMISSION_DATA_SIZE"
                    },
                    null, null, null, null, null);
            try {
                if (cursor.moveToFirst()) {

                    item = new BusinessRecord();
                    item.setId(cursor.getLong(cursor.getColumnIndex("ID")));
                    item.setTag(cursor.getString(cursor.getColumnIndex("TRANSMISSION_DATA_TAG")));
                    item.setData(cursor.getBlob(cursor.getColumnIndex("TRANSMISSION_DATA")));
                    item.setSize(cursor.getLong(cursor.getColumnIndex("TRANSMISSION_DATA_SIZE")));
                }else{
                    DebugLog.log();
                }
            } finally {
                // Closing is wrapped on its own, so a failure here is logged and the record
                // already read is still returned.
                try {
                    databaseManager.closeDatabase();
                    cursor.close();
                } catch (Exception e) {
                    DebugLog.log();
                }
            }
        } catch (Exception e) {
            item = null;
            DebugLog.log();
        }
        return item;
    }

    /**
     * Does the same for TRANSMISSION as the cache table's deleteOldest: it returns the delete
     * count, or -1 for an empty table, a non-positive ID or an error.
     */
    private static long deleteOldest(SQLiteDatabase db) {
        long deleteId = -1;
        try {
            Cursor cursor = db.query("TRANSMISSION",
                    new String[]{
                            "ID"
                    },
                    null, null, null, null, null);
            if (cursor == null) {
                deleteId = -1;
            } else {
                if (cursor.moveToFirst()) {
                    long id = cursor.getLong(cursor.getColumnIndex("ID"));
                    if (id > 0) {
                        deleteId = db.delete("TRANSMISSION", "id=?", new String[]{String.valueOf(id)});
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

}
