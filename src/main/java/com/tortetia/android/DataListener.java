/*
 * Single-method callback; an implementer receives a tag string and the raw bytes involved.
 */
package com.tortetia.android;

/**
 * 缓存空间不足时的通知
 */
public interface DataListener {

    void onTsmDataFull(String tag, byte[] data);
}
