package com.tortetia.android;

/**
 * 上传调度的上层调用对象接口.{@link SDispatchListener}.
 */
public interface SDispatchListener {
}
