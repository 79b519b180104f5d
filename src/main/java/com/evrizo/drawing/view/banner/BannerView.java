/*
 * Runs a banner of image paths in which a single ImageHolder creates and binds every page.
 * setPages hands the banner a provider that always returns that same holder, and
 * setOnItemClickListener stores the listener on it. Each bound page loads its path with Glide into
 * the image view from item_banner, and a click reports the position given at bind time.
 */
package com.evrizo.drawing.view.banner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.ghtoua.mauign.naj.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.List;

public class BannerView extends MZBannerView<String> {
    /**
     * The same holder instance is returned for every page, so the click listener set on it applies
     * to all pages.
     */
    private ImageHolder viewHolder = new BannerView.ImageHolder();

    public BannerView(@NonNull Context context) {
        super(context);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BannerView.ImageHolder getViewHolder() {
        return viewHolder;
    }

    public void setOnItemClickListener(BannerView.OnItemClickListener onItemClickListener) {
        viewHolder.setItemClickListener(onItemClickListener);
    }

    public void setPages(List<String> dataList) {
        // Passes the method reference as the holder creator, so the banner never gets a new
        // holder.
        setPages(dataList, this::getViewHolder);
    }

    public static class ImageHolder implements MZViewHolder<String> {
        private QMUIRadiusImageView2 imageView;
        private BannerView.OnItemClickListener itemClickListener;

        @SuppressLint("InflateParams")
        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
            // Stores the view that onBind will load into.
            imageView = view.findViewById(R.id.qiv2_item);
            return view;
        }

        @Override
        public void onBind(Context context, int position, String imagePath) {
            Glide.with(context)
                    .load(imagePath)
                    .into(imageView);
            // The click handler is attached only while binding. A page bound before
            // setOnItemClickListener was called gets no handler until it is bound again.
            if (itemClickListener != null) {
                imageView.setOnClickListener((v) -> onImageClicked(position, v));
            }
        }

        private void onImageClicked(int position, View v) {
            // position is the one passed to onBind for this page.
            itemClickListener.onItemClick(position);
        }

        public void setItemClickListener(BannerView.OnItemClickListener onItemClickListener) {
            this.itemClickListener = onItemClickListener;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
