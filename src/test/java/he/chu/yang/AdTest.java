/*
 * Drives the launcher screen and small test screens through the ad code and checks which ads
 * appear. It covers the feed ads in the draw and mine tabs and their dislike dialog, the banner's
 * shared interval, which screen gets a video-close callback, what each ad mode blocks, and the
 * personal-ads choice passed when the SDK starts. DeviceTestCase resets the shared ad timer and
 * mode before each test.
 */
package he.chu.yang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import he.chu.yang.activity.MainActivity;
import he.chu.yang.ad.AdActivity;
import he.chu.yang.ad.AdConfig;
import he.chu.yang.ad.AdDialogCloseEvent;
import he.chu.yang.ad.AdManager;
import he.chu.yang.ad.AdSdkInitializer;
import he.chu.yang.ad.DislikeDialog;
import he.chu.yang.entity.ChannelIdConfig;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import qfn.hovpha.mijwyh.R;

/** The ads through the stand-in SDK, and the channel rules. */
public class AdTest extends DeviceTestCase {

    /** A screen that waits for ads, as the app's screens do, and counts what reaches it. */
    public static class AdScreen extends AdActivity {
        /**
         * Counts the onAdClosed calls made on this instance.
         */
        int closed;

        @Override
        protected int getLayoutId() {
            return R.layout.activity_main;
        }

        @Override
        protected void init() {
            showAdIfIntervalPassed(findViewById(R.id.fl_banner));
        }

        @Override
        protected void onAdClosed() {
            closed++;
        }

        /**
         * Reads adDialogShowing from the base class, which these tests treat as the interstitial
         * having been asked for.
         */
        boolean interstitialAsked() {
            return adDialogShowing;
        }
    }

    /**
     * Exists only to have a different class name, so that matching adClosingActivity against a
     * name can tell the two screens apart.
     */
    public static class OtherScreen extends AdScreen {
    }

    private static ViewGroup feed(int tab) {
        // Looks up fl_feed inside whichever tab fragment is visible after switching to the given
        // tab.
        return shownTab(startOnTab(tab)).findViewById(R.id.fl_feed);
    }

    private static int banners() {
        // Each call builds a new launcher screen, so the count shows whether that start passed the
        // interval check.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return ((ViewGroup) activity.findViewById(R.id.fl_banner)).getChildCount();
    }

    @Test
    public void feedAdShowsInDrawAndMineAndADislikeReasonRemovesIt() {
        assertEquals("广告", ((TextView) feed(1).getChildAt(0)).getText().toString());
        ViewGroup feed = feed(3);
        assertEquals("广告", ((TextView) feed.getChildAt(0)).getText().toString());

        // Clicking the ad opens the dislike dialog, which lists three reasons in a fixed order.
        feed.getChildAt(0).performClick();
        DislikeDialog dialog = (DislikeDialog) ShadowDialog.getLatestDialog();
        ListView reasons = dialog.findViewById(R.id.lv_dislike_custom);
        assertEquals(3, reasons.getAdapter().getCount());
        String[] leaves = {"不感兴趣", "低俗色情", "内容重复"};
        for (int i = 0; i < leaves.length; i++) {
            assertEquals(leaves[i], ((FilterWord) reasons.getAdapter().getItem(i)).getName());
        }
        // Picking the second reason must close the dialog and take the ad view out of the feed.
        reasons.performItemClick(reasons.getChildAt(1), 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals(0, feed.getChildCount());
    }

    @Test
    public void bannerShowsOnceAnInterval() {
        assertEquals(1, banners());
        // A second start straight after the first falls inside the interval and shows no banner.
        // Moving lastAdTime back by one interval lets the third start show one again.
        assertEquals(0, banners());
        AdActivity.lastAdTime -= AdActivity.adIntervalMillis;
        assertEquals(1, banners());
    }

    @Test
    public void videoCloseReachesOnlyTheWaitingScreenAndDialogCloseResetsTheFlag() {
        AdScreen waiting = Robolectric.buildActivity(AdScreen.class).setup().get();
        AdScreen other = Robolectric.buildActivity(OtherScreen.class).setup().get();
        // Names the waiting screen. After settle, the close reaches only that screen and the name
        // is cleared.
        AdActivity.adClosingActivity = AdScreen.class.getName();
        AdManager.getInstance().setActivity(waiting).loadFullScreenVideoAd(true);
        settle();
        assertEquals(1, waiting.closed);
        assertEquals(0, other.closed);
        assertNull(AdActivity.adClosingActivity);

        assertTrue(waiting.interstitialAsked());
        EventBus.getDefault().post(new AdDialogCloseEvent());
        assertFalse(waiting.interstitialAsked());
    }

    @Test
    public void adModesAndTheHuaweiChannelBlockTheirAds() {
        assertTrue(AdConfig.isHuaweiChannel());
        // Setting the channel's code id makes it the preferred one.
        AdConfig.setHuaweiCodeId("huawei-slot");
        assertEquals("huawei-slot", AdConfig.getPreferredCodeId());

        // Modes 0 and 4 both block the interstitial and the feed ad, and mode 4 still shows the
        // banner. Mode 5 shows the interstitial and the feed ad but no banner. lastAdTime is
        // zeroed before the later screens so the interval does not hide an ad.
        AdConfig.adMode = 0;
        assertFalse(Robolectric.buildActivity(AdScreen.class).setup().get().interstitialAsked());
        assertEquals(0, feed(3).getChildCount());
        AdConfig.adMode = 4;
        AdActivity.lastAdTime = 0;
        assertFalse(Robolectric.buildActivity(AdScreen.class).setup().get().interstitialAsked());
        assertEquals(0, feed(3).getChildCount());
        AdActivity.lastAdTime = 0;
        assertEquals(1, banners());
        AdConfig.adMode = 5;
        AdActivity.lastAdTime = 0;
        AdScreen screen = Robolectric.buildActivity(AdScreen.class).setup().get();
        assertTrue(screen.interstitialAsked());
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.fl_banner)).getChildCount());
        assertEquals(1, feed(3).getChildCount());
    }

    @Test
    public void shippedChannelHasItsId() {
        assertEquals(Integer.valueOf(8), ChannelIdConfig.getValue());
    }

    @Test
    public void sdkStartsWithTheStoredPersonalAdsChoice() throws ReflectiveOperationException {
        // Stores personal ads as off; commit writes synchronously, before initAds runs.
        RuntimeEnvironment.getApplication().getSharedPreferences("ADNotice", Context.MODE_PRIVATE)
                .edit().putBoolean("isOpen", false).commit();
        Field initialized = AdSdkInitializer.class.getDeclaredField("sdkInitialized");
        initialized.setAccessible(true);
        // App.onCreate has already run initAds, so the private guard is reset to make this call
        // start the SDK again.
        initialized.setBoolean(null, false);
        AdSdkInitializer.initAds(null);
        assertTrue(AdSdkInitializer.isSdkReady());
        assertEquals("[{\"name\":\"personal_ads_type\",\"value\":\"0\"}]", TTAdSdk.getAdConfigData());
    }
}
