/*
 * Acts as the fragment counterpart of AdActivity: it registers with EventBus from onCreate to
 * onDestroy and answers the same two events, sharing AdActivity.adClosingActivity so a fragment
 * whose class name is stored there gets onAdClosed. It also starts activities with an optional
 * "mBundle" extra, the key WallpaperSearchInfoActivity reads, and loads a native ad into a given
 * container.
 */
package he.chu.yang.ad;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;

import he.chu.yang.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean adDialogShowing = false;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        //关闭广告，返回到原界面的时候回调
        if (getClass().getName().equals(AdActivity.adClosingActivity)) {
            AdActivity.adClosingActivity = null;
            onAdClosed();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        //插屏广告关闭，重置标记
        if (adDialogShowing) {
            adDialogShowing = false;
        }
    }

    protected void onAdClosed() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void showToast(String text) {
        Toast.makeText(requireActivity(),text,Toast.LENGTH_SHORT).show();
    }

    /**
     * A null bundle adds no extra, so a target that reads "mBundle" would get null.
     */
    protected void startActivityWithBundle(Class<?> cls, Bundle bundle){
        Intent intent = new Intent(getActivity(),cls);
        if (bundle != null){
            intent.putExtra("mBundle",bundle);
        }
        startActivity(intent);
    }

    protected void loadNativeAd(ViewGroup container) {
        // Same mode rules as the activity's interstitial: mode 0 everywhere, mode 4 on the Huawei
        // channel, then the global pause flag.
        if (AdConfig.adMode == 0 || (AdConfig.isHuaweiChannel() && AdConfig.adMode == 4)) {
            return;
        }
        if(AdConfig.adPaused)return;
        // requireActivity throws if the fragment is not attached, so call this only while it is.
        AdManager.getInstance().setActivity(requireActivity()).showNativeAd(container);
    }
}
