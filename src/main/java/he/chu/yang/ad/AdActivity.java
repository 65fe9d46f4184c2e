/*
 * Base screen for ad-aware activities: it subscribes to EventBus for its lifetime and reacts to
 * two events posted by AdManager. AdCloseEvent reaches only the activity whose class name is
 * stored in the static adClosingActivity, which it clears before calling onAdClosed;
 * AdDialogCloseEvent clears the per-instance adDialogShowing flag. Subclasses call
 * showAdIfIntervalPassed to request an interstitial and a banner at most once per interval, with
 * the timer shared by all instances through static fields.
 */
package he.chu.yang.ad;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import he.chu.yang.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity {
    /**
     * Shared with AdFragment and compared against the fully qualified class name, so at most one
     * waiting screen is recorded at a time.
     */
    public static String adClosingActivity = null; // 等待广告关闭回调的activity类名
    public static long lastAdTime = 0;      // 记录上次展示广告的时间
    public static long firstLaunchTime = 0;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, one hour.
     */
    public static long adIntervalMillis = 60 * 60 * 1000; // 广告展示的间隔时间，单位：毫秒
    public static boolean adEnabled = true;
    protected boolean adDialogShowing = false;// 是否已请求插屏广告

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        // 关闭广告，返回到原界面的时候回调
        if (getClass().getName().equals(adClosingActivity)) {
            adClosingActivity = null;
            onAdClosed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        // 插屏广告关闭，重置标记
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    /**
     * Hook for subclasses; empty by default.
     */
    protected void onAdClosed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy limits event delivery to the activity's
        // lifetime, so a finished activity gets no callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showToast(String text) {
        Toast.makeText(context,text,Toast.LENGTH_SHORT).show();
    }

    private void loadInterstitialAd() {
        // Mode 0 turns the interstitial off on every channel, mode 4 only on the Huawei channel.
        if (AdConfig.adMode == 0){
            return;
        }
        if(AdConfig.isHuaweiChannel())
            if(AdConfig.adMode == 4) return;
        // Set before the request so adDialogClose can clear it when AdManager posts
        // AdDialogCloseEvent.
        adDialogShowing = true;
        AdManager.getInstance().setActivity(this).showStartDialogAd();
    }

    private void loadBannerAd(ViewGroup nativeExpressView) {
        // Mode 5 blocks the banner on the Huawei channel only; mode 0 does not stop it here.
        if(AdConfig.isHuaweiChannel())
            if(AdConfig.adMode == 5) return;
        AdManager.getInstance().setActivity(this).showBannerAd(nativeExpressView);
    }

    protected void showAdIfIntervalPassed(ViewGroup nativeExpressView){
        if (AdConfig.adPaused)return;
        long now = System.currentTimeMillis();
        // lastAdTime starts at 0, so the first call after launch always passes; the time is
        // stamped before either request, so a skipped or failed load still waits the full hour.
        if (now - lastAdTime >= adIntervalMillis){
            lastAdTime = System.currentTimeMillis();
            loadInterstitialAd();
            loadBannerAd(nativeExpressView);
        }
    }
}
