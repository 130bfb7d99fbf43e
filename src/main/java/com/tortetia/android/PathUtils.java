/*
 * Finds directories on external storage where the app can put files. init fills the static
 * primaryPath and secondaryPath: before KitKat from the public storage root plus reflected and
 * fixed candidate paths, and from KitKat on from the app's external files directories trimmed to
 * their volume roots. getSdCardPath picks among these, getMountedPaths lists writable mount
 * points, and getUsablePath swaps in the cache directory when a target directory fails a
 * write-and-read probe.
 */
package com.tortetia.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PathUtils {
	private Context context;

	/**
	 * Only init builds an instance, so that getVolumePaths can reach StorageManager through this
	 * Context.
	 */
	private PathUtils(Context c) {
		this.context = c;
	}

	// 获取手机内存的根目录
	public static String getExternalPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * getVolumePaths reflects StorageManager.getVolumeList and StorageVolume.getPath to list every
	 * volume path, and returns an empty list below API 13. Any reflection failure, even partway
	 * through the loop, is swallowed, and the paths gathered so far are returned.
	 */
	@SuppressLint("InlinedApi")
	private List<String> getVolumePaths() {
		List<String> list = new LinkedList<String>();
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
			return list;
		}
		StorageManager storageManager = (StorageManager) context
				.getSystemService(Context.STORAGE_SERVICE);
		Method getVolumeList = null;
		Method getVolumePath = null;
		Object[] invokesPath = null;
		try {
			getVolumeList = storageManager.getClass().getMethod(
					"getVolumeList", new Class[] {});

			Class<?> storageVolumeClazz = Class
					.forName("android.os.storage.StorageVolume");
			getVolumePath = storageVolumeClazz.getMethod("getPath", new Class[] {});
			invokesPath = (Object[]) getVolumeList.invoke(storageManager,
					new Object[] {});
			if (invokesPath != null && invokesPath.length > 0) {
				for (Object invoke : invokesPath) {
					String path = (String) getVolumePath.invoke(invoke,
							new Object[] {});
					list.add(path);
				}
			}
		} catch (Exception e) {
		}

		return list;
	}

	// 广播相关。
	public class MediaReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			synchronized (receivers) {

				for (int i = receivers.size() - 1; i >= 0; i--) {

					Object receiver = receivers.get(i);

				}
			}

		}
	}

	public static void init(Context c) {
		instance = new PathUtils(c);
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			primaryPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath();
			List<String> ret = instance.getVolumePaths();

			// Reflected volume paths come before the fixed ones, so a volume the system reports is
			// tried first; the first match ends the search.
			candidatePaths = ret;
			candidatePaths.add("/mnt/emmc");
			candidatePaths.add("/mnt/extsdcard");
			candidatePaths.add("/mnt/ext_sdcard");
			candidatePaths.add("/sdcard-ext");
			candidatePaths.add("/mnt/sdcard-ext");
			candidatePaths.add("/sdcard2");
			candidatePaths.add("/sdcard");
			candidatePaths.add("/mnt/sdcard2");
			candidatePaths.add("/mnt/sdcard");
			candidatePaths.add("/sdcard/sd");
			candidatePaths.add("/sdcard/external");
			candidatePaths.add("/flash");
			candidatePaths.add("/mnt/flash");
			candidatePaths.add("/mnt/sdcard/external_sd");
			candidatePaths.add("/mnt/external1");
			candidatePaths.add("/mnt/sdcard/extra_sd");
			candidatePaths.add("/mnt/sdcard/_ExternalSD");
			candidatePaths.add("/mnt/extrasd_bin");
			candidatePaths.add("/storage/extSdCard");
			candidatePaths.add("/storage/sdcard0");
			candidatePaths.add("/storage/sdcard1");
			Logger2.log();

			int len = candidatePaths.size();
			for (int i = 0; i < len; i++) {
				boolean isPrimary = true;
				// A candidate is taken as the primary if, trimmed and lower-cased, it equals
				// primaryPath, or if either equals the other with "/mnt" prefixed: primary
				// "/sdcard" matches candidate "/mnt/sdcard". An empty value skips every check and
				// leaves the candidate treated as primary.
				if (!TextUtils.isEmpty(primaryPath)
						&& !TextUtils.isEmpty(candidatePaths.get(i))) {
					isPrimary = primaryPath.trim().toLowerCase()
							.equals(candidatePaths.get(i).trim().toLowerCase());
					if (!isPrimary) {
						isPrimary = candidatePaths.get(i)
								.trim()
								.toLowerCase()
								.equals(("/mnt" + primaryPath).trim().toLowerCase());
						if (!isPrimary) {
							isPrimary = primaryPath
									.trim()
									.toLowerCase()
									.equals(("/mnt" + candidatePaths.get(i))
											.trim().toLowerCase());
						}
					}
					if (!isPrimary) {
						File f = new File(candidatePaths.get(i));
						// For an existing, writable candidate, only equal total bytes, equal free
						// bytes and equal entry counts together mark it as another view of the
						// primary, e.g. both at 31,948,800,000 bytes total with the same free
						// space and 12 entries each.
						if (f.exists() && f.canWrite()) {
							// a candidate that looks like the primary volume is skipped
							long s1 = getTotalBytes(primaryPath);
							long s2 = getTotalBytes(candidatePaths.get(i));
							if (s1 != s2) {
								isPrimary = false;
							} else {
								long as1 = getAvailableBytes(primaryPath);
								long as2 = getAvailableBytes(candidatePaths
										.get(i));
								if (as1 != as2) {
									isPrimary = false;
								} else {
									File path_A = new File(primaryPath);
									File path_B = new File(
											candidatePaths.get(i));
									Logger2.log();
									String[] filesInA = path_A.list();
									String[] filesInB = path_B.list();
									Logger2.log();
									// Two unlistable directories count as the same volume; one
									// listable and one not count as different.
									if (filesInA == null && filesInB == null) {
										isPrimary = true;
									} else {
										if (filesInA != null
												&& filesInB != null) {
											int numberInA = filesInA.length;
											int numberInB = filesInB.length;
											if (numberInA != numberInB) {
												isPrimary = false;
											} else {
												Logger2.log();
												isPrimary = true;
											}
										} else {
											isPrimary = false;
										}
									}
								}
							}
							// If no candidate survives, secondaryPath keeps whatever value it had
							// before this call.
							if (!isPrimary) {
								secondaryPath = candidatePaths.get(i);
								break;
							}
						}
					}
				}
			}
			Logger2.log();
		} else {
			externalDirs = c.getExternalFilesDirs(null);
			if (externalDirs != null) {
				if (externalDirs.length > 0) {
					if (externalDirs[0] != null) {
						primaryPath = externalDirs[0].getAbsolutePath();
						primaryPath = stripAppDataPath(c, primaryPath);
					}
				}
				if (externalDirs.length > 1) {
					if (externalDirs[1] != null) {
						secondaryPath = externalDirs[1].getAbsolutePath();
						secondaryPath = stripAppDataPath(c, secondaryPath);
					}
				}
			}
		}

	}

	// Uses the volume root if a file can be created there, otherwise keeps the given path.
	private static final String stripAppDataPath(Context c, String path) {
		// E.g. "/storage/ABCD/Android/data/<package>/files" strips to "/storage/ABCD". The
		// timestamp in the probe name makes a clash with an existing file unlikely; if
		// createNewFile returns false or throws, the full path is kept.
		String s = "/Android/data/" + c.getPackageName() + "/files";
		String stripped = path.replace(s, "");
		File f = new File(stripped, "temp" + System.currentTimeMillis() + ".txt");
		try {
			if (f.createNewFile()) {
				f.delete();
				path = stripped;
			}
		} catch (Exception e) {
			Logger2.log();

		}
		return path;
	}

	public static String getSecondaryPath() {
		return secondaryPath;
	}

	public static String getPrimaryPath() {
		return primaryPath;
	}

	/**
	 * Multiplies block size by block count in long arithmetic, e.g. 4096 × 7,800,000 =
	 * 31,948,800,000 bytes. A StatFs failure gives 0, so two failing paths compare equal in init.
	 */
	private static long getTotalBytes(String path) {
		long ret = 0L;
		try {
			StatFs fs = new StatFs(path);
			int sizePerBlock = fs.getBlockSize();
			long blockCount = fs.getBlockCount();
			ret = (long) sizePerBlock * blockCount;
		} catch (Exception e) {
		}
		return ret;
	}

	/**
	 * Unlike getTotalBytes, a StatFs exception here is not caught and leaves init.
	 */
	private static long getAvailableBytes(String path) {
		StatFs fs = new StatFs(path);
		int sizePerBlock = fs.getBlockSize();
		long blockCount = fs.getAvailableBlocks();
		return sizePerBlock * blockCount;
	}

	/**
	 * Each /proc/mounts line is split on single spaces and field 1 is kept, so "/dev/block/x
	 * /storage/sdcard1 vfat rw 0 0" yields "/storage/sdcard1", provided that is a directory the
	 * app can read and write. On any exception the external storage root is added to what was
	 * gathered, and nested entries are then pruned.
	 */
	public static List<String> getMountedPaths() {
		List<String> retList = new ArrayList<String>();
		Runtime runtime = Runtime.getRuntime();
		BufferedInputStream is = null;
		BufferedReader br = null;
		try {
			Process proc = runtime.exec("cat /proc/mounts");
			is = new BufferedInputStream(proc.getInputStream());
			br = new BufferedReader(new InputStreamReader(is));
			String line;
			while ((line = br.readLine()) != null) {
				Logger2.log();
				String[] pieces = TextUtils.split(line, " ");
				String point = pieces[1];
				File f = new File(point);
				if (f.isDirectory() && f.canRead() && f.canWrite()) {
					Logger2.log();
					retList.add(point);
				}
				if (proc.waitFor() != 0) {
					if (proc.exitValue() == 1) {
						Logger2.log();
					}
				}
			}
			br.close();
			is.close();
		} catch (Exception e) {
			Logger2.log();

			try {
				retList.add(Environment.getExternalStorageDirectory()
						.getAbsolutePath());
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		removeNestedPaths(retList);
		for (String p : retList) {
			Logger2.log();
		}
		return retList;
	}

	/**
	 * Removes each path that contains an earlier one, then removes earlier paths that contain the
	 * last one. Containment is by substring: ["/storage", "/storage/sdcard1", "/mnt"] loses
	 * "/storage/sdcard1" in the first pass and nothing in the second. The empty-list return
	 * matters because the second pass reads the last element; --j keeps j on the element that slid
	 * into the removed slot.
	 */
	private static void removeNestedPaths(List<String> retList) {
		if (retList.size() == 0)
			return;
		for (int i = 0; i < retList.size() - 1; ++i) {
			String s = retList.get(i);
			for (int j = i + 1; j < retList.size(); ++j) {
				if (retList.get(j).contains(s)) {
					retList.remove(j);
					--j;
				}
			}
		}
		String s = retList.get(retList.size() - 1);
		for (int i = retList.size() - 2; i >= 0; --i) {
			if (retList.get(i).contains(s)) {
				retList.remove(i);
			}
		}
	}

	/**
	 * Returns /storage/sdcard1 if it exists and passes the write probe. Otherwise it re-runs init
	 * and returns secondary when that is non-empty and writable, else primary, which may be null.
	 */
	public static String getSdCardPath(Context c) {
		String ret;

		String sdcard1 = "/storage/sdcard1";
		File f1 = new File(sdcard1);
		if (f1.exists() && isWritable(sdcard1)) {
			ret = sdcard1;
		} else {
			init(c);
			String primary = PathUtils.getPrimaryPath();
			String secondary = PathUtils.getSecondaryPath();
			Logger2.log();
			if ((!sdcard1.equals(primary) && !sdcard1.equals(secondary))
					|| !isWritable(sdcard1)) {
				if (TextUtils.isEmpty(secondary) || !isWritable(secondary)) {
					ret = primary;
				} else {
					ret = secondary;
				}
			} else {
				ret = sdcard1;
			}
		}

		Logger2.log();
		return ret;
	}

	/**
	 * canWrite is only a first gate; a probe file named "test" is then created and deleted. If a
	 * file of that name already exists, createNewFile returns false and the directory counts as
	 * not writable.
	 */
	private static boolean isWritable(String mediaPath) {
		File f = new File(mediaPath);
		boolean canWrite = f.canWrite();
		boolean ret = false;
		if (canWrite) {
			File probe = new File(mediaPath, "test");
			try {
				if (probe.createNewFile()) {
					probe.delete();
					ret = true;
				}
			} catch (Exception e) {
				Logger2.log();
			}
		}
		return ret;
	}

	/**
	 * A directory is usable only when FileUtils.writeFile reports writing "temp" to dir/mm and
	 * FileUtils.readBytes then returns non-null; the probe file is then deleted if present.
	 */
	public static boolean canUseDir(String dir) {
		boolean ret = false;
		String filePath = dir + "/" + "mm";
		if (!FileUtils.writeFile(filePath, "temp", false)) {
			Logger2.log();
		} else {
			try {
				File f = new File(filePath);
				if (FileUtils.readBytes(filePath) != null) {
					ret = true;
				}

				Logger2.log();
				if (f.exists()) {
					f.delete();
				}
			} catch (Exception e) {
				Logger2.log();
			}
		}
		return ret;
	}

	/**
	 * Splits at the last '/', keeping the slash in name: "/sdcard/app/log.txt" gives dir
	 * "/sdcard/app" and name "/log.txt"; a path with no '/' makes substring throw. If dir fails
	 * and a Context is given, the file moves under the cache directory, or under the cache
	 * directory's unprobed parent when the cache fails too. With a null Context the path is
	 * returned unchanged.
	 */
	public static String getUsablePath(Context c, String path) {
		int slashPos = path.lastIndexOf("/");
		String name = path.substring(slashPos, path.length());
		String dir = path.substring(0, slashPos);
		boolean useable = canUseDir(dir);
		Logger2.log();
		if (!useable) {
			String folderPath = "";
			if (c != null) {
				folderPath = c.getCacheDir().getAbsolutePath();
				String parentPath = folderPath.substring(0,
						folderPath.lastIndexOf("/"));
				useable = canUseDir(folderPath);
				Logger2.log();
				if (!useable) {
					folderPath = parentPath;
				}
			}
			Logger2.log();
			if (!"".equals(folderPath)) {
				path = folderPath + name;
			}
		} else {
			Logger2.log();
		}

		return path;
	}

	private static PathUtils instance;
	private List<Object> receivers = new LinkedList<Object>();
	private static IntentFilter mediaFilter = new IntentFilter();
	private static String TAG = "SDcardUtil";

	static {

		mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_CHECKING);
		mediaFilter.addAction(Intent.ACTION_MEDIA_NOFS);
		mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_SHARED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
		mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
		mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		mediaFilter.addAction(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaFilter.addAction(Intent.ACTION_MEDIA_BUTTON);

		mediaFilter.addDataScheme("file");
	}

	private static List<String> candidatePaths = new LinkedList<String>();
	private static String primaryPath;
	private static String secondaryPath;
	private static File[] externalDirs = null;
}
