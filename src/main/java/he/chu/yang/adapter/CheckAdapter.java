package he.chu.yang.adapter;

import qfn.hovpha.mijwyh.R;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Binds a plain string list in which one row is shown as checked.
 */
public class CheckAdapter extends BaseCheckPositionAdapter<String, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.title, item);
        // Only the row at checkPosition is selected, taken from the row's place in the list.
        helper.getView(R.id.title).setSelected(checkPosition == helper.getLayoutPosition() - getHeaderLayoutCount());
    }
}
