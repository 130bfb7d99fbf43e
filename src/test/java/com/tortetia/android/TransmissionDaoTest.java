/*
 * Checks TransmissionDao as a queue: queryFirst returns the oldest row without removing it,
 * deleteById removes it, and a full queue drops only as many of the oldest rows as the new one
 * needs.
 */
package com.tortetia.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TransmissionDaoTest {

    /**
     * Shared with TransmissionCacheDaoTest; size is set to the data length, which the head check
     * reads back.
     */
    static BusinessRecord record(String tag, byte[] data) {
        BusinessRecord record = new BusinessRecord();
        record.setTag(tag);
        record.setData(data);
        record.setSize(data.length);
        return record;
    }

    @Test
    public void queueHandsOutTheHeadUntilDeleted() {
        TransmissionDao dao = new TransmissionDao(RuntimeEnvironment.getApplication());
        long first = dao.insertTransmission(record("adas", new byte[]{1, 2, 3}));
        long second = dao.insertTransmission(record("log", new byte[]{4}));
        assertTrue(first > 0 && second > first);

        BusinessRecord head = dao.queryFirst();
        assertEquals(first, head.getId());
        assertEquals("adas", head.getTag());
        assertArrayEquals(new byte[]{1, 2, 3}, head.getData());
        assertEquals(3, head.getSize());

        assertEquals(1, TransmissionDao.deleteById(first));
        // deleteById returns the count removed, so a second delete of the same id gives 0.
        assertEquals(0, TransmissionDao.deleteById(first));
        assertEquals(second, dao.queryFirst().getId());
        TransmissionDao.deleteById(second);
        // An empty queue gives null.
        assertNull(dao.queryFirst());
    }

    @Test
    public void aFullQueueDropsOnlyTheOldestRowsThatMakeRoom() {
        TransmissionDao dao = new TransmissionDao(RuntimeEnvironment.getApplication());
        long[] ids = new long[18];
        for (int i = 0; i < ids.length; i++) { // 18 MiB
            ids[i] = dao.insertTransmission(record("adas", new byte[1 << 20]));
        }
        // 2.5 MiB more passes 20 MiB: the first 1 MiB row makes room, the rest stay
        dao.insertTransmission(record("log", new byte[5 << 19]));
        // 18 + 2.5 = 20.5 MiB; dropping ids[0] leaves 19.5 MiB, so ids[1] is the new head.
        assertEquals(ids[1], dao.queryFirst().getId());
    }
}
