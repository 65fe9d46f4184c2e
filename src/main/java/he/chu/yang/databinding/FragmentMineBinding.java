/*
 * Holds a single QMUIWindowInsetLayout2 root view and returns it from getRoot, as the ViewBinding
 * interface requires.
 */
package he.chu.yang.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class FragmentMineBinding implements ViewBinding {
  @NonNull
  private QMUIWindowInsetLayout2 root;

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }
}
