// Replacement for pickmedialib's picked-item type, written for this app: only the members the app calls.
package com.quexin.pickmedialib;

/** One picked item: its file path, or the uri string when no path is known. */
public class MediaModel {
    private final String path;

    MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
