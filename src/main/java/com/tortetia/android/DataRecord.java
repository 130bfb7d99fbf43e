/*
 * Pairs a row id with the row's byte data; both the constructor and the setter store the given
 * array itself, so the caller and this object share it.
 */
package com.tortetia.android;

/**
 * 数据库数据容器类
 */
public class DataRecord {
    private long id;
    private byte[] data;

    public DataRecord(long id, byte[] data, String tag) {
        this.id = id;
        this.data = data;
    }

    public DataRecord() {
    }

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }
}
