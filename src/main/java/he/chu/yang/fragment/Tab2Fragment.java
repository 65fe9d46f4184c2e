/*
 * Lists saved local image files, read from LitePal, in a three-column grid and shows an empty
 * frame when none exist. Tapping an item passes the storage permission text, a callback that opens
 * the draw page and WRITE_EXTERNAL_STORAGE to i.c; the draw page opens only if the item's path is
 * non-empty and the file exists. The to_draw button launches a single-picture picker whose picked
 * result opens DrawMainActivity with that path. A DrawPathEvent delivered on the main thread
 * appends its file to the grid.
 */
package he.chu.yang.fragment;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.d.i;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import he.chu.yang.activity.draw.DrawMainActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.adapter.ImgLocalInfoAdapter;
import he.chu.yang.entity.DrawPathEvent;
import he.chu.yang.entity.LocalFileBean;
import he.chu.yang.util.CommonItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

import qfn.hovpha.mijwyh.R;

public class Tab2Fragment extends AdFragment {

    @BindView(R.id.recyclerView) // 图片
    RecyclerView rvLocalImage;

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.iv_img_info_fm)
    FrameLayout emptyFrame;

    /**
     * Registered in onViewInflated and launched from onViewClicked.
     */
    private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;
    /**
     * Filled from every stored LocalFileBean record; positions from grid clicks index into it.
     */
    public List<LocalFileBean> localFiles = new ArrayList<>();

    private ImgLocalInfoAdapter localImageAdapter;

    public Tab2Fragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void onViewInflated() {
        loadNativeAd(flFeed);
        pickerLauncher = registerForActivityResult(new PickerMediaContract(), new ActivityResultCallback<PickerMediaResult>() {
            @Override
            public void onActivityResult(PickerMediaResult result) {
                // Nothing happens when the picker returns without a pick; otherwise only the first
                // result's path is passed on.
                if (result.isPicked()) {
                    Intent intent = new Intent(getActivity(), DrawMainActivity.class);
                    intent.putExtra("path", result.getResultData().get(0).getPath());
                    startActivity(intent);
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        // The six numbers set the decoration's spacing values.
        rvLocalImage.addItemDecoration(new CommonItemDecoration(40, 40, 50, 24, 50, 24));
        rvLocalImage.setLayoutManager(gridLayoutManager);
        localImageAdapter = new ImgLocalInfoAdapter();
        localFiles.addAll(LitePal.findAll(LocalFileBean.class));
        // The empty frame is shown exactly when no saved file was loaded.
        if(localFiles == null || localFiles.isEmpty())
        {
            emptyFrame.setVisibility(View.VISIBLE);
        }else {
            emptyFrame.setVisibility(View.GONE);
        }
        localImageAdapter.setList(localFiles);
        // Clicks are forwarded with the adapter position, which openDrawPage later uses to index
        // localFiles.
        localImageAdapter.setOnItemClickListener((adapter, view, position) -> onLocalItemClick(adapter, view, position));
        rvLocalImage.setAdapter(localImageAdapter);
    }

    @Override
    protected void onAdClosed() {

    }

    private void onLocalItemClick(BaseQuickAdapter adapter, View view, int position) {
        i.c(getActivity(), getActivity().getString(R.string.permission_storage),
                () -> openDrawPage(position), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void openDrawPage(int position) {
        // Both checks must pass before DrawMainActivity gets the path; an empty path or a missing
        // file shows a toast instead.
        if (!localFiles.get(position).getPath().isEmpty() && new File(localFiles.get(position).getPath()).exists()) {
            Intent intent = new Intent(getActivity(), DrawMainActivity.class);
            intent.putExtra("path", localFiles.get(position).getPath());
            startActivity(intent);
        } else {
            showToast("文件路径错误，请更换后重新选择");

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(DrawPathEvent event) {
        // The new file goes into localFiles and the adapter, and the empty frame is hidden because
        // at least one entry now exists.
        localFiles.add(event.getLocalFileBean());
        localImageAdapter.addData(event.getLocalFileBean());
        emptyFrame.setVisibility(View.GONE);
    }

    @OnClick({R.id.to_draw})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.to_draw) {
            PickerMediaParameter pickMediaOptions = new PickerMediaParameter();
            // Asks for pictures only, with request code 1.
            pickMediaOptions.picture();
            pickMediaOptions.requestCode(1);
            pickerLauncher.launch(pickMediaOptions);
        }
    }
}
