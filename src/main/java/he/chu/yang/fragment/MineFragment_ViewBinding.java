/*
 * Binds MineFragment's four annotated fields and sends clicks from five views to viewClick. Two of
 * those views are stored in fields and also get listeners; three get listeners only.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import qfn.hovpha.mijwyh.R;

public class MineFragment_ViewBinding implements Unbinder {
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View owner) {
    target.topBar = Utils.findRequiredViewAsType(owner, R.id.topBar, "field 'topBar'",
        QMUITopBarLayout.class);
    View view;
    // This view serves both the qib_user_notice field and its click listener, so it is looked up
    // once.
    view = Utils.findRequiredView(owner, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, R.id.qib_user_notice,
        "field 'qib_user_notice'", ImageView.class);
    // Every listener here is debouncing and forwards to the one viewClick method, which switches
    // on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.flFeed = Utils.findRequiredViewAsType(owner, R.id.fl_feed, "field 'flFeed'",
        FrameLayout.class);
    // tv_provider is bound as a field and also given a listener, although viewClick has no branch
    // for its id.
    view = Utils.findRequiredView(owner, R.id.tv_provider, "field 'tvProvider' and method 'viewClick'");
    target.tvProvider = Utils.castView(view, R.id.tv_provider, "field 'tvProvider'",
        TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    // The advice, privacy and user rows have no fields; they are looked up only to attach click
    // listeners.
    view = Utils.findRequiredView(owner, R.id.qib_advice, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(owner, R.id.qib_private, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(owner, R.id.qib_user, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  /**
   * unbind is empty; the fields are not reset here.
   */
  @Override
  public void unbind() {
  }
}
