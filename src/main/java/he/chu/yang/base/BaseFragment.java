/*
 * Base for the app's fragments. onCreateView inflates the layout from getLayoutId, binds
 * ButterKnife to it and calls onViewInflated, and onViewCreated calls onFirstShow once per
 * fragment instance. showDelayedTip shows an info tip dialog that closes itself after one second.
 * On destroy the fragment leaves EventBus if it is registered and cancels any dialog it still
 * holds.
 */
package he.chu.yang.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends QMUIFragment {

    /**
     * Set to false after the first onViewCreated, so a recreated view does not run onFirstShow
     * again.
     */
    private boolean firstShow = true;
    private QMUITipDialog tipDialog;

    private QMUITipDialog progressDialog;


    protected FragmentActivity activity;

    private List<DialogInterface> mDialogs = new ArrayList<>();

    protected abstract int getLayoutId();


    private void dismissTipDialog(QMUITipDialog tipDialog) {
        // The isShowing check skips a tip that is already closed, for example one cancelled by
        // onDestroy before the delayed dismissal runs.
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }


    @Override
    protected View onCreateView() {
        activity = getActivity();
        // Inflated with no parent, so the layout params written on the root element in the XML are
        // not applied.
        View root = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this,root);
        onViewInflated();
        return root;
    }


    /**
     * 每次在 {@link #onCreateView} 布局文件加载以后，紧接着就会调用这个方法，
     */
    protected void onViewInflated() {

    }

    @Override
    protected void onViewCreated(@NonNull View view) {
        super.onViewCreated(view);
        if (firstShow) {
            onFirstShow();
            firstShow = false;
        }
    }

    protected void onFirstShow() {

    }

    protected void showDelayedTip(View view, String msg) {

        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(getActivity());
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
        // The tip is kept in a final local so the delayed dismissal closes this tip, even if a
        // later call has replaced tipDialog.
        final QMUITipDialog tip = tipDialog;
        // Each tip closes 1000 ms after it was shown, through the view's message queue.
        view.postDelayed(() -> dismissTipDialog(tip), 1000);
    }

    protected void onSystemPermissionBack(){
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }


    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
