/*
 * Saves a bitmap to the given path as a JPEG at quality 100, creating missing parent folders, and
 * can append a text tail after the image bytes in the same file.
 */
package com.tortetia.android;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * 图片保存工具
 */
public class ImageFileUtils {

    /**
     * Writes the bitmap as JPEG, then appends extra (the upload JSON) as UTF-8 when not empty.
     */
    public static void saveBitmap(String fileName, Bitmap bm, String extra) throws IOException {
        File file = new File(fileName);
        File parent = file.getParentFile();
        // Fails early with an IOException naming the folder instead of failing later when the file
        // is opened.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // try-with-resources closes the stream even when compress or write throws.
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bm.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("cannot compress " + fileName);
            }
            // Null or empty extra adds nothing, which leaves a plain JPEG.
            if (!TextUtils.isEmpty(extra)) {
                out.write(extra.getBytes(StandardCharsets.UTF_8));
            }
        }
    }
}
