/*
 * Binds VideoModel rows: a cover image loaded through Glide behind a dedicated placeholder, plus
 * the title, the duration text and a date.
 */
package com.evrizo.drawing.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.entity.VideoModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Tab3Adapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public Tab3Adapter() {
        super(R.layout.item_tab3);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.tab3_default).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
        helper.setText(R.id.duration, item.getDuration());
        // The date is the current date at bind time, formatted as yyyy/MM/dd, not a value taken
        // from the item.
        helper.setText(R.id.time, new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA).format(new Date()));
    }
}
