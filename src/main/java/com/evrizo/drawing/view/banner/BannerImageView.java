/*
 * Shows an image with rounded corners and can load a picture from a URL, blur it and show it. The
 * corner radii come from XML attributes, with each per-corner radius falling back to a shared
 * radius. onLayout caches the view size, and onDraw uses it to clip the canvas to a rounded path
 * before the image is drawn. setImage loads a bitmap with Glide and blurs it on a new thread. It
 * then hands the result to the main thread, where it is shown only if its URL is still the latest
 * one requested.
 */
package com.evrizo.drawing.view.banner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evrizo.drawing.R;
import com.evrizo.drawing.util.BitmapBlurHelper;

public class BannerImageView extends AppCompatImageView {
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomRightRadius;
    private int bottomLeftRadius;
    /**
     * Zero until the first layout, so before then clipCorners draws no clip at all.
     */
    private float viewWidth;
    private float viewHeight;
    // 最近一次请求的图片, 先前较慢的请求不再显示
    private String imageUrl;

    public BannerImageView(Context context) {
        this(context, null);
        init(context, null);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        init(context, attrs);
    }

    public BannerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void clipCorners(Canvas canvas) {
        // The radii on each side must fit the view. For example, with top-left 20, bottom-left 10,
        // top-right 30 and bottom-right 5, the sums are 20+30=50 wide and 30+10=40 high. The clip
        // then applies only when the width is at least 50 and the height is over 40; otherwise the
        // image is drawn unclipped.
        int widthSumR = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        int heightSumR = Math.max(topLeftRadius, topRightRadius) + Math.max(bottomLeftRadius, bottomRightRadius);
        if (viewWidth >= widthSumR && viewHeight > heightSumR) {
            Path path = new Path();
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve whose control point is the corner itself, so the corners are curves
            // rather than exact circular arcs.
            path.moveTo(topLeftRadius, 0);
            path.lineTo(viewWidth - topRightRadius, 0);
            path.quadTo(viewWidth, 0, viewWidth, topRightRadius);
            path.lineTo(viewWidth, viewHeight - bottomRightRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - bottomRightRadius, viewHeight);
            path.lineTo(bottomLeftRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            // The clip lasts for the rest of this draw pass, so everything drawn afterwards,
            // including the image in super.onDraw, is confined to the rounded shape.
            canvas.clipPath(path);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // With no attributes all radii stay 0, and clipCorners then clips to the plain rectangle,
        // so the corners stay square.
        if (attrs == null) {
            return;
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BannerImageView);
        // a shared corner radius used for every corner that has no own value
        int roundCorner = ta.getDimensionPixelOffset(R.styleable.BannerImageView_biv_radius, 0);
        topLeftRadius = ta.getDimensionPixelOffset(R.styleable.BannerImageView_biv_topLeftRadius, 0);
        topRightRadius = ta.getDimensionPixelOffset(R.styleable.BannerImageView_biv_topRightRadius, 0);
        bottomRightRadius = ta.getDimensionPixelOffset(R.styleable.BannerImageView_biv_bottomRightRadius, 0);
        bottomLeftRadius = ta.getDimensionPixelOffset(R.styleable.BannerImageView_biv_bottomLeftRadius, 0);
        // A corner of 0, whether given as 0 or not given, falls back to biv_radius. For example,
        // biv_radius=16px with only topRightRadius=4px gives 16, 4, 16 and 16, so a single corner
        // cannot be forced square while a shared radius is set.
        if (topLeftRadius == 0) {
            topLeftRadius = roundCorner;
        }
        if (topRightRadius == 0) {
            topRightRadius = roundCorner;
        }
        if (bottomRightRadius == 0) {
            bottomRightRadius = roundCorner;
        }
        if (bottomLeftRadius == 0) {
            bottomLeftRadius = roundCorner;
        }
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The clip must come first, or the image would draw over the corners.
        clipCorners(canvas);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached here so onDraw can build the clip path without asking the view for its size.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    public void setImage(String url) {
        // Recorded before the load starts, so any earlier request that finishes later sees a
        // different URL and is dropped.
        imageUrl = url;
        Glide.with(getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Blurring runs on a new thread so the main thread stays free while the bitmap is
                // processed.
                new Thread(() -> blurAndShow(resource)).start();
            }

            // processes the bitmap off the main thread, then shows it on the main thread
            private void blurAndShow(Bitmap resource) {
                Bitmap blurredBitmap = BitmapBlurHelper.blur(getContext(), resource);
                // Bound to the main looper, so setImageBitmap runs on the UI thread even though
                // the blur ran elsewhere.
                Handler handler = new Handler(Looper.getMainLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        // Compares the URL this request captured with the latest one. For example,
                        // after setImage("a") then setImage("b"), a blurred "a" that arrives after
                        // "b" is not shown.
                        if (url.equals(imageUrl)) {
                            setImageBitmap(blurredBitmap);
                        }
                    }
                };
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable errorDrawable) {

            }
        });
    }
}
