/*
 * Hosts a paging RecyclerView on top of a hint TextView and adds a rubber-band pull at both ends
 * of the list. A vertical drag that the list can no longer scroll in that direction is taken by
 * onInterceptTouchEvent. onTouchEvent then moves the list by a fraction of the drag and places the
 * top-reached or bottom-reached hint beside it. On release, both views animate back over 300 ms.
 * setAdapter gives the adapter to both the list and the layout manager, so page changes reach the
 * adapter.
 */
package com.evrizo.drawing.view.wallpaper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 可滑动的自定义的RecyclerView
 * <p>
 */
public class SlidingRecyclerView extends FrameLayout {
    /**
     * 滑动中可选择的View
     */
    private RecyclerView recyclerView;

    private PagerLayoutManager layoutManager;

    private TextView hintView;

    private boolean isOverscrolling;

    /**
     * -1 means no gesture origin has been recorded; onTouchEvent takes the current position when
     * it finds -1.
     */
    private float downX = -1f;

    private float downY = -1f;

    private float lastY = -1f;

    public SlidingRecyclerView(Context context) {
        super(context);
        initViews();
    }

    public SlidingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SlidingRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        hintView = new TextView(getContext());
        hintView.setTextSize(12.0F);
        hintView.setTextColor(Color.WHITE);
        hintView.setGravity(Gravity.CENTER_HORIZONTAL);
        // Added first, so the RecyclerView added next draws above it and covers the hint until the
        // list is pulled aside.
        addView(hintView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        recyclerView = new RecyclerView(getContext());
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutManager = new PagerLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 滑动至指定页
     * <p>
     *
     * @param page 所需的页码
     */
    public void scrollToPage(int page) {
        // An offset of 0 puts the top of the page at the top of the list.
        layoutManager.scrollToPositionWithOffset(page, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX;
                float y = event.getRawY() - downY;
                // Only mostly vertical drags count. y>0 means the finger moved down; if the list
                // cannot scroll up any further, returning true takes the rest of the gesture into
                // onTouchEvent. For example, a drag from 500 to 560 with 10 px of sideways
                // movement at the top of the list is intercepted.
                if (Math.abs(y) > Math.abs(x)) {
                    if (y > 0) {
                        if (!recyclerView.canScrollVertically(-1)) {
                            return true;
                        }
                    } else if (y < 0) {
                        if (!recyclerView.canScrollVertically(1)) {
                            return true;
                        }
                    }
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // downY normally holds the ACTION_DOWN position saved in onInterceptTouchEvent, so the
        // pull is measured from where the finger first touched.
        if (downY == -1f) {
            downY = event.getRawY();
        }
        if (lastY == -1f) {
            lastY = event.getRawY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float deltaY = event.getRawY() - downY;

            if (deltaY > 0 && !recyclerView.canScrollVertically(-1)) {
                hintView.setText("已经到顶啦");
                // The list moves by 1/2.5 of the drag, with the hint 150 px above it. For example,
                // a 250 px pull moves the list down 100 px and puts the hint at y=-50.
                hintView.setY(deltaY / 2.5f - 150);
                recyclerView.setY(deltaY / 2.5f);
                isOverscrolling = true;
            } else if (deltaY < 0 && !recyclerView.canScrollVertically(1)) {
                hintView.setText("已经到底啦");
                // The hint is placed from the view's bottom edge, offset by the same 1/2.5 of the
                // drag plus 150 px.
                hintView.setY(getHeight() + deltaY / 2.5f + 150);
                recyclerView.setY(deltaY / 2.5f);
                isOverscrolling = true;
            }
            lastY = event.getRawY();
        } else {
            // Any action other than a move ends the gesture and clears the saved origins.
            downY = -1f;
            lastY = -1f;
            if (isOverscrolling) {
                TranslateAnimation hintAnimation;
                // A positive list offset means the list was pulled down, so the hint slides up off
                // the top; otherwise it slides down past the bottom.
                if (recyclerView.getY() > 0) {
                    hintAnimation = new TranslateAnimation(0, 0,
                            hintView.getY(), -150 - hintView.getHeight());
                } else {
                    hintAnimation = new TranslateAnimation(0, 0,
                            hintView.getY(), getHeight() + 150);
                }
                hintAnimation.setDuration(300);
                hintAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Parks the hint above the top edge after it slides away.
                        hintView.setY(-150 - hintView.getHeight());
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The view is moved to 0 and the animation starts with an offset equal to the old
                // Y, so the hint appears to move from where it was.
                hintView.setY(0);
                hintView.startAnimation(hintAnimation);

                TranslateAnimation listAnimation = new TranslateAnimation(0, 0, recyclerView.getY(), 0);
                listAnimation.setDuration(300);
                listAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        recyclerView.setY(0);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // Same approach as the hint: the list is set to 0 at once while the animation
                // begins at the old offset, so it glides back without a jump.
                recyclerView.setY(0);
                recyclerView.startAnimation(listAnimation);

                isOverscrolling = false;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置这个RecyclerView的适配器
     * <p>
     *
     * @param adapter 所需的适配器
     * @param <T>     指定的ViewHolder
     */
    public <T extends RecyclerView.ViewHolder> void setAdapter(BaseSlidingAdapter<T> adapter) {
        // The adapter is also an OnPageSelectedListener. Setting it before children attach means
        // the layout manager's first page report has a listener to call.
        recyclerView.setAdapter(adapter);
        layoutManager.setPageListener(adapter);
    }
}
