/*
 * Takes an int extra that picks both the title and the asset file by the same index, then shows
 * that file's text under a top bar with a back button.
 */
package he.chu.yang.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.base.BaseActivity;
import he.chu.yang.util.FileUtils;

import qfn.hovpha.mijwyh.R;

/**
 * Shows one of the two documents kept in assets: 0 the privacy policy, 1 the user agreement.
 */
public class PrivacyActivity extends BaseActivity {
    private static final String[] TITLES = {"隐私政策", "用户协议"};
    /**
     * Kept parallel to TITLES: index 0 pairs the privacy title with privacy.txt, and index 1 pairs
     * the agreement title with agreement.txt.
     */
    private static final String[] FILES = {"privacy.txt", "agreement.txt"};

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void init() {
        // A missing extra falls back to 0. Callers must pass 0 or 1, since any other value indexes
        // past both arrays.
        int type = getIntent().getIntExtra("type", 0);
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle(TITLES[type]);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_content)).setText(FileUtils.readAssetFile(FILES[type]));
    }
}
