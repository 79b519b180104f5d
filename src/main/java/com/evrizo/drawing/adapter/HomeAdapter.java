/*
 * Binds BzModel cards with the image from item.img loaded through Glide, a type label with a fixed
 * suffix appended, the tags text, and a date.
 */
package com.evrizo.drawing.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.entity.BzModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeAdapter extends BaseQuickAdapter<BzModel, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_bizhi);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, BzModel item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.type, item.type + "壁纸");
        helper.setText(R.id.tags, item.tags);
        // The date shown is the current date when the row is bound, in yyyy/MM/dd form, not a
        // field of the item; a new formatter is built on every bind.
        helper.setText(R.id.time, new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date()));
    }
}
