/*
 * Holds the settings of an acceleration collection task. They are written through setters and read
 * back only through toString, so an instance is filled field by field and then printed.
 */
package com.tortetia.android;

public class AccCollectTask {
    private String id;
    /**
     * Starts true, so a task built without a call to setEnableAcc counts as enabled.
     */
    private boolean enableAcc = true;
    private int accInterval;
    private int status;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setEnableAcc(boolean enableAcc) {
        this.enableAcc = enableAcc;
    }

    public final void setAccInterval(int accInterval) {
        this.accInterval = accInterval;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "AccCollectTask{" +
                "id='" + id + '\'' +
                ", enableAcc=" + enableAcc +
                ", accInterval=" + accInterval +
                ", status=" + status +
                '}';
    }
}
