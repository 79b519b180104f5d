/*
 * Shows a list of color cells, painting each row's view with its ColorModel's mColor as the
 * background color.
 */
package com.evrizo.drawing.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.entity.ColorModel;

public class PixelAdapter extends BaseQuickAdapter<ColorModel, BaseViewHolder> {
    public PixelAdapter() {
        super(R.layout.item_piexl);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ColorModel item) {
        helper.setBackgroundColor(R.id.iv, item.mColor);
    }

}
