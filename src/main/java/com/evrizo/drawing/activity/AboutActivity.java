/*
 * About screen: a titled top bar with a back button, the app name resource, and the version name
 * read from this package's PackageInfo.
 */
package com.evrizo.drawing.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.evrizo.drawing.base.BaseActivity;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initViews() {
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("关于我们");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        // getPackageInfo declares the checked NameNotFoundException; if it is thrown, the stack
        // trace is printed and the version text stays as the layout set it.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
