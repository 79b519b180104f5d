/*
 * Settings screen with links to feedback, the user agreement and the privacy policy, plus an
 * on/off switch for personalised ads. The switch state is read from and written to
 * AdSdkInitializer. initViews draws the switch icon from the current state and shows the switch
 * only on one channel. viewClick handles every click by view id.
 */
package com.evrizo.drawing.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.evrizo.drawing.ad.AdSdkInitializer;
import com.evrizo.drawing.base.BaseActivity;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initViews() {
        topBar.setTitle("我的");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // The icon shows the stored state when the screen opens; each later click updates the icon
        // and the flag together, so they stay in step.
        qib_user_notice.setImageResource(AdSdkInitializer.isPersonalAdsEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // Only the channel string "vivo" shows the switch; on any other channel it is GONE and so
        // cannot be clicked.
        if ("vivo".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * The listeners for this method are attached in SettingActivity_ViewBinding for four ids:
     * qib_user_notice, feedback, policy and layoutPrivacy.
     */
    @OnClick
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.feedback:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.policy:
                // 1 opens the user agreement, and 0 on the next case opens the privacy policy.
                PrivacyActivity.start(mActivity, 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(mActivity, 0);
                break;
            case R.id.qib_user_notice:
                // Each click flips the stored flag. If it is on, the icon is set to closed, the
                // flag to false and a "closed" toast is shown; if it is off, the reverse happens.
                if (AdSdkInitializer.isPersonalAdsEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkInitializer.setPersonalAdsEnabled(false);
                    Toast.makeText(mActivity, "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkInitializer.setPersonalAdsEnabled(true);
                    Toast.makeText(mActivity, "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
