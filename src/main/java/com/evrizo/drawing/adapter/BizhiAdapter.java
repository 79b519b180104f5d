/*
 * Shows one image per row by loading each String item with Glide. The launcher icon stands in as a
 * placeholder until each load finishes.
 */
package com.evrizo.drawing.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;

public class BizhiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public BizhiAdapter() {
        super(R.layout.item_bizhi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
    }
}
