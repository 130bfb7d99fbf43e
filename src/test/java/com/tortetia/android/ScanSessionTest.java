/*
 * Checks ScanSession, which holds saved tasks and footage ranges keyed by an id and hands one
 * ConfigInfo per kept task to the callback given to its constructor; here that callback appends to
 * fired. New or changed footage fires every kept task, and repeating a known range fires nothing.
 * load re-fires for known footage, filtered by type. addItem makes footage forgotten, and stop
 * forgets everything.
 */
package com.tortetia.android;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class ScanSessionTest {

    /**
     * Every fire lands here; firedIds and the tests clear it so each check sees only the fires
     * since the last one.
     */
    private final List<ConfigInfo> fired = new ArrayList<>();
    // ScanController does not use its Context
    private final ScanSession scan = new ScanSession(null, fired::add);

    private static Task task(String id, long type) {
        Task task = new Task();
        task.setClientId(id);
        task.setType(type);
        return task;
    }

    /** Ids of the tasks fired since the last call, sorted; clears the record. */
    private List<String> firedIds() {
        List<String> ids = new ArrayList<>();
        for (ConfigInfo info : fired) {
            ids.add(info.getTask().getId());
        }
        // Sorted so the checks do not depend on the order in which the tasks fire.
        Collections.sort(ids);
        fired.clear();
        return ids;
    }

    private ConfigInfo firedFor(String id) {
        for (ConfigInfo info : fired) {
            if (info.getTask().getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    @Test
    public void newOrChangedFootageFiresEachKeptTaskWithItsOwnInfo() {
        Task a = task("a", 1);
        scan.saveRecord(a);
        scan.saveRecord(task("b", 2));
        assertTrue(scan.addRange(100, 200, "v1"));
        assertEquals(2, fired.size());
        ConfigInfo infoA = firedFor("a");
        assertSame(a, infoA.getTask());
        assertNotSame(infoA, firedFor("b"));
        // Marks a's info so the next fire can show that the same object, with its state, comes
        // back.
        infoA.setLastExcuteTime(150);
        fired.clear();

        assertFalse(scan.addRange(100, 200, "v1"));
        assertTrue(fired.isEmpty());

        // Moving the end from 200 to 300 counts as changed footage, so both tasks fire again.
        assertTrue(scan.addRange(100, 300, "v1"));
        assertSame(infoA, firedFor("a"));
        assertEquals(150, firedFor("a").getLastExcuteTime());
        assertEquals(0, firedFor("b").getLastExcuteTime());
        fired.clear();

        scan.removeRecord(task("b", 2));
        assertTrue(scan.addRange(300, 400, "v2"));
        assertEquals(Collections.singletonList("a"), firedIds());
    }

    @Test
    public void addItemAndLoadActOnKnownFootageOnlyAndStopForgetsAll() {
        scan.saveRecord(task("a", 1));
        scan.saveRecord(task("b", 2));
        scan.addRange(100, 200, "v1");
        fired.clear();

        // Type 2 fires only b and type 0 fires both; footage v2 was never added, so nothing fires
        // for it.
        scan.load("v1", 2);
        assertEquals(Collections.singletonList("b"), firedIds());
        scan.load("v1", 0);
        assertEquals(Arrays.asList("a", "b"), firedIds());
        scan.load("v2", 0);
        assertTrue(fired.isEmpty());

        assertTrue(scan.addItem(200, "v1"));
        assertFalse(scan.addItem(200, "v1"));
        scan.load("v1", 0);
        assertTrue(fired.isEmpty());
        // forgotten footage is new again
        assertTrue(scan.addRange(100, 200, "v1"));
        assertEquals(Arrays.asList("a", "b"), firedIds());

        // After stop, load finds nothing and new footage fires no task, so the saved tasks are
        // gone as well as the footage.
        scan.stop();
        scan.load("v1", 0);
        assertTrue(scan.addRange(100, 200, "v1"));
        assertTrue(fired.isEmpty());
    }
}
