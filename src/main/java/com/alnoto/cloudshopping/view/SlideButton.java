/*
 * A two-state switch drawn from three bitmaps (an off background, an on background and a thumb)
 * that the user taps or drags. init decodes the bitmaps from the resource ids and derives onRect
 * and offRect, the thumb's resting places. onMeasure sizes the view, and updateScale then rescales
 * every bitmap to the measured height and rebuilds those rects. onTouchEvent keeps positionX,
 * dragging and moved up to date and settles checked on release; onDraw reads the same fields to
 * choose the background and place the thumb.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.alnoto.cloudshopping.R;

import java.math.BigDecimal;

@SuppressLint("ClickableViewAccessibility")
public class SlideButton extends View {
	
	private Bitmap offBitmap;
	private Bitmap onBitmap;
	private Bitmap thumbBitmap;
	/** 当前位置 */
	private float positionX;
	/** 原始按钮状态 */
	private boolean checked = false;
	private boolean dragging = false;
	private OnSwitchStateListener listener;
	private float downX;
	/**
	 * Set only by updateScale and 0 until it runs with a positive height; onDraw uses 1 / scale as
	 * the thumb's top.
	 */
	private float scale;
	/**
	 * Resting boxes for the thumb. With an off width of 100 and a thumb width of 40, align is 50,
	 * so onRect spans 50 to 90 and offRect spans 10 to 50.
	 */
	private Rect offRect;
	private Rect onRect;
	private boolean hasListener = false;
	private int thumbResId = R.drawable.slide_button;
	private int onResId = R.drawable.slide_on_bg;
	private int offResId = R.drawable.slide_off_bg;

	public SlideButton(Context context) {
		super(context);
		init();
	}

	public SlideButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * EXACTLY takes the parent's size. Otherwise the on bitmap's size plus padding on that axis is
	 * used, capped by the spec for AT_MOST: a 120 px bitmap with 10 + 10 padding under AT_MOST 100
	 * gives 100.
	 */
	private int measureSize(int measureSpec, boolean horizontal) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		int padding = horizontal ? getPaddingLeft() + getPaddingRight()
				: getPaddingTop() + getPaddingBottom();
		if (specMode == MeasureSpec.EXACTLY) {
			result = specSize; // The parent has determined an exact size for
								// the
								// child.
		} else {
			result = padding + (horizontal ? onBitmap.getWidth() : onBitmap.getHeight());
			if (specMode == MeasureSpec.AT_MOST) {
				result = Math.min(result, specSize);
			}
		}
		return result;
	}

	private Bitmap scaleBitmap(Matrix m, Bitmap bmSrc) {
		return Bitmap.createBitmap(bmSrc, 0, 0, bmSrc.getWidth(),
				bmSrc.getHeight(), m, true);
	}
	
	/**
	 * Rescales all three bitmaps so the on background matches the measured height. The scale is
	 * rounded half up to two places, e.g. height 60 over bitmap height 45 gives 1.33. The bitmaps
	 * are replaced, so a later pass at the same height computes 1.00. A height of 0 keeps them:
	 * a bitmap cannot be scaled to nothing.
	 */
	private void updateScale(int measuredHeight) {
		if (measuredHeight <= 0) {
			return;
		}
		BigDecimal bdh = new BigDecimal(measuredHeight);
		BigDecimal bdw = new BigDecimal(onBitmap.getHeight());
		int newRound = BigDecimal.ROUND_HALF_UP;
		scale = bdh.divide(bdw, 2, newRound).floatValue();
	    Matrix matrix = new Matrix();
	    matrix.postScale(scale, scale);
	    onBitmap = scaleBitmap(matrix, onBitmap);
	    offBitmap = scaleBitmap(matrix, offBitmap);
	    thumbBitmap = scaleBitmap(matrix, thumbBitmap);

	    // 缩放后重计算
	    int tw = thumbBitmap.getWidth();
	    // Rebuilt from the scaled sizes; the old rects would still hold unscaled pixel positions.
	    int align = offBitmap.getWidth() / 2;
	    onRect = new Rect(align, 0, align + tw, thumbBitmap.getHeight());
	    offRect = new Rect(offBitmap.getWidth() - align - tw, 0, offBitmap.getWidth() - align, thumbBitmap.getHeight());
	}

	/**
	 * Decodes through the getters so that new ids from setImageResources take effect. It resets
	 * the bitmaps to unscaled size, and they stay that way until the next measure pass.
	 */
	private void init() {
		onBitmap = BitmapFactory.decodeResource(getResources(), getOnResId());
		offBitmap = BitmapFactory.decodeResource(getResources(), getOffResId());
		thumbBitmap = BitmapFactory.decodeResource(getResources(), getThumbResId());
		int tw = thumbBitmap.getWidth();
		int align = offBitmap.getWidth() / 2;
		onRect = new Rect(align, 0, align + tw, thumbBitmap.getHeight());
		offRect = new Rect(offBitmap.getWidth() - align - tw, 0, offBitmap.getWidth() - align, thumbBitmap.getHeight());
		setOnClickListener(new SlideButtonClickListener(this));
	}
	
	public void setThumbResId(int resid) {
		this.thumbResId = resid;
	}
	
	/**
	 * The ids must be stored before init reads them. setChecked then recomputes positionX from the
	 * new rects.
	 */
	public void setImageResources(int on, int off, int thumb) {
		setThumbResId(thumb);
		setOffResId(off);
		setOnResId(on);
		init();
		setChecked(isChecked());
	}
	
	public void setOnToggleListener(OnSwitchStateListener listener) {
		this.hasListener = true;
		this.listener = listener;
	}
	
	/**
	 * Snaps the thumb to its resting place without notifying the listener.
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
		positionX = checked ? onRect.left : offRect.left;
		invalidate();
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public int getThumbResId() {
		return thumbResId;
	}

	public void setOnResId(int onResId) {
		this.onResId = onResId;
	}

	public int getOnResId() {
		return onResId;
	}

	public void setOffResId(int offResId) {
		this.offResId = offResId;
	}

	public int getOffResId() {
		return offResId;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left = 0;
		Matrix matrix = new Matrix();
		Paint paint = new Paint();
		// While dragging, the thumb is centred on the finger and pinned once the finger passes the
		// on bitmap's width. At rest, it sits at the rect matching checked.
		if (dragging) {
			if (positionX >= onBitmap.getWidth()) {
				left = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else {
				left = positionX - thumbBitmap.getWidth() / 2;
			}
		} else {
			left = checked ? onRect.left : offRect.left;
		}

		// The background flips at half the on bitmap's width. With width 100, thumb 40 and finger
		// at 30, left is 10 and the off background is drawn.
		if (positionX < onBitmap.getWidth() / 2) {
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		// Clamps left to 0 through width minus thumb width. A finger at 120 gives left 80, clamped
		// to 60.
		if (left < 0) {
			left = 0;
		} else if (left > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			left = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		canvas.drawBitmap(scaleBitmap(matrix, thumbBitmap), left, 1 / scale, paint);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measuredWidth = measureSize(widthMeasureSpec, true);
		int measuredHeight = measureSize(heightMeasureSpec, false);
		setMeasuredDimension(measuredWidth, measuredHeight);
		// Runs after setMeasuredDimension, so every measure pass rescales the bitmaps.
		updateScale(measuredHeight);
	}

	/**
	 * Becomes true once a move has gone half the on bitmap's width from the down point; cleared in
	 * ACTION_UP.
	 */
	boolean moved = false;
	
	/**
	 * 触屏的事件分为：手指按下、移动、手指抬起 三个阶段
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Keeps a scrolling parent from taking the gesture; UP and CANCEL release it.
				getParent().requestDisallowInterceptTouchEvent(true);
				dragging = true;
				downX = event.getX();
				positionX = downX;
				break;
			case MotionEvent.ACTION_CANCEL:
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
			case MotionEvent.ACTION_MOVE:
				positionX = event.getX();
				if (Math.abs(positionX - downX) >= onBitmap.getWidth() / 2) {
					moved = true;
				}
				break;
			case MotionEvent.ACTION_UP:
				dragging = false;
				// A drag is decided by where the finger lifts: with width 100, lifting at 70
				// checks. A gesture that never moved far enough toggles.
				if (moved) {
					checked = event.getX() >= onBitmap.getWidth() / 2;
				} else {
					checked = !checked;
				}
				if (hasListener) {
					listener.onSwitchChanged(this, checked);
				}
				positionX = checked ? onRect.left : offRect.left;
				moved = false;
				getParent().requestDisallowInterceptTouchEvent(false);
				break;
		}
		invalidate();
		// Consumes every event so the whole gesture keeps arriving, redrawing on each one.
		return true;
	}
}
