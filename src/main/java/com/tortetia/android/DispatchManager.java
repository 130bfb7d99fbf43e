/*
 * Queues payloads in a database table and uploads them one at a time from a single background
 * thread as HTTP POST requests. setYJData stores a record through TransmissionDao; the worker
 * created by start() takes the first queued record, posts it with the app key, GUID and tag
 * headers, and deletes it only after HTTP 200. An empty queue, a pause or a failed upload makes
 * the worker sleep one second and try again, so records stay queued until they are sent. Proxy,
 * pause flag and log path are volatile because the worker reads them while other threads set them.
 */
package com.tortetia.android;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.UUID;

/**
 * 上传调度：数据排队存入TRANSMISSION表，由一个后台线程逐条上传
 */
public class DispatchManager {

    /**
     * Prefs key of the upload address; without one nothing is sent.
     */
    private static final String KEY_UPLOAD_URL = "upload_url";
    private static final String KEY_GUID = "guid";
    /**
     * Pause between attempts when idle, paused or after a failure; a record that keeps failing is
     * retried every second, as there is no retry count.
     */
    private static final long RETRY_MILLIS = 1000;

    private Context context;
    private TransmissionDao dao;
    private LoggerWrapper logger;
    /**
     * Sent as the AppKey header; it stays empty until jfSetAppKey is called.
     */
    private String appKey = "";
    private volatile String logPath;
    private volatile Proxy proxy = Proxy.NO_PROXY;
    private volatile boolean paused = false;
    private Thread worker;

    public DispatchManager(Context context, SDispatchListener listener) {
        this.context = context;
        this.dao = new TransmissionDao(context);
        // The sink writes nothing until setLogPath supplies a path, and from then on appends each
        // line to that file.
        this.logger = new LoggerWrapper(context, new LogSink() {
            @Override
            public void sendLog(String log) {
                if (logPath != null) {
                    FileUtils.writeFile(logPath, log, true);
                }
            }
        });
    }

    /**
     * 启动上传线程
     */
    public synchronized void start() {
        // A second start() while a worker exists does nothing; after stop() a new thread can be
        // started.
        if (worker != null) {
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!Thread.currentThread().isInterrupted()) {
                    // While paused the queue is not read at all, so the loop only sleeps.
                    BusinessRecord item = paused ? null : dao.queryFirst();
                    if (item != null && upload(item)) {
                        // Deleting only after a successful upload means the record is sent again
                        // if the process dies between the POST and this delete.
                        TransmissionDao.deleteById(item.getId());
                        continue;
                    }
                    // Nothing to send, paused, or the upload failed: try again later.
                    try {
                        Thread.sleep(RETRY_MILLIS);
                    } catch (InterruptedException e) {
                        // stop() interrupts the sleep, which ends the thread; an interrupt that
                        // arrives during an upload is seen at the next loop check.
                        return;
                    }
                }
            }
        }, "DispatchManager");
        worker.start();
    }

    public synchronized void stop() {
        if (worker != null) {
            worker.interrupt();
            // Clearing the field lets start() create a fresh thread even before the old one has
            // finished.
            worker = null;
        }
    }

    public void jfRestart() {
        paused = false;
    }

    public void jfPause() {
        paused = true;
    }

    public void jfSetAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void jfSetIsShowLog(boolean isShowLog) {
        // Sets the process-wide flag as well as this object's logger.
        GlobalConfig.getInstance().setUploadLog(isShowLog);
        if (isShowLog) {
            logger.enable();
        } else {
            logger.disable();
        }
    }

    /**
     * Each log line is appended to this file.
     */
    public void setLogPath(String path) {
        this.logPath = path;
    }

    public void setProxy(String host, int port) {
        // Applies to uploads that open their connection after this call; one already connecting
        // keeps the proxy it read.
        proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
    }

    public void cancelProxy() {
        proxy = Proxy.NO_PROXY;
    }

    /**
     * A random UUID made once and kept in Prefs.
     */
    public synchronized String getGUID() {
        // The method is synchronized so two first calls on this object cannot each create and
        // store a different UUID.
        String guid = Prefs.getValue(context, KEY_GUID, null);
        if (guid == null) {
            guid = UUID.randomUUID().toString();
            Prefs.putValue(context, KEY_GUID, guid);
        }
        return guid;
    }

    /**
     * 预警数据排队上传
     */
    public void setYJData(AdasData data) {
        BusinessRecord item = new BusinessRecord();
        item.setTag("adas");
        item.setData(data.getData());
        item.setSize(data.getData().length);
        // Only queues the record; the worker thread sends it later.
        dao.insertTransmission(item);
    }

    /**
     * POSTs the record; true on HTTP 200.
     */
    private boolean upload(BusinessRecord item) {
        String address = Prefs.getValue(context, KEY_UPLOAD_URL, null);
        if (address == null) {
            // Without an address the record stays queued and is retried every second.
            return false;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection(proxy);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("AppKey", appKey);
            connection.setRequestProperty("GUID", getGUID());
            connection.setRequestProperty("Tag", item.getTag());
            byte[] data = item.getData();
            // Fixed-length mode sends a Content-Length header and streams the body instead of
            // buffering it in memory.
            connection.setFixedLengthStreamingMode(data.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(data);
            }
            int code = connection.getResponseCode();
            logger.log("DispatchManager", "upload", "id=" + item.getId() + " tag=" + item.getTag() + " size=" + data.length + " code=" + code);
            // Any other status, including other 2xx codes, counts as a failure and leaves the
            // record queued.
            return code == HttpURLConnection.HTTP_OK;
        } catch (Exception e) {
            logger.log("DispatchManager", "upload", "id=" + item.getId() + " failed: " + e);
            return false;
        } finally {
            if (connection != null) {
                // Frees the connection whether the upload succeeded, failed or threw.
                connection.disconnect();
            }
        }
    }
}
