/*
 * Collects a feedback message and, when it is not blank, hands it to the system share chooser as
 * plain text with the app name in the subject. The app itself sends nothing.
 */
package he.chu.yang.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import he.chu.yang.base.BaseActivity;

import qfn.hovpha.mijwyh.R;

/**
 * Feedback screen: the text is handed to the system's send chooser.
 */
public class AdviceActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advice;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText advice = findViewById(R.id.et_advice);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The text is trimmed first, so input of only spaces counts as empty and gets the
            // prompt toast instead of a chooser.
            String text = advice.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {
                Toast.makeText(this, "请输入您的意见或建议", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " 意见反馈");
            send.putExtra(Intent.EXTRA_TEXT, text);
            // Wrapping the intent in a chooser lets the user pick the sending app each time.
            startActivity(Intent.createChooser(send, "发送反馈"));
        });
    }
}
