/*
 * Gathers processor details into one map of strings: getCpuInfo parses /proc/cpuinfo into named
 * fields, then adds a 32 or 64 bit verdict, a core count and a frequency range. The bitness check
 * stops at the first source that says 64: a system property read by reflection, then the first
 * cpuinfo line, then the header of the 32-bit libc, then that of the 64-bit libc. Cores are
 * counted from cpuN entries in sysfs, and frequencies come from running cat on cpu0's cpufreq
 * files.
 */
package com.tortetia.android;

import android.os.Build;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CpuInfo {

    /**
     * Calls android.os.SystemProperties.get through reflection with an empty default, so an unset
     * key gives an empty string; if the class or method cannot be reached, ret stays at def.
     */
    private static String getSystemProperty(String key, String def) {
        String ret = def;
        try {
            Class<?> clz = Class.forName("android.os.SystemProperties");
            ret = (String) clz.getMethod("get",
                    String.class, String.class).invoke(clz, key, "");
        } catch (Exception e) {
        }
        return ret;
    }

    /**
     * Looks only at the first line of /proc/cpuinfo after lower-casing it, so a first line naming
     * an AArch64 processor matches; a missing file or a read error gives false.
     */
    private static boolean hasArch64Flag() {
        boolean is64 = false;
        File file = new File("/proc/cpuinfo");
        FileInputStream fis = null;
        BufferedReader reader = null;
        String feature = null;
        if (file.exists()) {
            try {
                fis = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(fis),
                        512);
                feature = reader.readLine();
                if (feature != null && feature.length() > 0) {
                    feature = feature.toLowerCase(Locale.US);
                    is64 = feature.contains("arch64");
                }
            } catch (Throwable e) {
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Exception e) {
                        Logger2.log();
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        Logger2.log();
                    }
                }
            }

        }

        return is64;
    }

    /**
     * Fills 16 bytes with a single read; null means the file is missing, that read came back
     * short, or an error occurred, so callers check for null before indexing.
     */
    private static byte[] readHeaderBytes(File f) {
        byte[] header = null;
        FileInputStream fis = null;
        if (f.exists()) {
            try {
                fis = new FileInputStream(f);
                header = new byte[16];
                int len = fis.read(header, 0, header.length);
                if (len != header.length) {
                    header = null;
                }
            } catch (Throwable e) {
                header = null;
            } finally {

                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception e) {
                        Logger2.log();
                    }
                }
            }
        }

        return header;
    }

    /**
     * Needs a first line with text after a colon, since that line goes straight to parseValue.
     * Later lines are matched by prefix; when a key repeats, as per-core lines can, the last one
     * wins, and a key never seen is stored as null.
     */
    public static Map<String, String> getCpuInfo() throws IOException {
        FileReader fstream = new FileReader("/proc/cpuinfo");
        BufferedReader in = new BufferedReader(fstream);

        // First line should be the processor.
        String processor = parseValue(in.readLine());
        String hardware = null;
        String features = null;
        String serial = null;
        String revision = null;
        String revisionCore = null;
        String architecture = null;
        String variant = null;
        String part = null;

        String currline;
        while ((currline = in.readLine()) != null) {
            // Lines starting with "CPU revision" do not start with "Revision", so the two revision
            // fields stay separate.
            if (currline.startsWith("Serial")) {
                serial = parseValue(currline);
            } else if (currline.startsWith("Revision")) {
                revision = parseValue(currline);
            } else if (currline.startsWith("CPU revision")) {
                revisionCore = parseValue(currline);
            } else if (currline.startsWith("Hardware")) {
                hardware = parseValue(currline);
            } else if (currline.startsWith("Features")) {
                features = parseValue(currline);
            } else if (currline.startsWith("CPU architecture")) {
                architecture = parseValue(currline);
            } else if (currline.startsWith("CPU variant")) {
                variant = parseValue(currline);
            } else if (currline.startsWith("CPU part")) {
                part = parseValue(currline);
            }
        }
        fstream.close();
        in.close();

        Map<String, String> info = new HashMap<String, String>();

        info.put("CPU Name", processor);
        info.put("CPU Serial", serial);
        info.put("CPU Revision", revision);
        info.put("CPU CoreInfo Revision", revisionCore);
        info.put("CPU CoreInfo Model", hardware);
        info.put("CPU CoreInfo Features", features);
        info.put("CPU CoreInfo architecture", architecture);
        info.put("CPU CoreInfo variant", variant);
        info.put("CPU CoreInfo part", part);

        // determine whether the CPU is 32 or 64 bit
        boolean is64bit = false;
        String type = getSystemProperty("ro.product.cpu.abilist64", "");
        if (type.length() > 0) {
            is64bit = true;
        } else {
            if (hasArch64Flag()) {
                is64bit = true;
            } else {
                File libc32 = new File("/system/lib/libc.so");
                byte[] header = null;
                // Both libc files are read, the 32-bit path first, and a fifth header byte of 2 in
                // either one marks the device 64-bit; a null header counts as no.
                if (libc32.exists() && (header = readHeaderBytes(libc32)) != null && header[4] == 2) {
                    is64bit = true;
                } else {
                    File libc64 = new File("/system/lib64/libc.so");
                    if (libc64.exists()) {
                        header = readHeaderBytes(libc64);
                        if (header != null && header[4] == 2) {
                            is64bit = true;
                        }
                    }
                }
            }
        }

        info.put("CPU Type", is64bit ? "64" : "32");
        // countCores may return -1, which is stored as the string "-1".
        info.put("CPU Cores", countCores() + "");
        // Each side is the raw file text, or "N/A" when that read failed, e.g. "300000~1800000Hz".
        info.put("CPU Freq", getMinFreq() + "~" + getMaxFreq() + "Hz");

        return info;
    }

    /**
     * Splits on every colon and returns the trimmed second piece: "Features : fp asimd" gives "fp
     * asimd". Text after a second colon is dropped, and a line with no colon or nothing after it
     * throws ArrayIndexOutOfBoundsException, since split drops trailing empty strings.
     */
    private static String parseValue(String line) {
        String[] valueSplit = line.split(":");
        return valueSplit[1].trim();
    }


    private static boolean initialized = false;

    /**
     * Gets the number of cores available in this device, across all processors.
     * Requires: Ability to peruse the filesystem at "/sys/devices/system/cpu"
     *
     * @return The number of cores, or -1 if failed to get result
     */
    private static int countCores() {
        // API 10 and below report one core without reading sysfs.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            return 1;
        }
        int cores = -1;
        try {
            // listFiles gives null when the directory cannot be listed; the resulting
            // NullPointerException, like a SecurityException, is swallowed and -1 is returned.
            cores = new File("/sys/devices/system/cpu/").listFiles(cpuDirFilter).length;
        } catch (SecurityException e) {
        } catch (NullPointerException e) {
        }
        return cores;
    }


    /**
     * Accepts files named "cpu" followed only by digits.
     */

    private static final FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public final boolean accept(File file) {
            String fileName = file.getName();
            // Accepts "cpu" plus zero or more digits: cpu0 and cpu12 pass, cpufreq and cpuidle
            // fail at their fourth character, and a bare "cpu" passes because the loop has nothing
            // to check.
            if (fileName.startsWith("cpu")) {
                for (int i = 3; i < fileName.length(); i++)
                    if (fileName.charAt(i) < '0' || fileName.charAt(i) > '9')
                        return false;
                return true;
            }
            return false;
        }
    };

    /**
     * Reads cat's output in 24-byte chunks. Unused buffer bytes are zeros, which become NUL
     * characters that the final trim strips along with the newline when the value arrives in one
     * read. A failed start or read gives "N/A".
     */
    private static String getMinFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {"/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq"};
            cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }

    /**
     * Same as getMinFreq, but for cpuinfo_max_freq.
     */
    private static String getMaxFreq() {
        String result = "";
        ProcessBuilder cmd;
        try {
            String[] args = {

                    "/system/bin/cat",
                    "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"};
            cmd = new ProcessBuilder(args);

            Process process = cmd.start();
            InputStream in = process.getInputStream();
            byte[] re = new byte[24];
            while (in.read(re) != -1) {
                result = result + new String(re);
            }
            in.close();
        } catch (IOException ex) {
            ex.printStackTrace();
            result = "N/A";
        }
        return result.trim();
    }
}
