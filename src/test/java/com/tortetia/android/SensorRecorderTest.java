package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

// Samples are stamped with System.currentTimeMillis(), which Robolectric leaves on the real clock.
@RunWith(RobolectricTestRunner.class)
public class SensorRecorderTest {
    private SensorManager manager;
    private Sensor acc;
    private SensorRecorder rec;

    @Before
    public void setUp() {
        Context c = RuntimeEnvironment.getApplication();
        manager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
        acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(manager).addSensor(acc);
        rec = new SensorRecorder(c, null);
        rec.start2(200, 200); // 200 ms: at most 1000/200 + 5 = 10 samples a second
    }

    @After
    public void tearDown() {
        rec.stop();
    }

    // x carries the event time in ms, so interpolated values can be read as times
    private void send(Sensor sensor, long ms) {
        shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder
                .newBuilder(sensor, new float[] {ms, 2, 9.8f}).setTimestamp(ms * 1000000L).build());
    }

    private List<SensorModel> now() {
        return rec.getSamples(System.currentTimeMillis());
    }

    @Test
    public void recordsAccelerometerUntilStopped() {
        send(acc, 0);
        send(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE), 100); // not an accelerometer
        send(acc, 200);
        List<SensorModel> s = now();
        assertEquals(2, s.size());
        assertEquals(200, s.get(1).getXAverage(), 1e-6);
        assertEquals(9.8, s.get(1).getZAverage(), 1e-6);
        assertEquals(200000000L, s.get(1).getTimestampNs());

        rec.stop();
        assertTrue(shadowOf(manager).getListeners().isEmpty());
        assertTrue(now().isEmpty());
        rec.start2(200, 200); // a new start does not bring back old samples
        assertTrue(now().isEmpty());
    }

    @Test
    public void keepsOnlyTheSecondBeforeTheGivenTime() throws Exception {
        send(acc, 0);
        long afterFirst = System.currentTimeMillis();
        Thread.sleep(1100);
        send(acc, 1100);
        List<SensorModel> s = now();
        assertEquals(1, s.size());
        assertEquals(1100, s.get(0).getXAverage(), 1e-6);
        // a point in the past: the later sample is left out
        s = rec.getSamples(afterFirst);
        assertEquals(1, s.size());
        assertEquals(0, s.get(0).getXAverage(), 1e-6);
    }

    @Test
    public void resamplesOntoTheRateGridAboveTheLimit() {
        for (int i = 0; i < 10; i++) {
            send(acc, 150 * i);
        }
        assertEquals(10, now().size()); // at the limit: returned as recorded
        send(acc, 1500);
        send(acc, 1650);
        // 12 samples 150 ms apart become 0, 200, ..., 1600 ms; off-grid points are interpolated
        List<SensorModel> s = now();
        assertEquals(9, s.size());
        for (int i = 0; i < 9; i++) {
            assertEquals(200 * i, s.get(i).getXAverage(), 1e-3);
            assertEquals(2, s.get(i).getYAverage(), 1e-6);
        }
    }
}
