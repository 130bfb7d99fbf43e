/*
 * Pairs one GPS collection task with one acceleration collection task. Both are set through
 * setters and read back only through toString, which nests each task's own toString.
 */
package com.tortetia.android;

public class BaseTaskInfo {
    private GpsCollectTask gpsCollectTask;
    private AccCollectTask accCollectTask;

    public final void setGpsCollectTask(GpsCollectTask gpsCollectTask) {
        this.gpsCollectTask = gpsCollectTask;
    }

    public final void setAccCollectTask(AccCollectTask accCollectTask) {
        this.accCollectTask = accCollectTask;
    }

    @Override
    public String toString() {
        // A task that was never set prints as null, and the labels keep an m prefix that the field
        // names do not have.
        return "BaseTaskInfo{" +
                "mGpsCollectTask=" + gpsCollectTask +
                ", mAccCollectTask=" + accCollectTask +
                '}';
    }
}
