/*
 * List adapter for WallpaperModel rows built from adapter_wallpaper_item: each row shows the small
 * picture loaded by Glide, the title in the first text view and the type2 value in the second.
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

public final class WallpaperAdapter extends BaseQuickAdapter<WallpaperModel, BaseViewHolder> {

    public WallpaperAdapter() {
        super(R.layout.adapter_wallpaper_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull WallpaperModel item) {
        ImageView img1 = holder.getView(R.id.adapter_movie_info_img);

        // Loading into the same view replaces any earlier Glide request for it, so a recycled row
        // does not keep showing the previous item's picture.
        Glide.with(getContext()).load(item.getSmallPictureUrl()).into(img1);

        TextView txt1 = holder.getView(R.id.adapter_movie_info_txt1);

        TextView txt2 = holder.getView(R.id.adapter_movie_info_txt2);

        txt1.setText(item.getTitle());
        txt2.setText(item.getType2());
    }
}
