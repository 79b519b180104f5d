/*
 * Holds one picker session's outcome: the request code fixed at construction and a copy of the
 * chosen items. isPicker turns true only after addData, so a result that never received data
 * reports false.
 */
package com.evrizo.drawing.entity;

import java.util.ArrayList;

/**
 * 返回结果类.
 */
public class PickerMediaResutl {
    // 结果集合
    private final ArrayList<MediaModel> resultData = new ArrayList<>();
    // 是否有数据选择
    private boolean isPicker = false;
    // 回调码
    private final int requestCode;

    public PickerMediaResutl(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * 添加结果.
     * @param data 已选择数据集合
     */
    public void addData(ArrayList<MediaModel> data) {
        // Each call replaces earlier data; the flag stays true even if the passed list is empty.
        isPicker = true;
        resultData.clear();
        resultData.addAll(data);
    }

    /**
     * 获取已选择数据.
     * @return 所有已选择的数据
     */
    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    /**
     * 是否有数据.
     * @return true为有选择数据, false为无选择, 即为空数据
     */
    public boolean isPicker() {
        return isPicker;
    }

    public int getRequestCode() {
        return requestCode;
    }

}
