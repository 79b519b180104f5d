/*
 * Preview strip used inside each Tab2Adapter row: each String is loaded as an image with Glide,
 * and tapping an image passes that same string to clickListener.
 */
package com.evrizo.drawing.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.util.CategoryListener;

public class Tab2SubAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private CategoryListener clickListener;

    public Tab2SubAdapter() {
        super(R.layout.tab2_item_sub);
    }

    /**
     * Does nothing when no listener is set; the listener is read at click time, not at bind time.
     */
    private void onImageClicked(String item, View view) {
        if (clickListener != null) {
            clickListener.onImageClick(item);
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        Glide.with(getContext()).load(item).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        helper.getView(R.id.img).setOnClickListener(view -> onImageClicked(item, view));
    }

    /**
     * Returns this so the call can be chained.
     */
    public Tab2SubAdapter setClickListener(CategoryListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }
}
