/*
 * Shows the "mine" settings page with a title, a native ad in flFeed and an icon that shows
 * whether personalised ads are on, read from AdSdkInitializer. A single click handler serves five
 * views: it opens the advice screen or one of two PrivacyActivity modes, or toggles the
 * personalised-ad setting and updates the icon and toast.
 */
package he.chu.yang.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.activity.AdviceActivity;
import he.chu.yang.activity.PrivacyActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.ad.AdSdkInitializer;

import qfn.hovpha.mijwyh.R;

public class MineFragment extends AdFragment {

    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.tv_provider)
    TextView tvProvider;

    public MineFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onViewInflated() {
        topBar.setTitle("我的").setTextColor(Color.BLACK);
        // The icon reflects the state stored in AdSdkInitializer when the view is built.
        if (AdSdkInitializer.isAdOpen()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }
        // The ad is loaded into the fl_feed container on each view inflation.
        loadNativeAd(flFeed);

    }

    /**
     * tv_provider is registered here but has no case in the switch, so clicking it does nothing.
     */
    @OnClick({R.id.qib_user_notice, R.id.tv_provider, R.id.qib_advice, R.id.qib_private, R.id.qib_user})
    public void viewClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.qib_advice:
                startActivity(new Intent(activity, AdviceActivity.class));
                break;
            case R.id.qib_private:
                // PrivacyActivity is started with mode 0 here and with mode 1 for qib_user.
                PrivacyActivity.start(activity, 0);
                break;
            case R.id.qib_user:
                PrivacyActivity.start(activity, 1);
                break;
            case R.id.qib_user_notice:
                // Reads the current state and flips it: the icon, the stored setting and the toast
                // all move to the opposite value.
                if (AdSdkInitializer.isAdOpen()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkInitializer.setPersonalAdsEnabled(false);
                    Toast.makeText(activity, "个性化广告已关闭", Toast.LENGTH_SHORT).show();

                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkInitializer.setPersonalAdsEnabled(true);
                    Toast.makeText(activity, "个性化广告已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


}
