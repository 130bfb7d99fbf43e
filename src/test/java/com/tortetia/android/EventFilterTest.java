/*
 * Drives EventFilter over a small folder tree in the app's cache. startWatching scans the existing
 * files and reports matches by extension, and onEvent, called directly with system event codes,
 * turns matching events into appeared and removed callbacks. The listener appends tagged strings
 * to one list, so order and content can be compared exactly.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.FileObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventFilterTest {

    @Test
    public void reportsOnlyFilesOfItsExtensions() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "watch");
        File sub = new File(dir, "sub");
        // mkdirs returns false when the folder already exists, so the test needs a fresh cache
        // folder.
        assertTrue(sub.mkdirs());
        for (File f : new File[]{new File(dir, "a.MP4"), new File(sub, "b.ts"),
                new File(dir, "c.txt"), new File(dir, "mp4")}) {
            assertTrue(f.createNewFile());
        }
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        // Extensions are given without a dot; a.MP4 matching shows the comparison ignores case,
        // and the file named plain mp4 not matching shows the name must end in a dot plus the
        // extension.
        EventFilter filter = new EventFilter(dir.getPath(), Arrays.asList("mp4", "ts"));
        filter.setListener(new EventFilter.FilterListener() {
            public void onAppeared(String path) {
                seen.add("appeared " + path);
            }
            public void onRemoved(String path) {
                seen.add("removed " + path);
            }
            public void onMatched(String path) {
                seen.add("matched " + path);
            }
        });

        // Files already in the tree, subfolders included, are matched at start.
        filter.startWatching();
        // Sorting removes any dependence on the order in which the two folders are scanned.
        Collections.sort(seen);
        assertEquals(Arrays.asList("matched " + dir + "/a.MP4", "matched " + sub + "/b.ts"), seen);
        seen.clear();

        // Events as the system delivers them (Robolectric never reports CLOSE_WRITE); the files
        // are not touched, so its own watcher adds nothing.
        filter.onEvent(FileObserver.CLOSE_WRITE, dir + "/d.mp4");
        filter.onEvent(FileObserver.CLOSE_WRITE, dir + "/d.txt");
        // A CREATE alone reports nothing here; only the CLOSE_WRITE of a matching file counts as
        // appeared.
        filter.onEvent(FileObserver.CREATE, dir + "/e.mp4");
        filter.onEvent(FileObserver.DELETE, sub + "/b.ts");
        // Deleting a file with another extension is filtered out, just as its writes are.
        filter.onEvent(FileObserver.DELETE, dir + "/c.txt");
        assertEquals(Arrays.asList("appeared " + dir + "/d.mp4", "removed " + sub + "/b.ts"), seen);
        // Stops the watcher so it does not keep observing the cache folder after the test.
        filter.stopWatching();
    }
}
