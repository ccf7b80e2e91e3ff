/*
 * Draws a circular progress arc with an icon inside it and, in text mode, a label to its right.
 * Callers drive it through setProgress, startSpinning, stopSpinning and reset. While spinning,
 * onDraw advances the start angle and invalidates again, so the arc keeps rotating. The mode
 * (MODE_CIRCLE or MODE_TEXT) picks the colors and icon, the measured width and the drawing layout.
 * measureWidth stores contentWidth, which onDraw reads in text mode, so a measure pass must come
 * before drawing.
 */
package com.alnoto.cloudshopping.view.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alnoto.cloudshopping.R;

public class CircleLoadingBar extends View {

	final static String TAG = "CircleProgressBar";
	final static boolean DEBUG = false;

	public static final int MODE_CIRCLE = 0x00;
	public static final int MODE_TEXT = 0x01;
	/**
	 * Current mode, MODE_CIRCLE or MODE_TEXT; other values match neither branch, so no style is
	 * applied.
	 */
	private int state;

	/**
	 * In text mode the circle and its padding are drawn at 60% of circleSize, leaving room for the
	 * label.
	 */
	static final float TEXT_RATIO = 0.6f;

	private ColorStateList colorList;
	private boolean spinning;
	private int circleSize;
	/**
	 * Fraction of a full circle swept by the arc, turned into degrees in onDraw.
	 */
	private float progress;
	/**
	 * Degrees clockwise from the 3 o'clock position, so 270 starts the arc at the top.
	 */
	private float startAngle;
	private float sweepAngle;
	private float strokeWidth;
	private Drawable iconDrawable;
	private float padding;
	private String text;
	private TextPaint textPaint;
	private float borderWidth;

	private Paint arcPaint;

	private int centerX;
	private int centerY;

	private Rect iconBounds;
	private Rect textBounds;
	private RectF arcBounds;

	/**
	 * Written by measureWidth and read by onDraw to center the text-mode arc and label; it stays 0
	 * until the first measure.
	 */
	int contentWidth;

	public CircleLoadingBar(Context context) {
		this(context, null);
	}

	public CircleLoadingBar(Context context, AttributeSet attr) {
		super(context, attr);
		init(attr);
	}

	/**
	 * Each default applies only while its field is still zero or null, and sizes are converted
	 * from dp or sp into pixels for the current display.
	 */
	private void init(AttributeSet attrs) {
		if (circleSize <= 0) {
			circleSize = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 32, getContext()
							.getResources().getDisplayMetrics());
		}
		if (strokeWidth <= 0) {
			strokeWidth = (float) (TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 1, getContext()
							.getResources().getDisplayMetrics()) + 0.5);
		}
		if (colorList == null) {
			colorList = ColorStateList.valueOf(getContext().getResources()
					.getColor(R.color.progress_circular));
		}
		if (iconDrawable == null) {
			iconDrawable = getContext().getResources().getDrawable(
					R.drawable.pull_text);
		}
		if (borderWidth <= 0) {
			borderWidth = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 1, getContext()
							.getResources().getDisplayMetrics());
		}
		if (padding <= 0) {
			padding = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 3, getContext()
							.getResources().getDisplayMetrics());
		}

		textPaint = new TextPaint();
		textPaint.setColor(colorList.getColorForState(getDrawableState(), 0));
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 12, getContext().getResources()
						.getDisplayMetrics()));

		arcPaint = new Paint();
		arcPaint.setAntiAlias(true);
		arcPaint.setStyle(Paint.Style.STROKE);

		reset();

		// The mode is set directly without applyTextStyle; onDraw calls applyState every frame, so
		// the arc color is set before the first draw.
		state = MODE_TEXT;
	}

	/**
	 * Called on every draw, so the paint colors and icon always follow the current mode even after
	 * state was set without styling.
	 */
	private void applyState() {
		if (state == MODE_CIRCLE) {
			applyCircleStyle();
		} else if (state == MODE_TEXT) {
			applyTextStyle();
		}
	}

	/**
	 * Circle mode colors only the arc; textPaint keeps its previous color because no text is drawn
	 * in this mode.
	 */
	private void applyCircleStyle() {
		colorList = ColorStateList.valueOf(getContext().getResources()
				.getColor(R.color.progress_background));
		arcPaint.setColor(colorList.getColorForState(getDrawableState(), 0));
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setPathEffect(null);

		iconDrawable = getContext().getResources().getDrawable(
				R.drawable.pull_circle);
	}

	private void applyTextStyle() {

		colorList = ColorStateList.valueOf(getContext().getResources()
				.getColor(R.color.progress_circular));
		textPaint.setColor(colorList.getColorForState(getDrawableState(), 0));

		arcPaint.setColor(colorList.getColorForState(getDrawableState(), 0));
		arcPaint.setStrokeWidth(strokeWidth);
		arcPaint.setPathEffect(null);

		iconDrawable = getContext().getResources().getDrawable(
				R.drawable.pull_text);
	}

	/**
	 * Prefers twice circleSize; for example, AT_MOST 100 with a circleSize of 64 gives min(128,
	 * 100) = 100.
	 */
	public int measureHeight(int measureSpec) {
		int result = View.MeasureSpec.getSize(measureSpec);
		int specMode = View.MeasureSpec.getMode(measureSpec);

		switch (specMode) {
		case View.MeasureSpec.AT_MOST:
			// 不能超过父类所允许的大小，可以小于或等于
			result = Math.min(circleSize * 2, result);
			break;
		case View.MeasureSpec.EXACTLY:
			// 强制父类规定你精确的大小，不能大于也不能小
			break;
		case View.MeasureSpec.UNSPECIFIED:
			// 不知道，随便你便，不过一般只用于系统内部的测量
			result = Math.max(circleSize * 2, result);
			break;
		}
		return result;
	}

	public void stopSpinning() {
		spinning = false;
	}

	public void setProgress(float progress) {
		// Capped so the sweep never exceeds 0.95 * 360 = 342 degrees, leaving a visible gap;
		// values below zero pass through unchanged.
		this.progress = progress > 0.95f ? 0.95f : progress;
		invalidate();
	}

	/**
	 * Ignored in circle mode; it relayouts because the measured width depends on the text width.
	 */
	public void setText(CharSequence text) {
		if (state == MODE_TEXT) {
			this.text = String.valueOf(text);
			requestLayout();
		}
	}

	public int measureWidth(int measureSpec) {
		int result = measureSpec;
		int specSize = View.MeasureSpec.getSize(measureSpec);
		int specMode = View.MeasureSpec.getMode(measureSpec);
		if (state == MODE_CIRCLE) {
			contentWidth = circleSize;
		} else {
			if (text == null) {
				text = "";
			}
			// Circle diameter inside the stroke, plus a quarter-circle gap, plus the text width.
			// With circleSize 32 and stroke 1.5 this is (19.2 - 3) + 4.8 = 21, plus the text
			// width, truncated.
			contentWidth = (int) ((circleSize * (TEXT_RATIO) - 2 * strokeWidth)
					+ circleSize * (TEXT_RATIO) / 4 + textPaint
					.measureText(text));
		}
		switch (specMode) {
		case View.MeasureSpec.AT_MOST:
			// 不能超过父类所允许的大小，可以小于或等于
			specSize = Math.min(contentWidth, specSize);
			break;
		case View.MeasureSpec.EXACTLY:
			// 强制父类规定你精确的大小，不能大于也不能小
			break;
		case View.MeasureSpec.UNSPECIFIED:
			// 不知道，随便你便，不过一般只用于系统内部的测量
			specSize = Math.max(contentWidth, specSize);
			break;
		}

		result = specSize;
		return result;
	}

	/**
	 * Fixes the arc at 342 degrees so the nearly full ring rotates rather than grows.
	 */
	public void startSpinning() {
		spinning = true;
		this.startAngle = 270;
		progress = 0.95f;
		invalidate();
	}

	/**
	 * Returns to an empty arc starting at the top and ends any spin loop.
	 */
	public void reset() {
		spinning = false;
		progress = 0f;
		startAngle = 270;
		sweepAngle = 360 * progress;
		invalidate();
	}

	/**
	 * Relayouts because the width and layout differ between the modes.
	 */
	public void setState(int state) {
		if (this.state != state) {
			this.state = state;
			if (this.state == MODE_TEXT) {
				applyTextStyle();
			} else if (this.state == MODE_CIRCLE) {
				applyCircleStyle();
			}
			requestLayout();
		}
	}

	public float getCircleSize() {
		return circleSize;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	/**
	 * Resolves the current color for the drawable state; PulltoRefreshLayout uses it for its
	 * dashed line.
	 */
	public int getColor3() {
		return colorList.getColorForState(getDrawableState(), 0);
	}

	public int getState() {
		return state;
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);
		if (state == MODE_CIRCLE) {
			centerX = getWidth() / 2;
			// The circle is moved below the middle by a third of circleSize; with a 64 px circle
			// in a 128 px view, its center lands at y = 85.
			centerY = getHeight() / 2 + circleSize / 3;

			int xwidth = (int) ((circleSize - 2 * strokeWidth) / 2);
			int left = centerX - xwidth;
			int right = centerX + xwidth;
			int top = centerY - xwidth;
			int bottom = centerY + xwidth;
			arcBounds = new RectF(left, top, right, bottom);
			// The icon is inset by padding on every side of the arc's square.
			iconBounds = new Rect((int) (left + padding),
					(int) (top + padding), (int) (right - padding),
					(int) (bottom - padding));
		} else {
			if (text == null) {
				text = "";
			}
			float smallPadding = padding * TEXT_RATIO;
			float smallSize = circleSize * TEXT_RATIO;
			centerX = getWidth() / 2;
			centerY = getHeight() / 2;
			float textWidth = textPaint.measureText(text);

			int xwidth = (int) ((smallSize - 2 * strokeWidth) / 2);
			// Starts at contentWidth / 2 left of center, so the arc, gap and text together are
			// centered horizontally.
			int left = centerX - contentWidth / 2;
			int right = left + 2 * xwidth;
			int top = centerY - xwidth;
			int bottom = centerY + xwidth;
			// Arc, icon and text bounds are rebuilt on every draw from the current text width and
			// mode.
			arcBounds = new RectF(left, top, right, bottom);
			iconBounds = new Rect((int) (left + smallPadding),
					(int) (top + smallPadding),
					(int) (right - smallPadding),
					(int) (bottom - smallPadding));
			// The label begins a quarter of the small circle's size to the right of the arc.
			textBounds = new Rect((int) (arcBounds.right + smallSize / 4),
					top, (int) (smallSize / 4 + arcBounds.right + textWidth),
					bottom);
		}

		applyState();

		sweepAngle = 360 * progress;
		canvas.drawArc(arcBounds, startAngle, sweepAngle, false, arcPaint);

		if (iconDrawable != null) {
			iconDrawable.setBounds(iconBounds);
			iconDrawable.draw(canvas);
		}

		if (state != MODE_CIRCLE) {
			// ascent is negative, so for ascent -20 and descent 5 this is -7.5, and the baseline
			// goes 7.5 px below the text box's center, centering the glyphs vertically.
			float baseline = (textPaint.descent() + textPaint.ascent()) / 2;
			int baseXLocation = (int) (textBounds.centerY() - baseline);
			canvas.drawText(text, textBounds.left, baseXLocation, textPaint);
		}

		super.onDraw(canvas);

		// Each frame rotates the arc 8 degrees and schedules another frame; the loop ends once
		// spinning is cleared.
		if (spinning) {
			startAngle += 8;
			invalidate();
		}
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) {
		int width = measureWidth(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	public void setVisibility(int visibility) {
		// Hiding clears spinning so the redraw loop stops; showing again does not restart it.
		if (View.GONE == visibility || View.INVISIBLE == visibility) {
			stopSpinning();
		}
		super.setVisibility(visibility);
	}
}
