/*
 * Image picker over drawable resource ids where nothing is selected at first; the row at
 * selectedPosition shows a marker view.
 */
package com.evrizo.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;

import java.util.List;

public class ModelAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {
    public ModelAdapter(List<Integer> images) {
        super(R.layout.item_model, images);
        // -1 means no selection, so no row matches until setSelectedPosition is called.
        selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.iv_item, item);
        helper.setVisible(R.id.v_item, getItemPosition(item) == selectedPosition);
    }
}
