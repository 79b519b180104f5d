/*
 * Full-screen image view for the URL in the "url" extra, which Glide loads. The download button
 * asks for storage permission, then saves the file into App's download folder, skipping names
 * already there.
 */
package com.evrizo.drawing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.evrizo.drawing.App;
import com.evrizo.drawing.base.BaseActivity;
import com.ghtoua.mauign.naj.R;
import com.melrivel.pickmedialib.util.MediaUtils;
import com.melrivel.pickmedialib.util.permission.PermissionHelper;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.rxjava.rxlife.RxLife;

import java.io.File;

import rxhttp.wrapper.param.RxHttp;

public class ImgDetailActivity extends BaseActivity {

    /**
     * ButterKnife binds these in BaseActivity.onCreate before initViews runs, so they are set when
     * initViews uses them.
     */
    @BindView(R.id.rvImage)
    ImageView rvImage;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.ivDownload)
    QMUIAlphaImageButton ivDownload;

    private String url;

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, ImgDetailActivity.class).putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_img_detail;
    }

    @Override
    protected void initViews() {
        url = getIntent().getStringExtra("url");
        Glide.with(this).load(url).into(rvImage);
        back.setOnClickListener(v -> finish());
        ivDownload.setOnClickListener(v -> PermissionHelper.requestPermission(this, "保存图片",
                this::download, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    }

    /**
     * Passed to PermissionHelper as the action to run for the storage permission.
     */
    private void download() {
        // substring keeps the leading slash, which joins folder and file name: a url ending in
        // "/img/cat.jpg" gives "<download folder>/cat.jpg". The url needs a slash; otherwise
        // lastIndexOf returns -1 and substring throws.
        String path = App.getContext().getDownloadPath() + url.substring(url.lastIndexOf("/"));
        // A file with the same name counts as downloaded, even if it came from another URL with
        // the same last segment.
        if (new File(path).exists()) {
            showSuccessTip(back, "已下载！");
            return;
        }
        showLoading("正在下载...");
        // RxLife.toMain delivers both callbacks on the main thread and ties the request to this
        // activity's lifecycle.
        RxHttp.get(url).asDownload(path).to(RxLife.toMain(this)).subscribe(p -> {
            hideLoading();
            showSuccessTip(back, "下载成功~");
            // Registers the saved file so the gallery can list it.
            MediaUtils.refreshGallery(mActivity, path);
        }, e -> {
            hideLoading();
            e.printStackTrace();
            showFailureTip(back, "下载失败！");
        });
    }
}
