package com.tortetia.android;

/**
 * 传感器上层调用对象接口.{@link BufferOwner}.
 */
public interface BufferOwner {
}
