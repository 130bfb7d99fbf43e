/*
 * Exposes SensorBuffer's package-private constructor, start2 and stop as public final members,
 * each passing its arguments on unchanged; start2's sampleRate becomes the superclass delayRate.
 */
package com.tortetia.android;

import android.content.Context;

/**
 * 传感器采集对象.{@link SensorRecorder}.
 */
public final class SensorRecorder extends SensorBuffer {
    public SensorRecorder(Context context, BufferOwner owner) {
        super(context, owner);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void start2(int delayTime, int sampleRate) {
        super.start2(delayTime, sampleRate);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void stop() {
        super.stop();
    }
}
