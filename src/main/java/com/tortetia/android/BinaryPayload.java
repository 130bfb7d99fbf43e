/*
 * Pairs a numeric id with a byte array; setData and getData store and hand back the same array
 * reference, so changes to it are shared.
 */
package com.tortetia.android;

/***
 * 二进制数据载体
 */
public class BinaryPayload {
    private long id;
    private byte[] data;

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
