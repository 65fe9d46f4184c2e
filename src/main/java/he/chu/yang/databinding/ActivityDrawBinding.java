/*
 * View binding for the activity_draw layout. inflate creates the layout and passes it to bind,
 * which finds each required child by ID and either builds the binding or throws when one is
 * absent. The binding keeps the root QMUIWindowInsetLayout2, the top bar, the DrawBoardView and
 * the draw mode and pen image views as fields for the screen's code.
 */
package he.chu.yang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.king.drawboard.view.DrawBoardView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

import qfn.hovpha.mijwyh.R;

/**
 * View binding for the layout R.layout.activity_draw.
 */
public final class ActivityDrawBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 root;

  @NonNull
  public final QMUITopBar QMUITopBar;

  @NonNull
  public final DrawBoardView drawBoardView;

  @NonNull
  public final ImageView drawModeButton;

  @NonNull
  public final ImageView penButton;

  private ActivityDrawBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBar QMUITopBar, @NonNull DrawBoardView drawBoardView,
      @NonNull ImageView ivClear, @NonNull ImageView ivDrawMode,
      @NonNull ImageView ivPen, @NonNull ImageView ivRedo, @NonNull ImageView ivSave,
      @NonNull ImageView ivUndo, @NonNull LinearLayout linearLayout) {
    this.root = rootView;
    this.QMUITopBar = QMUITopBar;
    this.drawBoardView = drawBoardView;
    // The ivDrawMode and ivPen views are exposed under the names drawModeButton and penButton.
    this.drawModeButton = ivDrawMode;
    this.penButton = ivPen;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false and added by hand afterwards, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_draw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDrawBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break out of this block leaves id
    // naming the first view that was not found; views are checked in the order written and later
    // ones are not searched.
    missingId: {
      id = R.id.QMUITopBar;
      QMUITopBar QMUITopBar = rootView.findViewById(id);
      if (QMUITopBar == null) {
        break missingId;
      }

      id = R.id.drawBoardView;
      DrawBoardView drawBoardView = rootView.findViewById(id);
      if (drawBoardView == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivDrawMode;
      ImageView ivDrawMode = rootView.findViewById(id);
      if (ivDrawMode == null) {
        break missingId;
      }

      id = R.id.ivPen;
      ImageView ivPen = rootView.findViewById(id);
      if (ivPen == null) {
        break missingId;
      }

      id = R.id.ivRedo;
      ImageView ivRedo = rootView.findViewById(id);
      if (ivRedo == null) {
        break missingId;
      }

      id = R.id.ivSave;
      ImageView ivSave = rootView.findViewById(id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ivUndo;
      ImageView ivUndo = rootView.findViewById(id);
      if (ivUndo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // The root must itself be a QMUIWindowInsetLayout2, or this cast throws ClassCastException.
      return new ActivityDrawBinding((QMUIWindowInsetLayout2) rootView, QMUITopBar, drawBoardView,
          ivClear, ivDrawMode, ivPen, ivRedo, ivSave, ivUndo, linearLayout);
    }
    // For example, if ivPen is absent, id holds R.id.ivPen and the message ends with its full
    // resource name, in the form package:id/ivPen.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
