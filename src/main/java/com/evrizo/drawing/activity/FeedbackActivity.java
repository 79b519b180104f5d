/*
 * Feedback form: the submit button checks the text box, then either shows a tip or thanks the user
 * with a toast and closes.
 */
package com.evrizo.drawing.activity;

import android.widget.EditText;

import com.evrizo.drawing.base.BaseActivity;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("意见反馈");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        EditText etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // The text is trimmed first, so input of only spaces counts as empty and keeps the
            // screen open.
            if (etFeedback.getText().toString().trim().isEmpty()) {
                showTip(v, "请输入反馈内容！");
            } else {
                showToast("感谢您的反馈~");
                finish();
            }
        });
    }
}
