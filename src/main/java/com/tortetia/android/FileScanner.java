/*
 * Fires a callback at once and then from a broadcast receiver that listens for media-mounted
 * intents with a file scheme; start() registers that receiver and stop() unregisters it.
 */
package com.tortetia.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Runs the Executable at start and again each time external storage is mounted.
 */
public class FileScanner {

    /**
     * 应用自身的存储目录
     */
    public String path;
    private Context context;
    private Executable executable;
    private BroadcastReceiver receiver;

    public FileScanner(Context context, Executable executable) {
        this.context = context;
        this.executable = executable;
        // The app's internal files folder, fixed when the object is built.
        this.path = context.getFilesDir().getPath();
    }

    public final void start() {
        // Runs on every start() call, even when the receiver is already registered.
        executable.execute();
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    // Runs on the thread that delivers the broadcast, which is the main thread
                    // because no handler is passed when registering.
                    executable.execute();
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            // Mount intents carry a file: URI, so without this scheme the filter matches none of
            // them.
            filter.addDataScheme("file");
            context.registerReceiver(receiver, filter);
        }
    }

    public final void stop() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Cleared so a later start() registers again and a second stop() does nothing.
            receiver = null;
        }
    }
}
