/*
 * Base for the app's activities. onCreate sets the status bar style, records the activity as
 * context, plays the enter animation, sets the layout from getLayoutId, binds views with
 * ButterKnife and then calls init, while finish plays the back animation. Subclasses get a loading
 * tip dialog through showLoading and dismissTipDialog, and a hook for results with request code
 * 1025. On destroy the activity leaves EventBus if it is registered and cancels any dialog it
 * still holds.
 */
package he.chu.yang.base;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qfn.hovpha.mijwyh.R;

public abstract class BaseActivity extends QMUIActivity {
    protected Context context;
    protected BaseActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog progressDialog;

    private List<DialogInterface> mDialogs = new ArrayList<>();


    /**
     * Layout resource that onCreate sets as the content view.
     */
    protected abstract int getLayoutId();
    /**
     * Called last in onCreate, after the layout is set and the views are bound, so bound views can
     * be used here.
     */
    protected abstract void init();

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);

    }

    protected boolean isImmersiveEnabled() {
        return true;
    }

    /**
     * Hook that runs before setContentView; the default does nothing.
     */
    protected void onPreCreate(){

    }

    /** 加载动画 */
    protected void showLoading(String msg) {
        // Only the newest tip dialog is kept, and that is the one dismissTipDialog closes; an
        // earlier one still showing is closed first.
        dismissTipDialog();
        tipDialog = null;
        QMUITipDialog.Builder builder = new QMUITipDialog.Builder(this);
        builder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        builder.setTipWord(msg);
        tipDialog = builder.create();
        tipDialog.show();
    }

    /** 销毁加载动画*/
    protected void dismissTipDialog() {
        if (tipDialog != null) {
            tipDialog.dismiss();
        }
    }

    protected void onSystemPermissionBack(){
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 reaches onSystemPermissionBack; every other result goes to the
        // superclass alone.
        if (requestCode == 1025) {
            onSystemPermissionBack();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isImmersiveEnabled()) {
            QMUIStatusBarHelper.translucent(this);
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        }
        context = this;
        activity = this;
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        onPreCreate();
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }

    }

}
