package com.tortetia.android;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写工具
 */
public class FileUtils {

    /**
     * Returns null when the file is missing or cannot be read.
     */
    public static byte[] readBytes(String path) {
        try {
            return Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Creates no folder, so it fails where the parent folder is missing or not writable.
     */
    public static boolean writeFile(String path, String text, boolean append) {
        try (OutputStream out = new FileOutputStream(path, append)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger2.log();
            return false;
        }
    }
}
