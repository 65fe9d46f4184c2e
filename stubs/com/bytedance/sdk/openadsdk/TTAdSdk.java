// Stand-in for the ad SDK (no ad service is rebuilt here): entry point; init keeps the config's data string, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static boolean ready;
    private static String data;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static boolean init(Context context, TTAdConfig config) {
        data = config.data;
        ready = true;
        return true;
    }

    public static void start(Callback callback) {
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    public static void updateAdConfig(TTAdConfig config) {
        data = config.data;
    }

    /** The data string (personalised-ads JSON) of the latest init or update. */
    public static String getAdConfigData() {
        return data;
    }
}
