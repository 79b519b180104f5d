/*
 * Draws a bar from the left edge across the share of its width given by a percent progress value,
 * in red unless setColor changes it, and redraws when progress changes. The size is cached in
 * onSizeChanged for onDraw to use.
 */
package com.evrizo.drawing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {

	private int width;
	private int height;
	private Paint paint;
	private int progress;

	public ProgressView(Context context) {
		this(context, null);
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint();
	}

	private void initPaint() {
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		//设置画笔宽度
		paint.setStrokeWidth(10);
		//设置画笔颜色
		paint.setColor(Color.RED);

	}

	/**
	 * Integer arithmetic is used: width 7 at progress 50 gives 350 / 100 = 3, so fractions of a
	 * pixel are dropped. Before the first size change the width is 0, so nothing shows.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		//绘制部分的区域
		float part=width*progress/100;
		canvas.drawRect(0,0,part,height,paint);
		super.onDraw(canvas);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		width=w;
		height=h;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	/**
	 * invalidate schedules onDraw so the new length appears; setColor does not invalidate, so a
	 * colour change shows only on the next redraw.
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}
}
