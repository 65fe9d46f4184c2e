/*
 * List adapter for WallpaperModel rows built from adapter_wallpaper_item1: Glide loads each item's
 * small picture into the row image, and the title and type2 value fill the two text views.
 */
package he.chu.yang.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.entity.WallpaperModel;

import qfn.hovpha.mijwyh.R;

public final class WallpaperAdapter1 extends BaseQuickAdapter<WallpaperModel, BaseViewHolder> {

    public WallpaperAdapter1() {
        super(R.layout.adapter_wallpaper_item1, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull WallpaperModel item) {
        ImageView img1 = holder.getView(R.id.adapter_movie_info_img);

        // A new load into a reused view cancels the view's earlier Glide request, so a recycled
        // row shows only this item's picture.
        Glide.with(getContext()).load(item.getSmallPictureUrl()).into(img1);

        TextView txt1 = holder.getView(R.id.adapter_movie_info_txt1);

        TextView txt2 = holder.getView(R.id.adapter_movie_info_txt2);

        txt1.setText(item.getTitle());
        txt2.setText(item.getType2());
    }
}
