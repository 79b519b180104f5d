/*
 * Builds the settings screen. initView shows a banner ad in fl, sets the title and makes the
 * personalized-ads icon match AdSdkInitializer's current flag. It shows that icon only for three
 * channel strings and fills the record number when AdConfig has one. Each tap that reaches
 * viewClick either flips that flag, keeping the icon, the SDK state and the toast in step, or
 * opens another screen.
 */
package com.evrizo.drawing.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.evrizo.drawing.activity.AboutActivity;
import com.evrizo.drawing.activity.FeedbackActivity;
import com.evrizo.drawing.activity.PrivacyActivity;
import com.evrizo.drawing.ad.AdFragment;
import com.evrizo.drawing.ad.AdConfig;
import com.evrizo.drawing.ad.AdSdkInitializer;

public class SettingFragment extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;
    @BindView(R.id.fl)
    FrameLayout fl;
    @BindView(R.id.tvRecordNumber)
    TextView tvRecordNumber;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void initView() {
        showBannerAd(fl);
        topBar.setTitle("我的");
        // The icon is chosen from the stored flag each time the view is built, so reopening the
        // screen shows the last toggled state.
        qib_user_notice.setImageResource(AdSdkInitializer.isPersonalAdsEnabled() ? R.mipmap.icon_set_notice_open : R.mipmap.icon_set_notice_close);
        // The personalized recommendation switch is only shown on some channels
        qib_user_notice.setVisibility("vivo".equals(getString(R.string.channel)) ||
                "xiaomi".equals(getString(R.string.channel)) ||
                "baidu".equals(getString(R.string.channel)) ? View.VISIBLE : View.GONE);
        // When the record string is null or empty, the TextView keeps whatever text the layout
        // gives it.
        if (!TextUtils.isEmpty(AdConfig.icpRecord))
            tvRecordNumber.setText(AdConfig.icpRecord);
    }

    @OnClick
    public void viewClick(View view) {
        Intent intent;
        // Only the five ids given click listeners by the binding reach this switch; any other id
        // matches no case and nothing happens.
        switch (view.getId()) {
            case R.id.qib_user_notice:
                // Each tap inverts the flag read here. For example, with ads enabled a tap shows
                // the close icon, stores false and shows the "closed" toast.
                if (AdSdkInitializer.isPersonalAdsEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdSdkInitializer.setPersonalAdsEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdSdkInitializer.setPersonalAdsEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                break;
            // PrivacyActivity gets an int selector: policy opens it with 1 and layoutPrivacy with
            // 0.
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                break;
            case R.id.layoutPrivacy:
                PrivacyActivity.start(getContext(), 0);
                break;
            case R.id.feedback: // 意见反馈
                intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.layoutAbout:// 关于我们
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
        }
    }

}
