package com.tortetia.android;

import android.os.Environment;

import java.io.File;

/**
 * 存储空间工具
 */
public class StorageUtils {

    /**
     * Free bytes on the partition that holds the app data. The data folder may not exist where
     * the library runs off a device, so the nearest existing parent is measured.
     */
    public static long getDataAvailableSize() {
        File dir = Environment.getDataDirectory();
        while (dir != null && !dir.exists()) {
            dir = dir.getParentFile();
        }
        return dir == null ? 0 : dir.getUsableSpace();
    }
}
