/*
 * Binds Tab2Fragment's three annotated fields and sends clicks on to_draw to onViewClicked.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qfn.hovpha.mijwyh.R;

public class Tab2Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tab2Fragment_ViewBinding(Tab2Fragment target, View owner) {
    target.rvLocalImage = Utils.findRequiredViewAsType(owner, R.id.recyclerView,
        "field 'rvLocalImage'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(owner, R.id.fl_feed, "field 'flFeed'",
        FrameLayout.class);
    target.emptyFrame = Utils.findRequiredViewAsType(owner, R.id.iv_img_info_fm, "field 'emptyFrame'",
        FrameLayout.class);
    View view;
    // to_draw has no field; it is looked up only so a debouncing click listener can be attached.
    view = Utils.findRequiredView(owner, R.id.to_draw, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * unbind does nothing.
   */
  @Override
  public void unbind() {
  }
}
