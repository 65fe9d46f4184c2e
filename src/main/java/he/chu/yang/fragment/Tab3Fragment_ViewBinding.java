/*
 * Binds Tab3Fragment's puzzle field; it attaches no click listener.
 */
package he.chu.yang.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qfn.hovpha.mijwyh.R;

public class Tab3Fragment_ViewBinding implements Unbinder {
  @UiThread
  public Tab3Fragment_ViewBinding(Tab3Fragment target, View owner) {
    target.puzzle = Utils.findRequiredViewAsType(owner, R.id.puzzle, "field 'puzzle'",
        ImageView.class);
  }

  /**
   * unbind does nothing.
   */
  @Override
  public void unbind() {
  }
}
