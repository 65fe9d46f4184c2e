// Replacement for RxHttp's rxhttp.wrapper.param.RxHttp, written for this app: only the members the app calls.
package rxhttp.wrapper.param;

import okhttp3.OkHttpClient;

/** Keeps the OkHttpClient to use and the debug / JSON pretty-print flags. */
public class RxHttp {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean prettyJson;

    public static void init(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void setDebug(boolean debugLog, boolean prettyPrintJson) {
        debug = debugLog;
        prettyJson = prettyPrintJson;
    }
}
