/*
 * Entry screen that asks for privacy consent before LauncherActivity opens. PrivacyDialogHelper
 * decides whether the dialog is needed and reports the user's choice through the callback.
 * Agreeing opens LauncherActivity, and disagreeing just closes this screen.
 */
package com.evrizo.drawing.activity;

import android.content.Intent;

import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.base.BaseActivity;
import com.evrizo.drawing.view.PrivacyDialogHelper;

public class StartActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initViews() {
        // false means no privacy dialog was needed, so go straight on
        boolean shown = PrivacyDialogHelper.showIfFirstLaunch(this, new PrivacyDialogHelper.PrivacyDialogCallback() {
            @Override
            public void onAgree() {
                startActivity(new Intent(StartActivity.this, LauncherActivity.class));
                // Finishing here means that back from LauncherActivity does not return to this
                // start screen.
                finish();
            }

            @Override
            public void onDisagree() {
                finish();
            }
        });
        if (!shown) {
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }
}
