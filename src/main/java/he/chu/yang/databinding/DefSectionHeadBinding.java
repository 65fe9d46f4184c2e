/*
 * Holds a single CardView root view and returns it from getRoot, as ViewBinding requires.
 */
package he.chu.yang.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DefSectionHeadBinding implements ViewBinding {
  @NonNull
  private CardView root;

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
