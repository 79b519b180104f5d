/*
 * Binds media items to a thumbnail, a checkbox and a duration label, and tracks which items the
 * user has selected. The adapter registers itself as its own item click listener. Each click
 * toggles the item in the selection list, then refreshes the clicked row so convert redraws its
 * checkbox from that list. With a maximum of one, a new pick replaces the old one and refreshes
 * the old row too; otherwise clicks at the limit are refused and reported through the optional
 * limit listener. getSelectedItems returns the live list, not a copy.
 */
package com.evrizo.drawing.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.evrizo.drawing.entity.MediaModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体选择适配器.
 */
public class PickerMediaAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> implements OnItemClickListener {
    // 选中数据集合
    private final ArrayList<MediaModel> selectedItems = new ArrayList<>();
    // 最大选择数量, 为1即为单选模式
    private final int maxSelection;

    public PickerMediaAdapter(List<MediaModel> data, int maxSelection) {
        super(R.layout.item_picker_media, data);
        // 设置点击事件
        setOnItemClickListener(this);
        this.maxSelection = maxSelection;
    }

    /**
     * Preloads an existing selection; later checks use contains and remove, so a preloaded item
     * matches a row only if MediaModel's equals says so.
     */
    public PickerMediaAdapter(List<MediaModel> data, int maxSelection, ArrayList<MediaModel> pickerMediaData) {
        super(R.layout.item_picker_media, data);
        // 设置点击事件
        setOnItemClickListener(this);
        this.maxSelection = maxSelection;
        // 将自定义数据赋值给内部集合
        selectedItems.clear();
        // pickerMediaData must not be null, since ArrayList.addAll throws on a null collection.
        selectedItems.addAll(pickerMediaData);
    }

    /**
     * 绑定子项数据
     */
    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        // 预览图
        QMUIRadiusImageView2 imageView = helper.getView(R.id.qiv2_item);
        // Flag 1 gets the fixed audio icon centred inside the frame; every other flag loads its
        // path through Glide, cropped to fill.
        if (item.getFlag() == 1) {
            // 音频显示默认图片
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setImageResource(R.drawable.icon_audio);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Glide.with(getContext()).load(item.getPath()).into(imageView);
        }
        // 选中图标
        CheckBox selectImage =  helper.getView(R.id.cb_item);
        selectImage.clearFocus();
        // Rows are recycled, so the checked state is set again from the selection list on every
        // bind rather than kept in the view.
        selectImage.setChecked(selectedItems.contains(item));
        // 时长显示
        TextView duration = helper.getView(R.id.tv_item);
        // Only flag 0 hides the duration; flag 1 and any other value show it.
        if (item.getFlag() == 0) {
            duration.setVisibility(View.GONE);
        } else {
            duration.setVisibility(View.VISIBLE);
            duration.setText(item.getDuration());
        }
    }

    /**
     * 获取已选好数据.
     * @return 已选数据
     */
    public ArrayList<MediaModel> getSelectedItems() {
        return selectedItems;
    }

    /**
     * 选择超限回调
     */
    public interface OnSelectionLimitListener {
        void onSelectionLimitReached();
    }

    private OnSelectionLimitListener selectionLimitListener;

    /**
     * 实现选择超限回调
     * @param listener 回调
     */
    public void setSelectionLimitListener(OnSelectionLimitListener listener) {
        this.selectionLimitListener = listener;
    }

    /**
     * 子项点击事件
     * @param adapter 适配器
     * @param view 视图
     * @param position 位置
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // 获取当前图库数据
        MediaModel item = getItem(position);
        // 选中与取消的处理
        if (selectedItems.contains(item)) {
            selectedItems.remove(item);
        } else {
            // 单选, 如果已有选中数据, 先清空选择项再选择新项
            if (maxSelection == 1 && selectedItems.size() == maxSelection) {
                // 记录之前选中的某一项, 并清空
                int previousPosition = getItemPosition(selectedItems.get(0));
                selectedItems.clear();
                notifyItemChanged(previousPosition);
            }
            else if (selectedItems.size() == maxSelection) {
                // 达到选择上限，调用回调方法
                if (selectionLimitListener != null) {
                    selectionLimitListener.onSelectionLimitReached();
                }
                return;
            }
            // 可以添加选择项
            selectedItems.add(item);
        }
        // Only the clicked row is redrawn; in single mode the previous row was already refreshed
        // above.
        notifyItemChanged(position);
    }

}
