/*
 * Buffers accelerometer readings and hands them out as a one-second window thinned to one sample
 * per period. start2 registers the listener. The listener appends each reading with its event time
 * in nanoseconds and its wall-clock time in milliseconds. start2 also starts a thread that, every
 * two seconds, trims readings over two seconds old from the front. getSamples copies the buffer
 * under the shared lock and keeps the second before a given end time; above maxSamples entries it
 * resamples onto a grid one period apart. stop unregisters the listener and clears the buffer, and
 * getSamples returns empty lists while not running.
 */
package com.tortetia.android;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 传感器基类.{@link SensorBuffer}.
 */
public class SensorBuffer {
    /**
     * Sample period in ms, 200 unless start2 gets a positive delayRate; it drives maxSamples, the
     * default listener delay and the resampling step.
     */
    private int sampleRate = 200;
    /**
     * 传感器数据缓存区
     */
    private LinkedList<SensorModel> samples = new LinkedList<SensorModel>();
    /**
     * 一秒内传感器数据缓存区最大数量， 当实际数量超过该阈值时执行数据删减操作， 该逻辑在getSamples函数中处理
     */
    private int maxSamples = 0;
    /**
     * 传感器状态
     */
    private boolean running = false;
    // 上下文对象
    private Context context;

    /**
     * Guards samples, which the sensor callback, the cleaner thread and callers of getSamples and
     * stop all touch.
     */
    private final Object lock = new Object();
    private SensorManager sensorManager;
    private SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Only accelerometer events are kept; the nanosecond event time drives resampling,
            // while the wall-clock milliseconds drive the window filter and the two-second
            // cleanup.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                SensorModel sensorModel = new SensorModel();
                sensorModel.setXAverage(sensorEvent.values[0]);
                sensorModel.setYAverage(sensorEvent.values[1]);
                sensorModel.setZAverage(sensorEvent.values[2]);
                sensorModel.setTimestampNs(sensorEvent.timestamp);
                sensorModel.setTimeStampUtcMs(System.currentTimeMillis());
                synchronized (lock) {
                    if (samples == null) {
                        samples = new LinkedList<SensorModel>();
                    }
                    samples.add(sensorModel);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    /**
     * owner is not stored.
     */
    SensorBuffer(Context ctx, BufferOwner owner) {
        context = ctx;
    }

    /**
     * 传感器开始采集进行数据采集
     */
    void start2(int delayTime, int delayRate) {
        Logger2.log();
        if (running) {
            return;
        }
        Logger2.log();
        running = true;
        if (delayRate > 0) {
            sampleRate = delayRate;
        }
        // A negative delayTime falls back to the period; e.g. start2(-1, 0) keeps 200, sets
        // delayTime to 200 and maxSamples to 1000/200+5 = 10.
        if (delayTime < 0) {
            delayTime = sampleRate;
        }
        maxSamples = 1000 / sampleRate + 5;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        Logger2.log();

        if (sensor != null) {
            // registerListener takes microseconds, so 200 ms becomes 200000. With no accelerometer
            // nothing is registered, yet running stays true and the cleaner thread still starts.
            sensorManager.registerListener(listener, sensor, delayTime * 1000);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // running is checked only after each two-second sleep, so the thread may outlive
                // stop by up to two seconds.
                while (running) {
                    // 清理缓存区中超过2秒的旧数据
                    try {
                        synchronized (lock) {
                            if (!samples.isEmpty()) {
                                // Each pass makes at most half the buffer's size in checks,
                                // removing the head while it is over 2000 ms old; e.g. 40 entries
                                // lose at most 20 per pass.
                                int size = samples.size() / 2;
                                for (int index = 0; index < size; index++) {
                                    long nowUtc = System.currentTimeMillis();
                                    long dTime = nowUtc - samples.getFirst().getTimeStampUtcMs();
                                    if (dTime > 2000) {
                                        samples.removeFirst();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Logger2.log();
                    }
                    try {
                        Thread.sleep(1000 * 2);
                    } catch (InterruptedException e) {
                        Logger2.log();
                    }
                }
            }
        }).start();
    }

    /**
     * Each axis comes from MathUtils.mapRange over the values and nanosecond timestamps of a and b
     * at the target time. No timestamps are set on the result, and with a null input or an
     * exception the axes stay unset too.
     */
    private static SensorModel interpolate(SensorModel a, SensorModel b, long timestamp) {
        SensorModel sensorModel = new SensorModel();
        try {
            if (a != null && b != null) {
                double x = MathUtils.mapRange(a.getXAverage(), b.getXAverage()
                        , a.getTimestampNs(), b.getTimestampNs(), timestamp);
                double y = MathUtils.mapRange(a.getYAverage(), b.getYAverage()
                        , a.getTimestampNs(), b.getTimestampNs(), timestamp);
                double z = MathUtils.mapRange(a.getZAverage(), b.getZAverage()
                        , a.getTimestampNs(), b.getTimestampNs(), timestamp);
                sensorModel.setXAverage(x);
                sensorModel.setYAverage(y);
                sensorModel.setZAverage(z);
            } else {
                Logger2.log();
            }
        } catch (Exception e) {
            Logger2.log();
        }
        return sensorModel;
    }

    /**
     * 传感器停止
     */
    void stop() {
        if (!running) {
            return;
        }
        Logger2.log();
        running = false;
        if (sensorManager != null) {
            sensorManager.unregisterListener(listener);
        }
        synchronized (lock) {
            if (samples != null) {
                samples.clear();
            }
        }
    }

    /**
     * 操作传感器数据缓存区，复制samples链表中的数据到新的ArrayList链表中
     * @return ArrayList对象
     */
    private ArrayList<SensorModel> copySamples() {
        // Copying under the lock keeps the callback and the cleaner thread from changing the list
        // mid-copy; the SensorModel objects themselves stay shared with the buffer.
        ArrayList<SensorModel> modelList = new ArrayList<SensorModel>();
        try {
            synchronized (this.lock) {
                if (samples == null) {
                    samples = new LinkedList<SensorModel>();
                }
                int size = samples.size();
                for (int index = 0; index < size; index++) {
                    modelList.add(samples.get(index));
                }
            }
        } catch (Exception e) {
            Logger2.log();
        }
        return modelList;
    }

    /**
     * 获取指定时间之前一秒内的传感器数据
     */
    public final ArrayList<SensorModel> getSamples(long endTimeMs) {
        if (!running) {
            return new ArrayList<SensorModel>();
        }
        final ArrayList<SensorModel> resultList = copySamples();
        try {
            if (!resultList.isEmpty()) {
                int size = resultList.size();
                // endTimeMs is a point in time on the samples' wall clock (ms). The kept window is
                // [endTimeMs - 1000, endTimeMs].
                long startUtcTime = endTimeMs - 1000;
                // Walks from the last entry to the first; null entries are kept.
                for (int index = size - 1; index >= 0; index--) {
                    SensorModel model = resultList.get(index);
                    if (model != null && (model.getTimeStampUtcMs() < startUtcTime
                            || model.getTimeStampUtcMs() > endTimeMs)) {
                        resultList.remove(model);
                    }
                }
                // 将传感器高采样率的数据，通过插值转换为与采样率相对应的数据
                if (resultList.size() > 0 && resultList.size() > maxSamples) {
                    // Runs only above maxSamples entries; the step is the period in ns, e.g. 200
                    // ms gives 200000000.
                    long stepNs = sampleRate * 1000000; // ms->ns
                    List<SensorModel> newSampleList = new ArrayList<SensorModel>();
                    long lastTimestamp = resultList.get(0).getTimestampNs();
                    long deltaTime;
                    newSampleList.add(resultList.get(0));
                    // 与resultList.get(0)比较，从1开始
                    for (int index = 1; index < resultList.size(); index++) {
                        // 获取delta
                        SensorModel current = resultList.get(index);
                        deltaTime = current.getTimestampNs() - lastTimestamp;
                        // Entries less than one step past the grid point are skipped. Otherwise
                        // the grid advances one step only, even across a longer gap, and an entry
                        // exactly on it is kept as is.
                        if (deltaTime < stepNs) {
                            continue;
                        }
                        lastTimestamp += stepNs;
                        if (deltaTime == stepNs) {
                            newSampleList.add(current);
                            continue;
                        }
                        // e.g. step 200 ms, grid at 0, entries at 150 and 210 ms: 150 is skipped,
                        // 210 moves the grid to 200, and a point at 200 ms is built from the 150
                        // and 210 entries.
                        newSampleList.add(
                                interpolate(resultList.get(index - 1), resultList.get(index), lastTimestamp));
                    }
                    // Any exception here is swallowed after Logger2.log, and resultList is
                    // returned as it stands.
                    resultList.clear();
                    resultList.addAll(newSampleList);
                }
            }
        } catch (Exception e) {
            Logger2.log();
        }
        return resultList;
    }
}
