/*
 * Shows the wallpapers whose tags match a value passed in the launching Intent, in a two-column
 * staggered grid, and opens a full-screen preview when one is tapped. onCreate reads the "tags"
 * string from the "mBundle" extra, uses it as the top bar title, wires the adapter and starts
 * LoadWallpapersTask. The task queries WallpaperDatabase off the main thread, then fills both the
 * adapter's list and previewMedia on the main thread. The tap handler passes the grid position
 * straight to the previewer as an index into previewMedia, so the two lists must stay in the same
 * order.
 */
package he.chu.yang.activity.wallpaper;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBar;

import he.chu.yang.adapter.WallpaperAdapter;
import he.chu.yang.entity.WallpaperModel;
import he.chu.yang.util.CommonItemDecoration;
import he.chu.yang.util.GlideImageEngine;
import he.chu.yang.util.WallpaperDatabase;

import java.util.ArrayList;
import java.util.List;

import qfn.hovpha.mijwyh.R;

public class WallpaperSearchInfoActivity extends FragmentActivity {
    private QMUITopBar topBar;
    private RecyclerView recyclerView;
    private WallpaperAdapter adapter;
    /**
     * Holds the query results; the adapter is first given this empty list, so the grid starts
     * empty until the task finishes.
     */
    private List<WallpaperModel> wallpapers = new ArrayList<>();
    /**
     * Big-picture paths for the previewer, one entry per wallpaper, indexed by grid position.
     */
    private ArrayList<LocalMedia> previewMedia = new ArrayList<>();
    private void onBackClicked(View v){this.finish();}

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        QMUIStatusBarHelper.translucent(this);
        //设置activity 布局
        setContentView(R.layout.activity_wallpaper_type);

        //activity初始化
        topBar = this.findViewById(R.id.QMUITopBar);
        recyclerView = this.findViewById(R.id.rv_picture);

        // The caller must pass a bundle under "mBundle"; without it bundle is null and the lines
        // below throw. A missing "tags" key falls back to an empty string for both the title and
        // the query.
        Bundle bundle = getIntent().getBundleExtra("mBundle");

        //绑定返回监听事件
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        //设置标题
        topBar.setTitle(bundle.getString("tags",""));

        // Two columns stacked vertically, so items of different heights pack without row gaps.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(new CommonItemDecoration(0,32,0,24,0,24));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new WallpaperAdapter();

        adapter.setList(wallpapers);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> base, @NonNull View view, int position) {
                // Opens the previewer at the tapped index over previewMedia, loading images
                // through Glide; the long-press hook returns false and the delete hook is empty.
                PictureSelector.create(WallpaperSearchInfoActivity.this)
                        .openPreview()
                        .setImageEngine(GlideImageEngine.getInstance())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }

                            @Override
                            public void onPreviewDelete(int position) {

                            }
                        })
                        .startFragmentPreview(position, false, previewMedia);
            }
        });

        recyclerView.setAdapter(adapter);

        //加载壁纸数据
        new LoadWallpapersTask(recyclerView,adapter,bundle.getString("tags","")).execute();
    }

    /**
     * Inner, non-static class, so it can append to the activity's wallpapers and previewMedia
     * lists directly.
     */
    public class LoadWallpapersTask extends AsyncTask<Void,Void, List<WallpaperModel>> {
        private WallpaperAdapter adapter;
        private String tags;
        public LoadWallpapersTask(RecyclerView recyclerView,WallpaperAdapter adapter,String tags) {
            this.adapter = adapter;
            this.tags = tags;
        }
        @Override
        protected List<WallpaperModel> doInBackground(Void... voids) {
            // Runs on a background thread; only its return value is handed to onPostExecute.
            return WallpaperDatabase.queryByTags(tags);
        }

        @Override
        protected void onPostExecute(List<WallpaperModel> result) {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so the lists changed here are not touched by
            // the worker.
            wallpapers.addAll(result);

            // Builds one LocalMedia per wallpaper from its big-picture path; three results add
            // entries at indexes 0 to 2, which the tap handler takes to match grid positions 0 to
            // 2.
            for (WallpaperModel wallpaperModel : WallpaperDatabase.queryByTags(tags)) {
                LocalMedia e = new LocalMedia();
                e.setPath(wallpaperModel.getBigPicture());
                previewMedia.add(e);
            }
            // Replaces the adapter's data with the fresh result so the grid redraws.
            adapter.setList(result);
        }
    }
}
