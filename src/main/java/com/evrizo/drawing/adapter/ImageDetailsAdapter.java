/*
 * Sliding adapter for zoomable images: setItems replaces the URL list, and onBindViewHolder loads
 * each URL into a PhotoView with Glide. onPageSelected records the URL at the given position and
 * forwards it to the listener. getSelectedItem returns that last recorded URL, which stays null
 * until the first page selection and is not cleared by setItems.
 */
package com.evrizo.drawing.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ghtoua.mauign.naj.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.evrizo.drawing.view.wallpaper.BaseSlidingAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsAdapter extends BaseSlidingAdapter<ImageDetailsAdapter.ViewHolder> {
    public interface OnImageSelectListener {
        void onImageSelected(String url);
    }

    // A list to hold the image URLs
    private final List<String> items;
    private final Context context;
    /**
     * Optional; while it is null, page selections are still recorded but not reported.
     */
    private OnImageSelectListener listener;
    //当前选择的Item
    private String selectedItem;

    public ImageDetailsAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public void onPageSelected(int position, View layout) {
        // Throws IndexOutOfBoundsException if position is not below items.size().
        selectedItem = items.get(position);
        if (listener != null) {
            listener.onImageSelected(selectedItem);
        }
    }

    public String getSelectedItem() {
        return selectedItem;
    }

    // A custom ViewHolder to hold the views for each item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public PhotoView photoView;

        ViewHolder(View itemView) {
            super(itemView);
            photoView = itemView.findViewById(R.id.photo_view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Use Glide to load the image into a PhotoView
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // DATA caching keeps the downloaded source on disk, so revisiting a page decodes from the
        // cache instead of fetching the image again.
        Glide.with(context)
                .load(items.get(position))
                .apply(options)
                .into(holder.photoView);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_image_details, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen; a null argument throws when addAll runs.
     */
    public void setItems(List<String> items) {
        // 清空旧数据并添加新数据
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(OnImageSelectListener listener) {
        this.listener = listener;
    }

}
