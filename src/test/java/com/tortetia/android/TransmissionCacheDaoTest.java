/*
 * Checks TransmissionCacheDao: rows come back in insert order with their tag and bytes intact, and
 * deleteCacheById removes every row up to the given id. An insert that pushes the stored size past
 * the limit drops the oldest rows that make room and tells the listener, under the incoming
 * record's tag.
 */
package com.tortetia.android;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.tortetia.android.TransmissionDaoTest.record;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TransmissionCacheDaoTest {

    @Test
    public void cacheDeletesUpToAnIdAndEvictsForARecordOverTheLimit() {
        TransmissionCacheDao dao = new TransmissionCacheDao(RuntimeEnvironment.getApplication());
        List<String> told = new ArrayList<>();
        // Only the tag is kept, so told lists which inserts caused an eviction.
        DataListener listener = (tag, data) -> told.add(tag);
        long a = dao.insertTransmissionCache(record("a", new byte[]{1}), listener);
        long b = dao.insertTransmissionCache(record("b", new byte[]{2}), listener);
        long c = dao.insertTransmissionCache(record("c", new byte[]{3, 3}), listener);
        // small rows with more than 50 MiB free: nothing evicted
        assertTrue(told.isEmpty());
        List<BusinessRecord> all = dao.queryAllCache();
        assertEquals(3, all.size());
        assertEquals(a, all.get(0).getId());
        assertEquals("c", all.get(2).getTag());
        assertArrayEquals(new byte[]{3, 3}, all.get(2).getData());

        // Two rows go, a and b, because every id up to b is deleted.
        assertEquals(2, TransmissionCacheDao.deleteCacheById(b));
        all = dao.queryAllCache();
        assertEquals(1, all.size());
        assertEquals(c, all.get(0).getId());

        // 20 MiB alone reaches the database size limit: row c goes and the listener hears of it
        long big = dao.insertTransmissionCache(record("big", new byte[20 << 20]), listener);
        assertTrue(big > c);
        // The listener gets the tag of the incoming record, not of the evicted one.
        assertEquals(Collections.singletonList("big"), told);
        assertEquals(1, TransmissionCacheDao.deleteCacheById(big));

        // 18 MiB cached, then 2.5 MiB more: only the first 1 MiB row makes room
        for (int i = 0; i < 18; i++) {
            dao.insertTransmissionCache(record("r" + i, new byte[1 << 20]), listener);
        }
        dao.insertTransmissionCache(record("last", new byte[5 << 19]), listener);
        assertEquals(Arrays.asList("big", "last"), told);
        // r1 to r17 plus last remain: 18 MiB plus 2.5 MiB is 20.5 MiB, and dropping r0 brings it
        // to 19.5 MiB; Long.MAX_VALUE as the bound deletes them all.
        assertEquals(18, TransmissionCacheDao.deleteCacheById(Long.MAX_VALUE));
    }
}
