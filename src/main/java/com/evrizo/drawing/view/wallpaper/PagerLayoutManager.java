/*
 * Lays out pages with a PagerSnapHelper so scrolling settles on one page, and reports the selected
 * page to an OnPageSelectedListener. The first child attached after the manager joins a
 * RecyclerView is reported once as the initial page. After that, each time scrolling stops, the
 * snapped view is reported if its position differs from the last one reported. The listener must
 * be set before the first child attaches, because that first report calls it without a null check.
 */
package com.evrizo.drawing.view.wallpaper;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 在此文件中只用于垂直翻页
 * <p>
 */
public class PagerLayoutManager extends LinearLayoutManager implements RecyclerView.OnChildAttachStateChangeListener {
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private int currentPosition;
    private OnPageSelectedListener pageListener;
    private boolean hasInitialized;

    /**
     * Package-private; created by SlidingRecyclerView, which also supplies the listener.
     */
    PagerLayoutManager(Context context) {
        super(context);
    }

    /**
     * 设置滑动监听
     * <p>
     *
     * @param listener 滑动监听
     */
    void setPageListener(OnPageSelectedListener listener) {
        this.pageListener = listener;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        view.addOnChildAttachStateChangeListener(this);
        // Registering as a child attach listener is what triggers the initial page report. The
        // snap helper makes flings land on page boundaries.
        snapHelper.attachToRecyclerView(view);
        super.onAttachedToWindow(view);
    }

    @Override
    public void onChildViewAttachedToWindow(View childView) {
        // The flag limits the report to the first child ever attached. Children attached later
        // while scrolling are left to onScrollStateChanged.
        if (!hasInitialized) {
            hasInitialized = true;
            currentPosition = getPosition(childView);
            pageListener.onPageSelected(currentPosition, childView);
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(View childView) {
    }

    @Override
    public void onScrollStateChanged(int state) {
        // The check runs only once scrolling is idle, so the snapped view is final.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = snapHelper.findSnapView(this);
            if (view != null && pageListener != null) {
                int position = getPosition(view);
                // Settling back on the page that was already selected reports nothing.
                if (currentPosition != position) {
                    currentPosition = position;
                    pageListener.onPageSelected(currentPosition, view);
                }
            }
        }
        super.onScrollStateChanged(state);
    }
}
