/*
 * Free drawing screen, launched for a result with DoodleParams. It draws on a white bitmap the
 * size of the display and applies the brush size and color from the params. The save listener
 * writes the image on a worker thread, records a ProductModel, and returns the saved path to the
 * caller.
 */
package com.evrizo.drawing.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import cn.hzw.doodle.DoodleColor;
import cn.hzw.doodle.DoodleParams;
import cn.hzw.doodle.IDoodleListener;
import cn.hzw.doodle.core.IDoodle;

import com.evrizo.drawing.App;
import com.evrizo.drawing.base.BaseActivity;
import com.evrizo.drawing.entity.ProductModel;
import com.evrizo.drawing.view.CustomDoodleView;
import com.ghtoua.mauign.naj.R;
import com.melrivel.pickmedialib.util.MediaUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DoodleActivityTwo extends BaseActivity {

    /**
     * On RESULT_OK, callers read the saved file from the "path" extra in onActivityResult.
     */
    public static void startForResult(Activity activity, DoodleParams params, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DoodleActivityTwo.class).putExtra("params", params), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doodle_two;
    }

    @Override
    protected void initViews() {
        DoodleParams params = (DoodleParams) getIntent().getSerializableExtra("params");
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Sized in display pixels, and ARGB_8888 uses 4 bytes per pixel, so 1080 x 2340 needs
        // about 10 MB.
        Bitmap canvas = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
        canvas.eraseColor(Color.WHITE);
        CustomDoodleView doodleView = new CustomDoodleView(this, canvas, new IDoodleListener() {
            @Override
            public void onReady(IDoodle doodle) {
            }

            @Override
            public void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback) {
                showLoading("正在保存...");
                // saveBitmap runs off the main thread; every dialog, toast and result call goes
                // back through runOnUiThread.
                new Thread(() -> {
                    String path;
                    // Only RuntimeException is caught. On it the loading dialog closes, a failure
                    // toast shows, and the activity stays open.
                    try {
                        path = MediaUtils.saveBitmap(mContext, bitmap, App.getContext().getSavePath());
                    } catch (RuntimeException e) {
                        runOnUiThread(() -> {
                            hideLoading();
                            showToast("保存失败！");
                        });
                        return;
                    }
                    runOnUiThread(() -> {
                        hideLoading();
                        // The record is written on the main thread after the file exists, so img
                        // holds the path that saveBitmap returned.
                        ProductModel model = new ProductModel();
                        model.img = path;
                        model.save();
                        showToast("保存成功~");
                        setResult(RESULT_OK, new Intent().putExtra("path", path));
                        finish();
                    });
                }).start();
            }
        });
        doodleView.setSize(params.paintUnitSize);
        doodleView.setColor(new DoodleColor(params.paintColor));
        ((FrameLayout) findViewById(R.id.fl_content)).addView(doodleView);
        QMUITopBarLayout topbar = findViewById(R.id.topbar);
        topbar.setTitle("自由画板");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.qib_sure).setOnClickListener(v -> doodleView.save());
    }
}
