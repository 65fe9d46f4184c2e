/*
 * Binds HomeFragment's three annotated fields to views in the inflated layout and routes clicks on
 * wallpaper_more to onViewClicked. Each lookup is a required one, identified by a field
 * description string.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import qfn.hovpha.mijwyh.R;

public class HomeFragment_ViewBinding implements Unbinder {
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View owner) {
    target.recyclerView = Utils.findRequiredViewAsType(owner, R.id.recyclerView,
        "field 'recyclerView'", RecyclerView.class);
    View view;
    // The same view is fetched once and used both for the wallpaperMore field and for the click
    // listener.
    view = Utils.findRequiredView(owner, R.id.wallpaper_more, "field 'wallpaperMore' and method 'onViewClicked'");
    target.wallpaperMore = Utils.castView(view, R.id.wallpaper_more,
        "field 'wallpaperMore'", TextView.class);
    // Clicks go through a debouncing listener before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tabBanner = Utils.findRequiredViewAsType(owner, R.id.main_f_x_banner, "field 'tabBanner'",
        Banner.class);
  }

  /**
   * unbind does nothing, so the bound fields keep their view references.
   */
  @Override
  public void unbind() {
  }
}
