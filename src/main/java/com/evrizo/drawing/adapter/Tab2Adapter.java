/*
 * Each Tab2Model row is a category section with a cover image, a title, a horizontal strip of
 * preview images built with a nested Tab2SubAdapter, and a more button. Clicks on the cover or on
 * any preview image reach itemListener as a URL. The more button reaches moreListener as the row's
 * index. Both listeners are read at click time, so setting them after binding still takes effect.
 */
package com.evrizo.drawing.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.util.CategoryListener;
import com.evrizo.drawing.util.ImageSelectListener;
import com.evrizo.drawing.entity.Tab2Model;

public class Tab2Adapter extends BaseQuickAdapter<Tab2Model, BaseViewHolder> {

    private CategoryListener itemListener;
    private ImageSelectListener moreListener;

    public Tab2Adapter() {
        super(R.layout.tab2_item);
    }

    private void onImageClicked(Tab2Model item, View view) {
        if (itemListener != null) {
            itemListener.onImageClick(item.img);
        }
    }

    private void onMoreClicked(Tab2Model item, View view) {
        if (moreListener != null) {
            // The index is looked up from the item at click time, so it reflects the current list
            // after any insertions or removals.
            moreListener.onPositionClick(getItemPosition(item));
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, Tab2Model item) {
        Glide.with(getContext()).load(item.img).placeholder(R.mipmap.ic_launcher).into((ImageView) helper.findView(R.id.img));
        helper.getView(R.id.img).setOnClickListener(view -> onImageClicked(item, view));
        helper.setText(R.id.title, item.title);
        RecyclerView rv = helper.getView(R.id.list);
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // drops the previous section's strip entirely.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        rv.setLayoutManager(linearLayoutManager);
        Tab2SubAdapter imageAdapter = new Tab2SubAdapter();
        rv.setAdapter(imageAdapter);
        imageAdapter.setClickListener(new CategoryListener() {
            @Override
            public void onImageClick(String url) {
                if (itemListener != null)
                    itemListener.onImageClick(url);
            }
        });
        imageAdapter.setList(item.previewImages);
        helper.getView(R.id.more).setOnClickListener(view -> onMoreClicked(item, view));
    }

    /**
     * Returns this so the two setters can be chained.
     */
    public Tab2Adapter setItemListener(CategoryListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public Tab2Adapter setMoreListener(ImageSelectListener moreListener) {
        this.moreListener = moreListener;
        return this;
    }
}
