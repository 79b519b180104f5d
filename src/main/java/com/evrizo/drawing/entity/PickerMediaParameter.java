/*
 * Carries picker options between screens as a Parcelable: media type, minimum and maximum counts,
 * preselected items and a request code. Callers set them through chained setters that return the
 * same instance. The defaults pick one picture with request code 1001. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.evrizo.drawing.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置参数类.
 */
public class PickerMediaParameter implements Parcelable {
    /**
     * Intent extra keys; the contract also reads the returned selection list under PICKER_MEDIA.
     */
    public static final String PICKER_MEDIA = "PickerMediaOptions";
    public static final String PICKER_MEDIA_DATA = "PickerMedia";

    // 返回标识
    public static final int RESULT_OK = 1000;

    /**
     * Values stored in type and returned by getType.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    public static final Creator<PickerMediaParameter> CREATOR = new Creator<PickerMediaParameter>() {
        @Override
        public PickerMediaParameter createFromParcel(Parcel in) {
            return new PickerMediaParameter(in);
        }

        @Override
        public PickerMediaParameter[] newArray(int size) {
            return new PickerMediaParameter[size];
        }
    };

    // 默认值, 单选图片
    private int type = TYPE_PICTURE;
    private int min = 1;
    private int max = 1;

    // 已选择数据集合
    private final ArrayList<MediaModel> pickerData = new ArrayList<>();
    // 回调码
    private int requestCode = DEFAULT_REQUEST_CODE;
    /**
     * The requestCode field above already reads 1001 from this, because a static final constant is
     * set before any instance exists.
     */
    public static final int DEFAULT_REQUEST_CODE = 1001;

    public PickerMediaParameter() {}

    /**
     * Reads type, min, max, the list, then requestCode, matching writeToParcel; changing one order
     * without the other shifts every later value.
     */
    protected PickerMediaParameter(Parcel in) {
        type = in.readInt();
        min = in.readInt();
        max = in.readInt();
        in.readTypedList(pickerData, MediaModel.CREATOR);
        requestCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    /**
     * 最大可选数量, 默认是 1, 则为单选.
     * @param val 数量
     * @return Parameter类, 可链式使用
     */
    public PickerMediaParameter max(int val) {
        // No check against min; keeping min no larger than max is left to the caller.
        max = val;
        return this;
    }

    /**
     * 最小可选数量, 默认是 1.
     * @param val 数量
     * @return Parameter类, 可链式使用
     */
    public PickerMediaParameter min(int val) {
        min = val;
        return this;
    }

    /**
     * 设置媒体类型为图片, 默认是图片.
     * 若已经设定, 会重新覆盖为图片
     * @return Parameter类, 可链式使用
     */
    public PickerMediaParameter picture() {
        type = TYPE_PICTURE;
        return this;
    }

    /**
     * 设置媒体类型为视频
     * 若已经设定, 会重新覆盖为视频
     * @return Parameter类, 可链式使用
     */
    public PickerMediaParameter video() {
        type = TYPE_VIDEO;
        return this;
    }

    /**
     * 设置媒体类型为音频
     * 若已经设定, 会重新覆盖为音频
     * @return Parameter类, 可链式使用
     */
    public PickerMediaParameter audio() {
        type = TYPE_AUDIO;
        return this;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(min);
        dest.writeInt(max);
        dest.writeTypedList(pickerData);
        dest.writeInt(requestCode);
    }

    /**
     * 已选择数据集合
     * @param data 自定义已选数据
     * @return Parameter类, 可链式使用
     */
    public PickerMediaParameter pickerData(List<MediaModel> data) {
        // Copies the entries into the owned list, replacing any earlier selection; later changes
        // to the caller's list are not seen.
        pickerData.clear();
        pickerData.addAll(data);
        return this;
    }

    public ArrayList<MediaModel> getPickerData() {
        return pickerData;
    }

    /**
     * 设置回调码, 默认值为 1001
     * @param code 回调码
     * @return Parameter类, 可链式使用
     */
    public PickerMediaParameter requestCode(int code) {
        requestCode = code;
        return this;
    }

    public int getRequestCode() {
        return requestCode;
    }

}
