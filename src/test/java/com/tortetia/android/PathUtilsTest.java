/*
 * Checks how PathUtils picks a writable folder on Robolectric's single external volume.
 * getSdCardPath picks the first external files folder, canUseDir probes a folder with a file named
 * mm, and getUsablePath keeps a path whose folder is usable. Otherwise it keeps only the file name
 * under the cache folder, then under the cache's parent once the cache cannot be used. Mount
 * points are listed as readable, writable folders, none inside another.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Robolectric offers one external volume (no removable card) under a temporary folder
@RunWith(RobolectricTestRunner.class)
public class PathUtilsTest {
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void findsAWritableStorageFolder() {
        String sd = PathUtils.getSdCardPath(c);
        // The expected folder is the first entry that getExternalFilesDirs returns.
        assertEquals(c.getExternalFilesDirs(null)[0].getAbsolutePath(), sd);
        assertTrue(PathUtils.canUseDir(sd));
        // The probe file must not linger in the folder it tested.
        assertFalse(new File(sd, "mm").exists()); // the probe file is removed
        // A path whose folder is usable comes back unchanged.
        assertEquals(sd + "/log.txt", PathUtils.getUsablePath(c, sd + "/log.txt"));
        assertTrue(new File(PathUtils.getExternalPath()).isDirectory());
    }

    @Test
    public void fallsBackToTheAppFolder() {
        assertFalse(PathUtils.canUseDir("/no/such/dir"));
        File cache = c.getCacheDir();
        // Only the file name log.txt is kept; the unusable folders are dropped.
        assertEquals(new File(cache, "log.txt").getPath(), PathUtils.getUsablePath(c, "/no/such/dir/log.txt"));
        // cache unusable (a plain file takes its place): its parent, the app's data folder
        assertTrue(cache.delete());
        // With a plain file at the cache's path, the cache can no longer be used as a folder.
        FileUtils.writeFile(cache.getPath(), "x", false);
        assertEquals(new File(cache.getParentFile(), "log.txt").getPath(),
                PathUtils.getUsablePath(c, "/no/such/dir/log.txt"));
    }

    @Test
    public void listsWritableMountPointsWithoutNesting() {
        List<String> paths = PathUtils.getMountedPaths();
        assertFalse(paths.isEmpty());
        for (String p : paths) {
            File f = new File(p);
            assertTrue(p, f.isDirectory() && f.canRead() && f.canWrite());
            for (String q : paths) {
                // p == q compares references, skipping a path paired with itself; no other path
                // may contain p as a substring.
                assertTrue(p == q || !q.contains(p));
            }
        }
    }
}
