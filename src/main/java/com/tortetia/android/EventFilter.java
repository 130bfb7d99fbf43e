/*
 * Watches a directory tree and reports only files whose extension is in a given list to an
 * optional FilterListener. Files found by the base observer go to onMatched. Observed events go to
 * onAppeared when a written file is closed and to onRemoved on delete; other event types are
 * ignored.
 */
package com.tortetia.android;

import android.os.FileObserver;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EventFilter extends RecursiveFileObserver {

    private List<String> list;
    private FilterListener listener;

    public interface FilterListener {
        void onAppeared(String path);
        void onRemoved(String path);
        void onMatched(String path);
    }

    public EventFilter(String path, List<String> extensions) {
        super(path, EVENT_MASK);
        // Copies the extensions, so later changes to the caller's list do not change matching.
        list = new ArrayList<>();
        list.addAll(extensions);
    }

    public final void setListener(FilterListener l) {
        listener = l;
    }

    @Override
    public final void onFileFound(String file) {
        String extension = extensionOf(file);
        if (!containsName(extension))
            return;
        if (listener != null)
            listener.onMatched(file);
    }

    @Override
    public void onEvent(int event, final String file) {
        // The base observer handles every event before filtering, including events for unmatched
        // files.
        super.onEvent(event, file);
        String extension = extensionOf(file);
        if (TextUtils.isEmpty(file) || !containsName(extension))
            return;

        if (listener == null)
            return;

        switch (event) {
            case FileObserver.CLOSE_WRITE:
                listener.onAppeared(file);
                break;
            case FileObserver.DELETE:
                listener.onRemoved(file);
                break;
        }
    }

    // Returns the file extension, or an empty string if there is none.
    private static String extensionOf(String path) {

        if (path == null || path.indexOf(".") == -1)
            return "";
        // Takes the text after the last dot, so "clip.tar.gz" gives "gz".
        return path.substring(path.lastIndexOf(".") + 1);
    }

    private boolean containsName(String name) {
        for (String l : list) {
            // Case is ignored: "IMG.JPG" matches an entry "jpg".
            if (l.equalsIgnoreCase(name))
                return true;
        }
        return false;
    }
}
