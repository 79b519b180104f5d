package com.evrizo.drawing.view.wallpaper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 滑动适配器需要实现的功能
 * <p>
 */
public abstract class BaseSlidingAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements OnPageSelectedListener {
}
