/*
 * List adapter that shows one local image per row: each LocalFileBean's path is loaded by Glide
 * into the image view of the adapter_local_img_info_item row layout.
 */
package he.chu.yang.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import he.chu.yang.entity.LocalFileBean;

import qfn.hovpha.mijwyh.R;

public final class ImgLocalInfoAdapter extends BaseQuickAdapter<LocalFileBean, BaseViewHolder> {

    public ImgLocalInfoAdapter() {
        // A null list makes the adapter start with no rows; rows appear once data is set.
        super(R.layout.adapter_local_img_info_item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, @NonNull LocalFileBean item) {
        ImageView img1 = holder.getView(R.id.adapter_img_info_img);

        Glide.with(getContext()).load(item.getPath()).into(img1);

    }
}
