/*
 * Common base for the app's activities. onCreate sets the layout from getLayoutId, binds
 * ButterKnife, picks the status bar mode, then calls initViews and then loadData, so subclasses
 * can use bound views in initViews. It also keeps one loading dialog at a time and shows short tip
 * dialogs that close themselves.
 */
package com.evrizo.drawing.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    /**
     * Holds only the dialog from the latest showLoading; null while none is showing.
     */
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        setContentView(getLayoutId());
        // Must follow setContentView, because binding looks up views in the content just set.
        ButterKnife.bind(this);
        if (isLightStatusBar()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        initViews();
        // Runs after initViews, so data loading can rely on the views being set up.
        loadData();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected void loadData() {
    }

    /**
     * Subclasses return false to get the dark status bar mode.
     */
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * Override point for back handling; calling super keeps the default behavior of popping the
     * back stack or finishing.
     */
    protected void handleBackPress() {
        super.onBackPressed();
    }

    public void showLoading(String msg) {
        // Closes any earlier dialog first, so repeated calls do not leave an untracked one on
        // screen.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this).setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).setTipWord(msg).create();
        loadingDialog.show();
    }

    public void hideLoading() {
        // A second call finds null and does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showTip(View anchor, String msg) {
        showTip(anchor, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    public void showSuccessTip(View anchor, String msg) {
        showTip(anchor, msg, QMUITipDialog.Builder.ICON_TYPE_SUCCESS);
    }

    public void showFailureTip(View anchor, String msg) {
        showTip(anchor, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    private void showTip(View anchor, String msg, int iconType) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType).setTipWord(msg).create();
        dialog.show();
        // The anchor view only schedules the dismissal, 1500 ms after the dialog is shown.
        anchor.postDelayed(dialog::dismiss, 1500);
    }
}
