// Replacement for RxHttp's rxhttp.RxHttpPlugins, written for this app: only the members the app calls.
package rxhttp;

import rxhttp.wrapper.cahce.CacheMode;

import java.io.File;

/** Keeps the response-cache settings; nothing in this app reads them back. */
public class RxHttpPlugins {
    private static File cacheDir;
    private static long cacheMaxSize;
    private static CacheMode cacheMode;
    private static String cacheExcludedParam;

    /** Cache folder, its size limit in bytes, and when the cache is used. */
    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        cacheMaxSize = maxSize;
        cacheMode = mode;
    }

    /** Name of the query parameter left out of cache keys. */
    public static void setExcludeCacheKeys(String name) {
        cacheExcludedParam = name;
    }
}
