/*
 * Adds a string tag and a long size to DataRecord; DispatchManager.setYJData sets the tag to
 * "adas" and the size to the data length.
 */
package com.tortetia.android;

/**
 * 带标签的数据库数据
 */
public class BusinessRecord extends DataRecord {
    private String tag;
    private long size;

    public final String getTag() {
        return tag;
    }

    public final void setTag(String tag) {
        this.tag = tag;
    }

    public final long getSize() {
        return size;
    }

    public final void setSize(long size) {
        this.size = size;
    }
}
