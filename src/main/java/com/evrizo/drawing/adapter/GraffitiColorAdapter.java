/*
 * Color picker rows: each Integer from ImageRepository.getGraffitiColors() paints one item's
 * background, and the item at the selected index shows an extra marker view.
 */
package com.evrizo.drawing.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.evrizo.drawing.util.ImageRepository;

public class GraffitiColorAdapter extends BaseCheckPositionAdapter<Integer, BaseViewHolder> {

    public GraffitiColorAdapter() {
        super(R.layout.item_graffiti_color, ImageRepository.getGraffitiColors());
        // The first color starts out selected.
        selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setBackgroundColor(R.id.v_item, item);
        helper.setVisible(R.id.qiv2_item, getItemPosition(item) == selectedPosition);
    }
}
