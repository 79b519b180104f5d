package com.evrizo.drawing.activity;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.melrivel.pickmedialib.util.MediaUtils;
import com.melrivel.pickmedialib.util.permission.PermissionHelper;
import com.evrizo.drawing.util.BitmapBlurHelper;
import com.evrizo.drawing.util.ImageRepository;
import com.evrizo.drawing.ad.AdActivity;
import com.evrizo.drawing.adapter.GraffitiColorAdapter;
import com.evrizo.drawing.adapter.PixelAdapter;
import com.evrizo.drawing.entity.ColorModel;

public class PixelArtActivity extends AdActivity {

    @BindView
    RecyclerView list;
    @BindView
    QMUITopBarLayout topbar;
    @BindView
    RecyclerView recycler_color;
    private int selectedColor;

    private void initColorList() {
        GraffitiColorAdapter adapter = new GraffitiColorAdapter();
        recycler_color.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        recycler_color.setAdapter(adapter);
        adapter.Z((adapter1, view, position) -> onColorClick(adapter, adapter1, view, position));
    }

    private void initPixelGrid() {
        PixelAdapter adapter = new PixelAdapter();
        list.setLayoutManager(new GridLayoutManager(activity, 20));
        list.setAdapter(adapter);
        adapter.Z((adapter1, view, position) -> onPixelClick(adapter, adapter1, view, position));
        adapter.V(ColorModel.getCount());
    }

    private void onSaveClick(View v) {
        PermissionHelper.requestPermission(activity, "保存图片", new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                saveImage();
            }

            @Override
            public void onDenied() {
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onColorClick(GraffitiColorAdapter adapter, BaseQuickAdapter adapter1, View v, int position) {
        if (adapter.setSelectedPosition(position)) {
            selectedColor = adapter.getItem(position);
        }
    }

    private void onPixelClick(PixelAdapter adapter, BaseQuickAdapter adapter1, View v, int position) {
        ColorModel item = adapter.getItem(position);
        item.mColor = selectedColor;
        adapter.notifyItemChanged(position);
    }

    private void saveImage(){
        Bitmap bitmap = BitmapBlurHelper.captureView(list);
        String path = BitmapBlurHelper.saveBitmap(activity,bitmap);
        MediaUtils.refreshGallery(activity, path);
        showMessage("保存成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pixeart;
    }

    @Override
    protected void initViews() {
        topbar.p("像素画");
        View save = topbar.n("保存", R.id.top_bar_left_text);
        save.setOnClickListener(view -> onSaveClick(view));
        topbar.j().setOnClickListener(view -> onBackClick(view));
        selectedColor = (Integer) ImageRepository.getColors().get(0);
        initPixelGrid();
        initColorList();
    }
}
