/*
 * Holds one log entry's numeric id and text; the text can be set and printed through toString but
 * has no getter.
 */
package com.tortetia.android;

/***
 *普通日志模型
 */
public class NormalLogModel {
    private long id;
    private String normalLog;

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setNormalLog(String normalLog) {
        this.normalLog = normalLog;
    }

    @Override
    public String toString() {
        return "NormalLogModel{" +
                "id=" + id +
                ", normalLog='" + normalLog + '\'' +
                '}';
    }
}
