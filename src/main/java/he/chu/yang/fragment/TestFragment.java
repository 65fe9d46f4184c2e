/*
 * Lets the user launch a media picker for one picture, up to nine pictures, videos or audios, each
 * with its own request code. The launcher is registered in onAttach, and the four buttons are
 * wired in onFirstShow. onPickResult switches on the returned request code and shows a delayed tip
 * anchored on topBar. Views are found through findCachedView, whose id-keyed cache is emptied in
 * onDestroyView.
 */
package he.chu.yang.fragment;

import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResult;

import he.chu.yang.base.BaseFragment;

import java.util.LinkedHashMap;
import java.util.Map;

import qfn.hovpha.mijwyh.R;

public final class TestFragment extends BaseFragment {

  private ActivityResultLauncher<PickerMediaParameter> pickerLauncher;

  /**
   * Does nothing if the launcher has not been registered yet; otherwise asks for one picture with
   * request code 1.
   */
  private static final void pickSingleFile(TestFragment testFragment, View v) {
    if (testFragment.pickerLauncher != null) {
      PickerMediaParameter pickMediaOptions = new PickerMediaParameter();
      pickMediaOptions.picture();
      pickMediaOptions.requestCode(1);
      testFragment.pickerLauncher.launch(pickMediaOptions);
    }
  }

  private static final void pickImages(TestFragment testFragment, View v) {
    if (testFragment.pickerLauncher != null) {
      PickerMediaParameter pickMediaOptions = new PickerMediaParameter();
      pickMediaOptions.picture();
      // Up to nine pictures, request code 2.
      pickMediaOptions.max(9);
      pickMediaOptions.requestCode(2);
      testFragment.pickerLauncher.launch(pickMediaOptions);
    }
  }

  private static final void pickVideos(TestFragment testFragment, View v) {
    if (testFragment.pickerLauncher != null) {
      PickerMediaParameter pickMediaOptions = new PickerMediaParameter();
      pickMediaOptions.video();
      pickMediaOptions.max(9);
      pickMediaOptions.requestCode(3);
      testFragment.pickerLauncher.launch(pickMediaOptions);
    }
  }

  private static final void pickAudios(TestFragment testFragment, View v) {
    if (testFragment.pickerLauncher != null) {
      PickerMediaParameter pickMediaOptions = new PickerMediaParameter();
      pickMediaOptions.audio();
      pickMediaOptions.max(9);
      pickMediaOptions.requestCode(4);
      testFragment.pickerLauncher.launch(pickMediaOptions);
    }
  }

  /**
   * Acts only on picked results. Code 1 shows the first file's path; codes 2 to 4 show the number
   * of items picked, e.g. choosing three videos under code 3 shows a count of 3. Any other code is
   * ignored.
   */
  private static final void onPickResult(TestFragment testFragment, PickerMediaResult result) {
    boolean picked = result.isPicked();
    if (picked) {
      int requestCode = result.getRequestCode();
      if (requestCode == 1) {
        testFragment.showDelayedTip(testFragment.findCachedView(R.id.topBar),result.getResultData().get(0).getPath());
      } else {
        if (requestCode == 2) {
          testFragment.showDelayedTip(testFragment.findCachedView(R.id.topBar),"选择了"+result.getResultData().size()+"张图片");
        } else {
          if (requestCode == 3) {
            testFragment.showDelayedTip(testFragment.findCachedView(R.id.topBar),"选择了"+result.getResultData().size()+"个视频");
          } else {
            if (requestCode == 4) {
              testFragment.showDelayedTip(testFragment.findCachedView(R.id.topBar),"选择了"+result.getResultData().size()+"个音频");
            }
          }
        }
      }
    }
  }

  public TestFragment() {
    super();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_test;
  }

  @Override
  protected void onViewInflated() {
  }

  @Override
  protected void onFirstShow() {
    ((QMUITopBarLayout) findCachedView(R.id.topBar)).setTitle(R.string.app_name);
    // Each button forwards its click to the matching static picker method for this fragment.
    findCachedView(R.id.pickSingleFile).setOnClickListener(view -> pickSingleFile(this, view));
    findCachedView(R.id.pickImages).setOnClickListener(view -> pickImages(this, view));
    findCachedView(R.id.pickVideos).setOnClickListener(view -> pickVideos(this, view));
    findCachedView(R.id.pickAudios).setOnClickListener(view -> pickAudios(this, view));
  }

  public void clearViews() {
    cachedViews.clear();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Registering in onAttach means the launcher exists before the fragment is created, which
    // registerForActivityResult requires.
    pickerLauncher = registerForActivityResult(
            new PickerMediaContract(), result -> onPickResult(this, result));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Emptying the cache stops later lookups from returning views of the destroyed hierarchy.
    clearViews();
  }

  // Looks the view up once and keeps it in the cache until the view is destroyed
  public View findCachedView(int id) {
    View cachedView;
    // On a cache miss the view is searched in the current root.
    if ((cachedView = this.cachedViews.get(id)) == null ) {
      View root;
      if ((root = this.getView()) == null) {
        // No root yet: returns null and caches nothing.
        return null;
      }

      View view = root.findViewById(id);
      if (view == null) {
        // An id not found in the layout is not cached, so a later call searches again.
        return null;
      } else {
        this.cachedViews.put(id, cachedView = view);
      }
    }

    return cachedView;
  }



  /**
   * Maps view ids to views found by findCachedView.
   */
  public Map<Integer,View> cachedViews = new LinkedHashMap<Integer,View>();
}
