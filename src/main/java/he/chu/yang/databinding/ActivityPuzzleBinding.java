/*
 * Holds a single QMUIWindowInsetLayout root view and returns it from getRoot, as the ViewBinding
 * interface requires.
 */
package he.chu.yang.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityPuzzleBinding implements ViewBinding {
  @NonNull
  private QMUIWindowInsetLayout root;

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return root;
  }
}
