package com.tortetia.android;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TaskDataDaoTest {

    @Test
    public void taskRowsReadBackAndShareTheDatabaseWithTheQueues() {
        TaskDataDao dao = new TaskDataDao(RuntimeEnvironment.getApplication());
        BusiData task = new BusiData();
        task.setTaskId("t1");
        task.setType(3);
        task.setDistance(50);
        assertTrue(dao.insertTask(task) > 0);

        List<BusiData> read = dao.queryTasks();
        assertEquals(1, read.size());
        assertEquals("t1", read.get(0).getTaskId());
        assertEquals(3, read.get(0).getType());
        assertEquals(50, read.get(0).getDistance());

        // TaskDataDao (DatabaseManager) and the queues (DatabaseManager2) use the database from
        // different threads; this interleaving is replayed on one thread: a queue call must keep
        // its database when a task reader finishes.
        DatabaseManager tasks = DatabaseManager.getInstance();
        DatabaseManager2 queue = DatabaseManager2.getInstance();
        tasks.getDatabase();
        queue.openDatabase();
        queue.closeDatabase();
        SQLiteDatabase db = queue.openDatabase();
        tasks.release();
        db.query("TRANSMISSION", null, null, null, null, null, null).close();
        queue.closeDatabase();
        assertEquals(1, dao.queryTasks().size());
    }
}
