/*
 * Checks LoggerWrapper's gating and line format by giving it lines::add as the sink, so each sent
 * line lands in a list. A line is sent only after enable() and while the upload-log flag in the
 * GlobalConfig singleton is set; the singleton is shared, so each test sets the flag itself. A
 * line has four '|'-separated fields: a millisecond timestamp, file, tag and message with its line
 * ending.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

public class LoggerTest {
    private final List<String> lines = new ArrayList<>();
    private final LoggerWrapper logger = new LoggerWrapper(null, lines::add);

    @Test
    public void sendsFormattedLinesOnceEnabled() throws Exception {
        GlobalConfig.getInstance().setUploadLog(true);
        // Upload is allowed, but the wrapper is not yet enabled, so this line must not be sent.
        logger.log("Main.java", "gps", "not yet");
        logger.enable();
        // Truncated to the whole second, so the check still holds if the stamped time carries no
        // milliseconds.
        long before = System.currentTimeMillis() / 1000 * 1000;
        logger.log("Main.java", "gps", "fix 3");
        assertEquals(1, lines.size());
        String[] f = lines.get(0).split("\\|");
        assertEquals(4, f.length);
        long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).parse(f[0]).getTime();
        assertTrue(t >= before && t <= System.currentTimeMillis());
        assertEquals("Main.java", f[1]);
        assertEquals("gps", f[2]);
        assertEquals("fix 3\n", f[3]);
    }

    @Test
    public void followsTheGatesAndFormatsEveryLine() {
        logger.enable();
        GlobalConfig.getInstance().setUploadLog(false); // upload of logs not allowed
        logger.log("a", "b", "c");
        logger.logWithCaller("c");
        assertTrue(lines.isEmpty());

        GlobalConfig.getInstance().setUploadLog(true);
        logger.log(null, null, "c"); // fields stay in place
        // Null file and tag become empty fields, leaving the timestamp and three separators before
        // the message.
        assertTrue(lines.get(0).endsWith("|||c\n"));
        logger.logWithCaller("done"); // a caller's file and method take the two middle fields
        String[] f = lines.get(1).split("\\|");
        assertEquals(4, f.length);
        assertTrue(f[1].endsWith(".java"));
        // Lines from logWithCaller end in "\r\n", whereas lines from log end in "\n".
        assertEquals("done\r\n", f[3]);

        logger.disable();
        logger.log("a", "b", "c");
        logger.logWithCaller("c");
        // After disable nothing more is sent, so the count stays at the two earlier lines.
        assertEquals(2, lines.size());
    }
}
