/*
 * Base for adapters that highlight one row by its index; subclasses compare against
 * selectedPosition in convert, and setSelectedPosition moves the highlight.
 */
package com.evrizo.drawing.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 一个RecyclerView中需要有一项被选中，并且这个被选中就根据RecyclerView的位置来定
 */

public abstract class BaseCheckPositionAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    protected int selectedPosition;

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public BaseCheckPositionAdapter(int layoutResId, @Nullable List<T> data) {
        super(layoutResId, data);
    }

    /**
     * Returns false without redrawing when the index is outside 0..getItemCount()-1 or equals the
     * current one. Otherwise it stores the new index and rebinds only the old and new rows; for
     * example, moving from 2 to 5 stores 5 and redraws rows 2 and 5.
     */
    public boolean setSelectedPosition(int selectedPosition) {
        if (selectedPosition >= getItemCount() || selectedPosition < 0)
            return false;

        final int lastSelectionPosition = this.selectedPosition;
        if (lastSelectionPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;

            notifyItemChanged(lastSelectionPosition);
            notifyItemChanged(this.selectedPosition);

            return true;
        }
        return false;
    }
}
