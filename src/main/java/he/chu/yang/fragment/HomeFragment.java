/*
 * Builds the home screen: a rounded banner of three local images and a three-column staggered grid
 * of wallpapers read from WallpaperDatabase for one fixed tag string. Banner taps and the "more"
 * link both open WallpaperSearchInfoActivity with a "tags" extra; the link passes the same tag the
 * grid was queried with. Grid taps open a PictureSelector preview over localMediaList, which is
 * built entry by entry from wallpapers so that a grid position is also the preview position. The
 * banner's autoplay is started in onResume and stopped in onStop.
 */
package he.chu.yang.fragment;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import he.chu.yang.activity.wallpaper.WallpaperSearchInfoActivity;
import he.chu.yang.ad.AdFragment;
import he.chu.yang.adapter.WallpaperAdapter1;
import he.chu.yang.entity.BannerImageBean;
import he.chu.yang.entity.WallpaperModel;
import he.chu.yang.util.FileUtils;
import he.chu.yang.util.GlideImageEngine;
import he.chu.yang.util.GridSpaceItemDecoration;
import he.chu.yang.util.WallpaperDatabase;

import java.util.ArrayList;
import java.util.List;

import qfn.hovpha.mijwyh.R;

public class HomeFragment extends AdFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wallpaper_more)
    TextView wallpaperMore;
    @BindView(R.id.main_f_x_banner)
    Banner tabBanner;

    private WallpaperAdapter1 wallpaperAdapter;

    /**
     * Source list for the grid adapter; localMediaList is filled from it in the same order, so
     * both lists must be refilled together.
     */
    private List<WallpaperModel> wallpapers = new ArrayList<>();
    /**
     * Holds one LocalMedia per wallpaper, each carrying that wallpaper's big picture path; the
     * preview receives this list and the tapped position.
     */
    private ArrayList<LocalMedia> localMediaList = new ArrayList<>();

    public HomeFragment() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void onViewInflated() {
        // The order of this list decides which tag a banner tap sends, because the click listener
        // looks a bean up by the banner position it is given.
        List<BannerImageBean> bannerImageBeanList = new ArrayList<>();
        bannerImageBeanList.add(new BannerImageBean(R.mipmap.ic_banner_1, "动物", WallpaperSearchInfoActivity.class));
        bannerImageBeanList.add(new BannerImageBean(R.mipmap.ic_banner_2, "动漫", WallpaperSearchInfoActivity.class));
        bannerImageBeanList.add(new BannerImageBean(R.mipmap.ic_banner_3, "科幻", WallpaperSearchInfoActivity.class));
        // On API 21 and above setBannerRound2 is used, otherwise setBannerRound; both get an 8dp
        // radius converted to pixels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            tabBanner.setBannerRound2(FileUtils.dpToPx(getContext(), 8.0F));
        } else {
            tabBanner.setBannerRound(FileUtils.dpToPx(getContext(), 8.0F));
        }
        tabBanner.setAdapter(new BannerImageAdapter<BannerImageBean>(bannerImageBeanList) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerImageBean data, int position, int size) {

                // The launcher icon is shown while loading, on error and when the model is null.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .fallback(R.mipmap.ic_launcher);
                Glide.with(holder.itemView).load(data.getBannerRes()).apply(options).into(holder.imageView);
            }
        });
        tabBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                Bundle bundle = new Bundle();
                // The bean's tag goes out under the "tags" key, the same key the "more" link uses.
                bundle.putString("tags", bannerImageBeanList.get(position).getTag());
                startActivityWithBundle(bannerImageBeanList.get(position).getBannerActivity(), bundle);
            }
        });

        // Three columns, scrolling vertically.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        gridLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(10, true));
        recyclerView.setLayoutManager(gridLayoutManager);
        wallpaperAdapter = new WallpaperAdapter1();

        // The lists are filled again on each view inflation, so a view made again on this
        // instance starts them empty instead of appending to the old entries.
        wallpapers.clear();
        localMediaList.clear();
        // Queries by the same tag string that onViewClicked sends, so the grid and the "more" page
        // show the same category.
        wallpapers.addAll(WallpaperDatabase.queryByType("风景"));
        wallpaperAdapter.setList(wallpapers);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Example: if the query returns five wallpapers, localMediaList gets five entries, and
        // tapping grid item 3 previews localMediaList.get(3).
        for (WallpaperModel wallpaperModel : wallpapers) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPath(wallpaperModel.getBigPicture());
            localMediaList.add(localMedia);
        }
        // Tapping a wallpaper opens the full-size preview at that position
        wallpaperAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The preview loads images through the shared GlideImageEngine; the delete
                // callback does nothing and every long-press returns false.
                PictureSelector.create(getContext())
                        .openPreview()
                        .setImageEngine(GlideImageEngine.getInstance())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }
                        })
                        .startFragmentPreview(position, false, localMediaList);
            }
        });
        // The adapter is attached only after its data and click listener are set.
        recyclerView.setAdapter(wallpaperAdapter);

    }

    @Override
    protected void onAdClosed() {

    }

    @OnClick({R.id.wallpaper_more})
    public void onViewClicked(View view) {
        // Only wallpaper_more is bound to this method, so the id check matches on every call it
        // gets.
        if (view.getId() == R.id.wallpaper_more) { // 列表
            Bundle bundle = new Bundle();
            bundle.putString("tags", "风景");
            startActivityWithBundle(WallpaperSearchInfoActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Banner autoplay runs while the fragment is resumed; onStop pairs with this to halt it.
        tabBanner.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        tabBanner.stop();
    }
}
