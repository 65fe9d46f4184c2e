/*
 * Holds static ad settings read across the ad package: display switches, the ad mode, and the SDK
 * app id and slot ids, with setters so values can be replaced at runtime. Channel checks read the
 * channel string resource on each call.
 */
package he.chu.yang.ad;

import android.text.TextUtils;

import he.chu.yang.App;

import qfn.hovpha.mijwyh.R;

public class AdConfig {
    // 广告模式：0-不展示插屏和信息流广告；华为渠道下 4-屏蔽插屏和信息流广告，5-屏蔽横幅广告
    public static int adMode = 1;
    public static boolean adPaused = false;  //广告暂停播放
    public static boolean adAllowed = true;

    public static String appKey = "YOUR_APP_KEY";

    private static String appId = "1";//广告 appId
    private static String huaweiCodeId = ""; //华为平台广告位ID
    private static String videoCodeId = ""; //全屏视频广告位ID
    private static String interstitialCodeId = "";  //插屏广告位ID
    private static String bannerCodeId = ""; //banner广告位ID
    private static String nativeCodeId = ""; //信息流广告位ID
    private static String defaultCodeId = ""; //渠道默认广告位ID

    public static boolean adEnabled = true; //广告展示开关

    public static String getAppId() {
        return appId;
    }

    public static String getBannerCodeId() {
        return bannerCodeId;
    }

    public static String getInterstitialCodeId() {
        return interstitialCodeId;
    }

    public static String getNativeCodeId() {
        return nativeCodeId;
    }

    /**
     * On the Huawei channel returns huaweiCodeId; elsewhere returns defaultCodeId unless it is
     * null or empty, then falls back to huaweiCodeId.
     */
    public static String getPreferredCodeId() {
        if (isHuaweiChannel()) {
            return huaweiCodeId;
        }
        return !TextUtils.isEmpty(defaultCodeId) ? defaultCodeId : huaweiCodeId;
    }

    public static String getVideoCodeId() {
        return videoCodeId;
    }

    public static boolean isHuaweiChannel() {
        // Needs App.getContext() to be available; the comparison is case-sensitive, so only the
        // exact value huawei counts.
        String channel = App.getContext().getString(R.string.channel);
        return "huawei".equals(channel);
    }

    public static void setAppId(String id) {
        appId = id;
    }

    public static void setBannerCodeId(String codeId) {
        bannerCodeId = codeId;
    }

    public static void setInterstitialCodeId(String codeId) {
        interstitialCodeId = codeId;
    }

    public static void setNativeCodeId(String codeId) {
        nativeCodeId = codeId;
    }

    public static void setHuaweiCodeId(String codeId) {
        huaweiCodeId = codeId;
    }

    public static void setVideoCodeId(String codeId) {
        videoCodeId = codeId;
    }

}
