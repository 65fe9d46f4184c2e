// Replacement for RxHttp's cache settings (class h.e_2), written for this app: only the members the app calls.
package h;

import h.f.b.b;

import java.io.File;

/** Keeps the response-cache settings; nothing in this app reads them back. */
public class e_2 {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static b cacheMode;
    private static String cacheExcludedParam;

    /** Cache folder, its size limit in bytes, and when the cache is used. */
    public static void h(File dir, long maxSize, b mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Name of the query parameter left out of cache keys. */
    public static void j(String name) {
        cacheExcludedParam = name;
    }
}
