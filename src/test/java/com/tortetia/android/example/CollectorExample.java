package com.tortetia.android.example;

import android.content.Context;
import android.os.FileObserver;

import com.tortetia.android.CameraRig;
import com.tortetia.android.ConfigObj;
import com.tortetia.android.DataCollector;
import com.tortetia.android.LocationRecord;
import com.tortetia.android.PathUtils;
import com.tortetia.android.PictureInfo;
import com.tortetia.android.ResultListener;
import com.tortetia.android.TrackRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

/**
 * The library's start, as a host app uses it: Robolectric plays the phone (GPS fixes, a dash-cam
 * video with its metadata and frames) and this prints the pictures collected for a capture task.
 * Not part of the test run: `mvn -q test -Dtest=CollectorExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectorExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DataCollector collector = DataCollector.getInstance(context);
        collector.setListener(new ResultListener() {
            @Override
            public void onTaskResult(String taskId, int type, List<PictureInfo> pictures) {
                System.out.println("task " + taskId + ": " + pictures.size() + " picture(s)");
                for (PictureInfo picture : pictures) {
                    System.out.println("  code " + picture.getFrameType() + " at " + picture.getLocation()
                            + " -> " + picture.getName() + " (" + new File(picture.getName()).length() + " bytes)");
                }
            }

            @Override
            public void onGpsDataChanged(LocationRecord record) {
                System.out.println("fix lat=" + record.getLat() + " lng=" + record.getLng() + " gpsTime=" + record.getTime());
            }

            @Override
            public void onSendLogs(String log) {
            }
        });

        ConfigObj config = new ConfigObj();
        config.setGuid("example-device");
        collector.startTask(config);
        CameraRig.awaitWatching(collector);
        collector.startCollecting();

        // A type-2 task: a picture every 150 m driven.
        TrackRecord record = new TrackRecord();
        record.setName("every-150m");
        record.setType(2);
        record.setUpdateTime(150);
        collector.uploadLocation(record);

        // Driving north, about 111 m between fixes, filmed from a second before the first fix; the
        // camera closes the video once it has ended.
        long start = System.currentTimeMillis() - 1000;
        for (int i = 0; i < 6; i++) {
            CameraRig.sendFix(context, 39.9 + i * 0.001, 116.3);
        }
        long end = System.currentTimeMillis();
        String video = CameraRig.writeVideo(PathUtils.getSdCardPath(context), "drive.mp4", end, end - start);
        System.out.println("video closed: " + video);
        CameraRig.deliver(collector, FileObserver.CLOSE_WRITE, video);
        collector.stopTask();
    }
}
