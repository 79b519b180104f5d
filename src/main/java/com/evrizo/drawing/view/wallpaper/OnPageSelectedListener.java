package com.evrizo.drawing.view.wallpaper;

import android.view.View;

/**
 * 选页时触发的方法
 * <p>
 */
public interface OnPageSelectedListener {
    /**
     * 选页时触发的方法
     *
     * @param position 选择的位置
     * @param view     正被选中的View
     */
    void onPageSelected(int position, View view);
}
