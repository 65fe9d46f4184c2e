/*
 * Starts the ad SDK once per process, reports readiness through a callback, and stores the user's
 * personalised-ads choice. initAds runs TTAdSdk.init until it succeeds, then starts the SDK or, if
 * it is already ready, calls success at once. The personalised-ads flag lives in the "ADNotice"
 * preferences under "isOpen", defaults to true, and is turned into the SDK's JSON data both at
 * init and whenever setPersonalAdsEnabled changes it.
 */
package he.chu.yang.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import he.chu.yang.App;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdSdkInitializer {

    /**
     * Set only from TTAdSdk.init's return value, so a failed init is tried again on the next
     * initAds call.
     */
    private static boolean sdkInitialized = false;

    /**
     * Reads appId and the stored personalised-ads flag at call time, so setAppId must run before
     * initAds to take effect.
     */
    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAppId()) // 设置 appId
                .directDownloadNetworkType()
                        .data(buildPersonalAdsJson(isAdOpen()))  /** 个性化广告 */
                .allowShowNotify(true) /** 是否允许sdk展示通知栏提示 */
                .debug(false) /** 是否打开调试日志 */
                .supportMultiProcess(false) /** 是否支持多进程，true支持 */
                .build();
    }

    private static void initSdk(TTAdSdk.Callback callback) {
        if (!sdkInitialized){
            sdkInitialized = TTAdSdk.init(App.getContext(), buildConfig());
        }
        // Runs even when init returned false, so the callback still receives success or fail.
        startSdkWithCallback(callback);
    }

    private static void startSdkWithCallback(final TTAdSdk.Callback callback) {
        // An already-ready SDK skips start, and success is called synchronously on the caller's
        // thread.
        if (TTAdSdk.isSdkReady()) {
            if (callback != null) {
                callback.success();
            }
        } else {
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    if (callback != null) {
                        callback.success();
                    }
                }

                @Override
                public void fail(int code, String msg) {
                    if (callback != null) {
                        callback.fail(code, msg);
                    }
                }
            });
        }
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }

    /**
     * With enable true this yields [{"name":"personal_ads_type","value":"1"}], with false the
     * value is "0"; on a JSON error it returns an empty string.
     */
    private static String buildPersonalAdsJson(boolean enable) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();

            jsonObject.put("name", "personal_ads_type");
            jsonObject.put("value", enable ? "1" : "0");
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static boolean isAdOpen() {
        SharedPreferences prefs = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        return prefs.getBoolean("isOpen", true);
    }

    public static void initAds(TTAdSdk.Callback callback) {
        initSdk(callback);
    }

    /**
     * True only after a successful init here and the SDK reporting ready.
     */
    public static boolean isSdkReady(){return sdkInitialized && TTAdSdk.isSdkReady();}

    public static void setPersonalAdsEnabled(boolean enable) {
        SharedPreferences prefs = App.getContext().getSharedPreferences("ADNotice", Context.MODE_PRIVATE);
        // apply writes in the background; the SDK config is updated straight after, without
        // waiting for the write.
        prefs.edit().putBoolean("isOpen", enable).apply();

        // 更新SDK配置
        TTAdConfig config = new TTAdConfig.Builder()
                .data(buildPersonalAdsJson(enable))
                .build();
        TTAdSdk.updateAdConfig(config);
    }
}
