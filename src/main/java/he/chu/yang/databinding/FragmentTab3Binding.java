/*
 * Holds a single NestedScrollView root view and returns it from getRoot, as the ViewBinding
 * interface requires.
 */
package he.chu.yang.databinding;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class FragmentTab3Binding implements ViewBinding {
  @NonNull
  private NestedScrollView root;

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }
}
