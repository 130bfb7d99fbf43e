/*
 * Runs SDispatcher against a JDK HttpServer on a free loopback port; its handler records each
 * request's headers and body in a queue and answers with the current status and no body. The
 * upload address goes into Prefs under upload_url before start. Data queued with setYJData is
 * stored through TransmissionDao, sent by the dispatcher, and expected to leave the queue only
 * after a 200. tearDown stops both sides and drains the shared table, so the next test starts with
 * an empty queue.
 */
package com.tortetia.android;

import static org.junit.Assert.*;

import android.content.Context;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SDispatcherTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final TransmissionDao dao = new TransmissionDao(ctx);
    /** Headers and body of each request the server got. */
    private final BlockingQueue<Object[]> got = new LinkedBlockingQueue<>();
    /**
     * volatile because the server's handler thread reads it while the test thread changes it.
     */
    private volatile int answer = 200;
    private HttpServer server;
    private SDispatcher dispatcher;

    @Before
    public void setUp() throws Exception {
        // Port 0 asks for any free port; tests read the real one back from getAddress().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            got.add(new Object[]{ex.getRequestHeaders(), ex.getRequestBody().readAllBytes()});
            // A length of -1 sends the status with no response body.
            ex.sendResponseHeaders(answer, -1);
            ex.close();
        });
        server.start();
        dispatcher = new SDispatcher(ctx, null);
    }

    @After
    public void tearDown() {
        dispatcher.stop();
        server.stop(0);
        // The database outlives the test: leave its queue empty.
        for (BusinessRecord r; (r = dao.queryFirst()) != null; ) {
            // Deletes the first row until queryFirst finds none.
            TransmissionDao.deleteById(r.getId());
        }
    }

    private String url(int port) {
        return "http://127.0.0.1:" + port + "/upload";
    }

    private void queue(String text) {
        AdasData data = new AdasData();
        data.setData(text.getBytes(StandardCharsets.UTF_8));
        dispatcher.setYJData(data);
    }

    private Object[] next(long millis) throws InterruptedException {
        // poll returns null once the timeout passes, which the tests read as nothing sent.
        return got.poll(millis, TimeUnit.MILLISECONDS);
    }

    private boolean queueEmpties() throws InterruptedException {
        // Waits up to 50 × 100 ms, about 5 s, for the dispatcher to remove every row.
        for (int i = 0; i < 50 && dao.queryFirst() != null; i++) {
            Thread.sleep(100);
        }
        return dao.queryFirst() == null;
    }

    @Test
    public void queuedWarningsAreUploadedWithKeyGuidAndTagAndLogged() throws Exception {
        File log = new File(ctx.getFilesDir(), "dispatch.log");
        // Written before start, so the dispatcher can read the address when it begins sending.
        Prefs.putValue(ctx, "upload_url", url(server.getAddress().getPort()));
        dispatcher.setLogPath(log.getPath());
        dispatcher.jfSetIsShowLog(true);
        dispatcher.jfSetAppKey("key-1");
        queue("first");
        queue("second");
        dispatcher.start();

        String guid = dispatcher.getGUID();
        // fromString throws IllegalArgumentException unless the GUID is in UUID form, which fails
        // the test.
        UUID.fromString(guid);
        Set<String> bodies = new HashSet<>();
        // Uploads may arrive in either order, so bodies go into a set.
        for (int i = 0; i < 2; i++) {
            Object[] request = next(5000);
            assertNotNull("upload " + i + " not received", request);
            Headers h = (Headers) request[0];
            assertEquals("key-1", h.getFirst("AppKey"));
            assertEquals(guid, h.getFirst("GUID"));
            assertEquals("adas", h.getFirst("Tag"));
            bodies.add(new String((byte[]) request[1], StandardCharsets.UTF_8));
        }
        assertEquals(Set.of("first", "second"), bodies);
        assertTrue("uploaded rows must leave the queue", queueEmpties());
        // The GUID is kept: a later instance reports the same one.
        assertEquals(guid, new SDispatcher(ctx, null).getGUID());

        String lines = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // The sizes are the UTF-8 byte lengths of "first" (5) and "second" (6).
        assertTrue(lines, lines.contains("tag=adas size=5 code=200"));
        assertTrue(lines, lines.contains("tag=adas size=6 code=200"));
    }

    @Test
    public void pauseHoldsFailedUploadIsRetriedAndProxyIsUsedUntilCancelled() throws Exception {
        int closedPort;
        try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The port was free a moment ago and is closed again when the block ends, so a direct
            // upload there finds no listener.
            closedPort = s.getLocalPort();
        }
        // Nothing listens at the address: uploads only arrive through the proxy.
        Prefs.putValue(ctx, "upload_url", url(closedPort));
        dispatcher.setProxy("127.0.0.1", server.getAddress().getPort());
        // A 500 answer makes the upload fail, which is what keeps the row for a retry.
        answer = 500;
        dispatcher.jfPause();
        queue("held");
        dispatcher.start();
        // While paused, nothing may arrive within 1.5 s even though a row is queued.
        assertNull("paused dispatcher sent", next(1500));

        dispatcher.jfRestart();
        assertNotNull(next(5000));
        // A 500 keeps the row, so it comes again.
        assertNotNull(next(5000));
        // Both attempts got a 500, so the row is still in the table.
        assertNotNull(dao.queryFirst());

        answer = 200;
        assertTrue(queueEmpties());
        // Drops any requests that arrived while the last retry went through.
        got.clear();

        dispatcher.cancelProxy();
        queue("direct");
        // With the proxy cancelled the upload goes to the closed port, so the server sees nothing.
        assertNull("sent through the cancelled proxy", next(1500));
        assertNotNull("a failed upload must keep the row", dao.queryFirst());
    }
}
