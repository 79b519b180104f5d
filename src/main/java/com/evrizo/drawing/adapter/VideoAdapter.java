/*
 * Lighter VideoModel row than Tab3Adapter: it binds only the cover image, loaded with Glide behind
 * the same placeholder, and the title; duration and date are not shown.
 */
package com.evrizo.drawing.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.entity.VideoModel;

public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_video);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoModel item) {
        Glide.with(getContext()).load(item.getImg()).placeholder(R.mipmap.tab3_default).into((ImageView) helper.findView(R.id.img));
        helper.setText(R.id.title, item.getTitle());
    }
}
