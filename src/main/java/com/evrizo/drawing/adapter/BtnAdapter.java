/*
 * Shows text items and marks the one at selectedPosition as selected; changing the index rebinds
 * every row.
 */
package com.evrizo.drawing.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;

public class BtnAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition;

    public BtnAdapter() {
        super(R.layout.item_btn);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        helper.setText(R.id.tv, item);
        // The row's index comes from looking the text up in the data, not from the holder's own
        // position.
        helper.getView(R.id.tv).setSelected(getItemPosition(item) == selectedPosition);
    }

    /**
     * No range check is done: any index is stored, and one outside the list leaves no row
     * selected.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
