/*
 * Reads /proc/meminfo once and returns seven of its fields as strings of bare numbers, keyed by
 * the names the file uses. Fields not present in the file map to null, and a repeated field keeps
 * its last value.
 */
package com.tortetia.android;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MemInfo {
    public static Map<String, String> getMemInfo() throws IOException {
        FileReader fstream = new FileReader("/proc/meminfo");
        BufferedReader in = new BufferedReader(fstream);

        String memTotal = null;
        String memFree = null;
        String cached = null;
        String swapTotal = null;
        String swapFree = null;
        String memAvailable = null;
        String buffers = null;

        String currline;
        // Matching is by prefix, which is exact enough here: "SwapCached" does not start with
        // "Cached", so only the real Cached line feeds that field.
        while ((currline = in.readLine()) != null) {
            if (currline.startsWith("MemTotal")) {
                memTotal = parseMemValue(currline);
            } else if (currline.startsWith("MemFree")) {
                memFree = parseMemValue(currline);
            } else if (currline.startsWith("Cached")) {
                cached = parseMemValue(currline);
            } else if (currline.startsWith("SwapTotal")) {
                swapTotal = parseMemValue(currline);
            } else if (currline.startsWith("SwapFree")) {
                swapFree = parseMemValue(currline);
            } else if (currline.startsWith("MemAvailable")) {
                memAvailable = parseMemValue(currline);
            } else if (currline.startsWith("Buffers")) {
                buffers = parseMemValue(currline);
            }
        }
        fstream.close();
        in.close();

        Map<String, String> info = new HashMap<String, String>();

        info.put("MemTotal", memTotal);
        info.put("MemFree", memFree);
        info.put("Cached", cached);
        info.put("SwapTotal", swapTotal);
        info.put("SwapFree", swapFree);
        info.put("MemAvailable", memAvailable);
        info.put("Buffers", buffers);
        return info;
    }

    /**
     * Takes the text after the first colon, lower-cases it and removes the unit, so "MemTotal:
     * 3844532 kB" becomes "3844532". The number stays in kilobytes, as the file gives it.
     */
    private static String parseMemValue(String line) {
        String[] valueSplit = line.split(":");
        return valueSplit[1].toLowerCase().replace("kb", "").trim();
    }
}
