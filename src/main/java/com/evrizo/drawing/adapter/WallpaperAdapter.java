/*
 * Shows wallpaper thumbnails from ImageRepository.getWallpaper(), which is read once as the
 * initial data when the adapter is built. Each String is loaded with Glide into a rounded-corner
 * image view, with no placeholder while loading.
 */
package com.evrizo.drawing.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.evrizo.drawing.util.ImageRepository;

public class WallpaperAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public WallpaperAdapter() {
        super(R.layout.item_wallpaper, ImageRepository.getWallpaper());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        QMUIRadiusImageView2 iv = helper.getView(R.id.qiv2_item);
        Glide.with(getContext()).load(item).into(iv);
    }
}
