/*
 * Mutable result holder for one picture: a Point location, the byte data, and name, frameType and
 * path values whose meaning the field notes give. Every accessor is final and stores or returns
 * the given reference as it is.
 */
package com.tortetia.android;

import android.graphics.Point;

/**
 * 交给应用的图片结果
 */
public class PictureInfo {
    private Point location;
    private byte[] data;
    private String name; // 图片文件路径
    private int frameType; // 错误码，0表示成功
    private String path; // 错误信息

    public final Point getLocation() {
        return location;
    }

    public final void setLocation(Point location) {
        this.location = location;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getFrameType() {
        return frameType;
    }

    public final void setFrameType(int frameType) {
        this.frameType = frameType;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        this.path = path;
    }
}
