/*
 * Holds a GPS collection task's id, switch and status, set through setters and read back only
 * through toString; enableGps starts true, so a task built without a call to setEnableGps counts
 * as enabled.
 */
package com.tortetia.android;

public class GpsCollectTask {
    private String id;
    private boolean enableGps = true;
    private int status;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setEnableGps(boolean enableGps) {
        this.enableGps = enableGps;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "GpsCollectTask{" +
                "id='" + id + '\'' +
                ", enableGps=" + enableGps +
                ", status=" + status +
                '}';
    }
}
