// Replacement for RxHttp's global settings (class h.f.i.p), written for this app: only the members the app calls.
package h.f.i;

import okhttp3.OkHttpClient;

/** Keeps the OkHttpClient to use and the debug / JSON pretty-print flags. */
public class p {
    private static OkHttpClient client;
    private static boolean debug;
    private static boolean prettyJson;

    public static void m(OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static void p(boolean debugLog, boolean prettyPrintJson) {
        debug = debugLog;
        prettyJson = prettyPrintJson;
    }
}
