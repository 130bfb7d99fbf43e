/*
 * Hashes text with MD5, renders the 16-byte digest as 32 hex characters and returns a fixed
 * 16-character slice of them.
 */
package com.tortetia.android;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 摘要工具
 */
public class DigestUtil {

    /**
     * The middle 16 characters (8 to 24) of the lower-case hex MD5 of the UTF-8 text.
     */
    public static String shortMd5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff turns the signed byte into 0..255, so %02x always gives two digits; for
                // example byte -1 becomes "ff" and byte 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.substring(8, 24);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this only rethrows a
            // checked exception unchecked.
            throw new IllegalStateException(e);
        }
    }
}
