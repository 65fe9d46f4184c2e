/*
 * Loads and shows interstitial-style full-screen video, native express, full-screen video and
 * banner ads through one shared instance. getInstance creates the instance lazily and creates the
 * TTAdNative client again whenever it is still null. Callers set the target activity with
 * setActivity before each show call; the loaders read that field for analytics and to size or show
 * the ad. Outcomes go back to screens through EventBus: AdDialogCloseEvent when an interstitial is
 * skipped, AdCloseEvent when a shown full-screen video closes or cannot load.
 */
package he.chu.yang.ad;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.umeng.analytics.MobclickAgent;

import he.chu.yang.App;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AdManager {
    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static AdManager adManager;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Last activity passed to setActivity; kept until replaced and used by every loader below.
     */
    private Activity activity;
    private AdManager() {
        // Uses the application context, so the client is not tied to any one activity.
        adNative = AdSdkInitializer.getAdManager().createAdNative(App.getContext());
    }

    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    private void postAdDialogCloseEvent() {
        EventBus.getDefault().post(new AdDialogCloseEvent());
    }

    public static AdManager getInstance() {
        if (adManager == null) {
            adManager = new AdManager();
        }
        if (adManager.adNative == null) {
            adManager.adNative = AdSdkInitializer.getAdManager().createAdNative(App.getContext());
        }
        return adManager;
    }

    public void showStartDialogAd() {
        // Posting the dialog-close event even when nothing is loaded lets AdActivity clear
        // adDialogShowing, so the screen is not left marked as showing.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adPaused) {
            postAdDialogCloseEvent();
            return;
        }

        // The interstitial slot is loaded as a full-screen video under the interstitial code id,
        // with a 500 by 500 express size and orientation 1.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getInterstitialCodeId())
                .setExpressViewAcceptedSize(500, 500)
                .setSupportDeepLink(true)
                .setOrientation(1)
                .build();
        // Analytics event tagged with the slot id, so load attempts can be matched with the error
        // and finish events below.
        MobclickAgent.onEvent(activity, "start_dialog_load", "插屏广告" + AdConfig.getInterstitialCodeId());
        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "start_dialog_error", AdConfig.getInterstitialCodeId() + "-" + code +
                        message);
                Log.i("广告TAG", "插屏广告，" + code + " : " + message);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Shows the ad the moment it loads, on whichever activity setActivity last stored.
                MobclickAgent.onEvent(activity, "start_dialog_finish", AdConfig.getInterstitialCodeId() +
                        "-" + ad.getInteractionType());
                // 调用广告
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    public void showNativeAd(final ViewGroup container) {
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adPaused || container == null) {
            return;
        }
        // Cleared first, so an earlier ad disappears even if this request fails or returns
        // nothing.
        container.removeAllViews();
        // Screen width in dp; only the width is fixed in the slot below.
        float expectExpressWidth = ScreenUtils.getScreenWidthDp(activity);

        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getNativeCodeId())
                .setAdCount(1)
                .setExpressViewAcceptedSize(expectExpressWidth, 0)
                .build();

        adNative.loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("广告TAG", "loadExpressAd code==" + code + ", message = " + message);
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used; the slot asks for one.
                TTNativeExpressAd ad = ads.get(0);

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        // 广告点击事件
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        // 广告曝光事件
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // 广告渲染失败事件
                    }

                    // The view is added only after a successful render, replacing whatever the
                    // container holds.
                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 广告渲染成功事件
                        container.removeAllViews();
                        container.addView(view);
                    }
                });
                // 获取并设置Dislike弹窗
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                // The custom dialog is attached only when there are filter words to list;
                // otherwise no dislike dialog is set here.
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                    dialog.setFilterWordListener(new DislikeDialog.OnFilterSelectedListener() {
                        @Override
                        public void onFilterWordSelected(FilterWord filterWord) {
                            // Choosing a reason removes the ad from the layout.
                            container.removeAllViews();
                        }
                    });
                    dialog.setDismissListener(new DislikeDialog.DismissListener() {
                    });
                    ad.setDislikeDialog(dialog);
                }
                // 渲染广告
                ad.render();
            }
        });
    }

    // 加载全屏视频广告
    public void loadFullScreenVideoAd(boolean isShow) {

        // With isShow true, the video is shown as soon as it loads. With false, it is only kept in
        // fullScreenVideoAd. An error, or no ad client, with isShow still posts AdCloseEvent, so the
        // waiting screen gets onAdClosed.
        if (adNative == null) {
            if (isShow) {
                postAdCloseEvent();
            }
            return;
        }
        // Only the code id is set on this slot; no size or orientation is given.
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .build();

        adNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("广告TAG", "全屏视频广告，" + code + " : " + message);
                if (isShow) {
                    postAdCloseEvent();
                }
            }

            @Override
            public void onFullScreenVideoCached() {
                // 视频缓存完成，可以播放
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                // 视频缓存完成，可以播放
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                if (!isShow) {
                    // The preloaded ad is kept for later; nothing is shown and no event is posted.
                    fullScreenVideoAd = ad;
                } else {
                    ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                        @Override
                        public void onAdShow() {
                            Log.d("广告TAG", "Callback --> FullVideoAd show");
                        }

                        @Override
                        public void onAdVideoBarClick() {
                            Log.d("广告TAG", "Callback --> FullVideoAd bar click");
                        }

                        // The recursive call passes false, so it only stores the next ad in
                        // fullScreenVideoAd and can neither show one nor post another close event.
                        @Override
                        public void onAdClose() {
                            Log.d("广告TAG", "Callback --> FullVideoAd close");
                            // 通知结束了
                            postAdCloseEvent();
                            // 重新加载广告视频
                            loadFullScreenVideoAd(false);
                        }

                        @Override
                        public void onVideoComplete() {
                            Log.d("广告TAG", "Callback --> FullVideoAd complete");
                        }

                        @Override
                        public void onSkippedVideo() {
                            Log.d("广告TAG", "Callback --> FullVideoAd skipped");
                        }
                    });
                    // Shown right after the listener is attached, so every callback above is in
                    // place for this showing.
                    ad.showFullScreenVideoAd(activity);
                }
            }
        });
    }

    /**
     * Returns this so calls chain as getInstance().setActivity(a).showBannerAd(v).
     */
    public AdManager setActivity(Activity activity){
        this.activity = activity;
        return this;
    }

    public void showBannerAd(ViewGroup nativeExpressContainer) {
        // Unlike showNativeAd there is no container check here; a null container only means the
        // rendered view is not added in onRenderSuccess.
        if (adNative == null || !AdConfig.adEnabled || AdConfig.adPaused) {
            return;
        }
        // Height is 15% of the width: at 360 dp wide the slot asks for 360 by 54 dp.
        float expectExpressWidth = ScreenUtils.getScreenWidthDp(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getBannerCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(expectExpressWidth, (float) (expectExpressWidth * 0.15))
                .build();
        MobclickAgent.onEvent(activity, "start_banner_load", "banner广告" + AdConfig.getBannerCodeId());
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                MobclickAgent.onEvent(activity, "start_banner_error", AdConfig.getBannerCodeId() + "-" + code +
                        message);
                Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Three ads are requested but only the first is rendered; the count received is
                // still logged.
                if (ads == null || ads.size() == 0 || ads.get(0) == null) {
                    return;
                }
                MobclickAgent.onEvent(activity, "start_banner_request", AdConfig.getBannerCodeId() + "请求条数：" + ads.size());
                TTNativeExpressAd ad = ads.get(0);

                // Sets the SDK slide interval to 3000 ms, three seconds.
                ad.setSlideIntervalTime(3000);

                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }
                    @Override
                    public void onAdShow(View view, int type) {
                    }
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        // Render failures are only reported to analytics; the container keeps what
                        // it had.
                        MobclickAgent.onEvent(activity, "start_banner_fail", AdConfig.getBannerCodeId() + "-" + msg +
                                "-" + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        MobclickAgent.onEvent(activity, "start_banner_success", AdConfig.getBannerCodeId() + "-" +
                                width + ":" + height);
                        // 渲染成功
                        if (nativeExpressContainer != null) {
                            // Replaces any earlier banner, so one ad view sits in the container.
                            nativeExpressContainer.removeAllViews();
                            nativeExpressContainer.addView(view);
                        }
                    }
                });

                // 获取并设置Dislike弹窗
                DislikeInfo dislikeInfo = ad.getDislikeInfo();
                if (dislikeInfo != null && dislikeInfo.getFilterWords() != null && !dislikeInfo.getFilterWords().isEmpty()) {
                    DislikeDialog dialog = new DislikeDialog(activity, dislikeInfo);
                    dialog.setFilterWordListener(new DislikeDialog.OnFilterSelectedListener() {
                        @Override
                        public void onFilterWordSelected(FilterWord filterWord) {
                            // Choosing a dislike reason empties the banner container.
                            nativeExpressContainer.removeAllViews();
                        }
                    });
                    dialog.setDismissListener(new DislikeDialog.DismissListener() {
                    });
                    ad.setDislikeDialog(dialog);
                }

                // 渲染广告
                ad.render();
            }
        });

    }
}
