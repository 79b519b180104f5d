/*
 * Lets the user paint a 20-column pixel grid by picking a color from a horizontal palette and
 * tapping cells, then save the grid as an image. selectedColor is the state shared by the two
 * lists: palette taps change it, and cell taps write it into the tapped cell's ColorModel. Saving
 * asks for storage permission, captures the grid view as a bitmap, writes it to the app's save
 * path and closes the screen on success.
 */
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

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.recycler_graffiti_color)
    RecyclerView recycler_color;
    /**
     * Starts as the first graffiti color, so cell taps can paint before any palette tap.
     */
    private int selectedColor;

    private void initColorList() {
        GraffitiColorAdapter adapter = new GraffitiColorAdapter();
        recycler_color.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        recycler_color.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onColorClick(adapter, adapter1, view, position));
    }

    private void initPixelGrid() {
        PixelAdapter adapter = new PixelAdapter();
        list.setLayoutManager(new GridLayoutManager(mActivity, 20));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> onPixelClick(adapter, adapter1, view, position));
        adapter.setList(ColorModel.getGridCells());
    }

    private void onSaveClick(View v) {
        PermissionHelper.requestPermission(mActivity, "保存图片", new PermissionHelper.PermissionListener() {
            @Override
            public void onGranted() {
                saveImage();
            }

            // A denied permission does nothing; the user stays on the grid and can tap save again.
            @Override
            public void onDenied() {
            }
        }, "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onColorClick(GraffitiColorAdapter adapter, BaseQuickAdapter adapter1, View v, int position) {
        // The color changes only when the adapter reports that the new selection was accepted.
        if (adapter.setSelectedPosition(position)) {
            selectedColor = adapter.getItem(position);
        }
    }

    private void onPixelClick(PixelAdapter adapter, BaseQuickAdapter adapter1, View v, int position) {
        ColorModel item = adapter.getItem(position);
        // Changing the cell's model and refreshing only that position redraws one cell rather than
        // the whole grid.
        item.mColor = selectedColor;
        adapter.notifyItemChanged(position);
    }

    private void saveImage(){
        // The image is whatever the grid view currently draws, so its size follows the view on
        // screen.
        Bitmap bitmap = BitmapBlurHelper.captureView(list);
        String path;
        try {
            // A RuntimeException while saving shows a failure toast and leaves the screen open
            // with the drawing intact.
            path = MediaUtils.saveBitmap(mActivity, bitmap, com.evrizo.drawing.App.getContext().getSavePath());
        } catch (RuntimeException e) {
            showToast("保存失败");
            return;
        }
        MediaUtils.refreshGallery(mActivity, path);
        showToast("保存成功");
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pixeart;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("像素画");
        View save = topbar.addLeftTextButton("保存", R.id.top_bar_left_text);
        save.setOnClickListener(view -> onSaveClick(view));
        topbar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(view));
        selectedColor = ImageRepository.getGraffitiColors().get(0);
        initPixelGrid();
        initColorList();
    }
}
