/*
 * Draws a progress arc with an inset drawable, in one of two modes: a lone circle, or a smaller
 * circle followed by a text label. Text mode is set by init. Progress, capped at 0.95, becomes a
 * sweep of 360 * progress degrees starting at 270 degrees, which is the top. measureWidth stores
 * mDrawWidth, and onDraw uses it to centre circle plus text, so drawing relies on a prior measure
 * pass. Spinning runs inside onDraw: each frame adds 8 degrees to startAngle and invalidates until
 * stopSpinning, reset or hiding clears the flag.
 */
package com.handmark.pulltorefresh.library.internal;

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
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.handmark.pulltorefresh.library.LibraryColors;
import com.handmark.pulltorefresh.library.LibraryDrawables;

public class CircleProgressBar extends View {
	public static final int MODE_CIRCLE = 0;

	public static final int MODE_TEXT = 1;

	static final boolean DEBUG = false;

	static final float INNER_RATIO = 0.6f;

	static final String TAG = CircleProgressBar.class.getSimpleName();

	/**
	 * Width of circle plus text, written by measureWidth and read by onDraw in text mode to place
	 * the circle's left edge.
	 */
	int mDrawWidth;

	private ColorStateList colorStateList;

	private Paint paint;

	private TextPaint textPaint;

	private RectF circleBounds;

	private Rect drawableBounds, textBounds;

	private Drawable drawable;

	/**
	 * Fraction of a full turn; setProgress caps it above at 0.95, so the arc never closes, e.g.
	 * 0.95 gives 342 degrees.
	 */
	private float progress;

	private int diameter;

	private float borderWidth;

	private float strokeWidth;

	private float inset;

	/**
	 * Canvas angles run clockwise from three o'clock, so 270 starts the arc at twelve o'clock.
	 */
	private float startAngle;

	private float sweepAngle;

	private int centerX;

	private int centerY;

	private boolean spinning;

	private int mode;

	private String text;

	public CircleProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public CircleProgressBar(Context context) {
		this(context, null);
	}

	/**
	 * Sets the defaults: 32dp diameter, 1dp stroke plus half a pixel (2.5px at density 2), 1dp
	 * border, 3dp inset, text-mode colour and drawable, and 12sp anti-aliased text.
	 */
	private void init(AttributeSet attrs) {
		if (diameter <= 0) {
			diameter = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getContext().getResources()
					.getDisplayMetrics());
		}
		if (strokeWidth <= 0) {
			strokeWidth = (float) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
					getContext().getResources().getDisplayMetrics()) + 0.5);
		}
		if (colorStateList == null) {
			colorStateList = ColorStateList.valueOf(getContext().getResources().getColor(LibraryColors.progress_text_mode));
		}
		if (drawable == null) {
			drawable = getContext().getResources().getDrawable(LibraryDrawables.progress_inset_text_mode);
		}
		if (borderWidth <= 0) {
			borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getContext().getResources()
					.getDisplayMetrics());
		}
		if (inset <= 0) {
			inset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getContext().getResources()
					.getDisplayMetrics());
		}

		textPaint = new TextPaint();
		textPaint.setColor(colorStateList.getColorForState(getDrawableState(), 0));
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setAntiAlias(true);
		textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, this.getResources()
				.getDisplayMetrics()));

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		// Clears spinning and progress before the mode is set.
		reset();
		// Assigned directly rather than through setMode, so no style is applied here; onDraw's
		// applyMode applies it on the first draw.
		mode = MODE_TEXT;
	}

	/**
	 * Runs on every draw, reloading colour and inset drawable for the current mode; mode values
	 * other than the two constants leave the style unchanged.
	 */
	private void applyMode() {
		if (mode == MODE_CIRCLE) {
			applyCircleStyle();
		} else if (mode == MODE_TEXT) {
			applyTextStyle();
		}
	}

	private void applyCircleStyle() {
		// Only the arc paint is recoloured, since circle mode draws no text.
		colorStateList = ColorStateList.valueOf(getResources().getColor(LibraryColors.progress_circle_mode));
		paint.setColor(colorStateList.getColorForState(getDrawableState(), 0));
		paint.setStrokeWidth(strokeWidth);
		paint.setPathEffect(null);
		drawable = getResources().getDrawable(LibraryDrawables.progress_inset_circle_mode);
	}

	private void applyTextStyle() {
		colorStateList = ColorStateList.valueOf(getResources().getColor(LibraryColors.progress_text_mode));
		textPaint.setColor(colorStateList.getColorForState(getDrawableState(), 0));
		paint.setColor(colorStateList.getColorForState(getDrawableState(), 0));
		paint.setStrokeWidth(strokeWidth);
		paint.setPathEffect(null);
		drawable = getResources().getDrawable(LibraryDrawables.progress_inset_text_mode);
	}

	public float getDiameter() {
		return diameter;
	}

	public float getBorderWidth() {
		return borderWidth;
	}

	public int getProgressColor() {
		return colorStateList.getColorForState(getDrawableState(), 0);
	}

	public void startSpinning() {
		spinning = true;
		startAngle = 270;
		// At 0.95 the arc covers 342 degrees, leaving an 18-degree gap that rotates as startAngle
		// advances.
		progress = .95f;
		invalidate();
	}

	public int getMode() {
		return mode;
	}

	public void stopSpinning() {
		spinning = false;
	}

	/**
	 * Only text style is applied at once; circle style arrives on the next draw through applyMode.
	 * requestLayout follows because the two modes compute width differently.
	 */
	public void setMode(int mode) {
		if (this.mode != mode) {
			this.mode = mode;
			if (this.mode == MODE_TEXT) {
				applyTextStyle();
			}
			requestLayout();
		}
	}

	public void setProgress(float progress) {
		// E.g. 1.2 is stored as 0.95; values at or below 0.95 are kept as given.
		this.progress = progress > 0.95f ? 0.95f : progress;
		invalidate();
	}

	public void reset() {
		spinning = false;
		progress = 0f;
		startAngle = 270;
		// With progress 0 the sweep is 0, so the next draw shows no arc.
		sweepAngle = 360 * progress;
		invalidate();
	}

	public void setText(CharSequence text) {
		this.text = String.valueOf(text);
		// The measured width follows the text, so the circle is placed anew.
		requestLayout();
		invalidate();
	}

	@SuppressLint("DrawAllocation")
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		canvas.drawColor(Color.TRANSPARENT);

		if (mode == MODE_CIRCLE) {
			centerX = getWidth() / 2;
			// The circle sits diameter/3 below the vertical centre; e.g. diameter 64px and stroke
			// 2.5px give radius (64 - 5) / 2 = 29 after truncation and centreY = h/2 + 21.
			centerY = getHeight() / 2 + diameter / 3;
			int radius = (int) ((diameter - strokeWidth * 2) / 2);
			int left = centerX - radius;
			int right = centerX + radius;
			int top = centerY - radius;
			int bottom = centerY + radius;
			circleBounds = new RectF(left, top, right, bottom);
			drawableBounds = new Rect((int) (left + inset), (int) (top + inset), (int) (right - inset),
					(int) (bottom - inset));
		} else {
			if (text == null) {
				text = "";
			}
			// Text mode shrinks diameter and inset by 0.6: 64px becomes 38.4px and a 6px inset
			// becomes 3.6px, so radius = (38.4 - 5) / 2 = 16.
			float mInset = inset * INNER_RATIO;
			float mDiameter = diameter * INNER_RATIO;


			centerX = getWidth() / 2;
			centerY = getHeight() / 2;

			// 根据文本得到预算宽度
			float textWidth = textPaint.measureText(text);

			Log.i(TAG, "mDrawWdith: " + mDrawWidth);
			int radius = (int) ((mDiameter - strokeWidth * 2) / 2);
			// The circle plus the text, mDrawWidth wide in total, is centred, so the circle's left
			// edge sits half that width left of centre. mDrawWidth comes from measureWidth.
			int left = centerX - mDrawWidth / 2;
			// Right edge is left plus two radii, so the circle spans the first 2 * radius of the
			// reserved width.
			int right = centerX - mDrawWidth / 2 + radius * 2;
			int top = centerY - radius;
			int bottom = centerY + radius;

			// Bounds are recomputed on every draw from the current size and text.
			circleBounds = new RectF(left, top, right, bottom);
			drawableBounds = new Rect((int) (left + mInset), (int) (top + mInset), (int) (right - mInset),
					(int) (bottom - mInset));

			// Text starts a quarter of the inner diameter right of the circle (9.6px at a 38.4px
			// inner diameter) and spans its measured width.
			textBounds = new Rect((int) (circleBounds.right + mDiameter / 4), top, (int) (mDiameter / 4
					+ circleBounds.right + textWidth), bottom);
		}

		// Runs after the bounds are built and before drawing, so colour and drawable always match
		// the current mode.
		applyMode();
		sweepAngle = 360 * progress;

		canvas.drawArc(circleBounds, startAngle, sweepAngle, false, paint);

		if (drawable != null) {
			drawable.setBounds(drawableBounds);
			drawable.draw(canvas);
		}

		if (mode != MODE_CIRCLE) {
			// Ascent is negative, so this is the offset from baseline to the glyphs' middle; e.g.
			// ascent -11 and descent 3 give -4, and the baseline lands 4px below the centre,
			// centring the text.
			float textHeight = (textPaint.descent() + textPaint.ascent()) / 2;

			int baseline = (int) (textBounds.centerY() - textHeight);
			canvas.drawText(text, textBounds.left, baseline, textPaint);
		}

		super.onDraw(canvas);

		// invalidate schedules the next frame, which keeps the spin going until the flag is
		// cleared.
		if (spinning) {
			startAngle += 8;
			invalidate();
		}
	}

	/**
	 * Circle mode reserves the diameter. Text mode reserves the inner diameter, a quarter-diameter
	 * gap and the text width. UNSPECIFIED takes the larger of this and the spec size, AT_MOST the
	 * smaller, EXACTLY the spec size.
	 */
	public int measureWidth(int measureSpec) {
		int result = 0;

		int specSize = MeasureSpec.getSize(measureSpec);
		int specMode = MeasureSpec.getMode(measureSpec);

		if (mode == MODE_CIRCLE) {
			// Circle mode reserves the full diameter, even though the drawn circle is smaller by
			// twice the stroke.
			mDrawWidth = diameter; // 根据圆形直接得到
		} else {
			if (text == null) {
				text = "";
			}
			Log.i(TAG, "meacureWidth: " + text);

			// 根据文本得到预算宽度
			mDrawWidth = (int) ((diameter * INNER_RATIO - strokeWidth * 2) + diameter * INNER_RATIO / 4
					+ this.textPaint.measureText(text));
		}

		result = mDrawWidth;

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = Math.max(result, specSize);
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		// AT_MOST lands here.
		default:
			result = Math.min(result, specSize);
		}

		return result;
	}

	/**
	 * Reserves twice the diameter, leaving room for the circle-mode centre shifted diameter/3
	 * downward; e.g. 64px asks for 128. Spec modes resolve as in measureWidth.
	 */
	public int measureHeight(int measureSpec) {
		int result = 0;

		int specSize = MeasureSpec.getSize(measureSpec);
		int specMode = MeasureSpec.getMode(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			result = Math.max(diameter * 2, specSize);
			break;
		case MeasureSpec.EXACTLY:
			result = specSize;
			break;
		default:
			result = Math.min(diameter * 2, specSize);
		}

		return result;
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Width is measured first, and its side effect on mDrawWidth is what onDraw later
		// positions by.
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	@Override
	public void setVisibility(int visibility) {
		// Stopping here ends the self-invalidating onDraw loop; making the view VISIBLE again does
		// not restart it.
		if (View.GONE == visibility || View.INVISIBLE == visibility) {
			stopSpinning();
		}
		super.setVisibility(visibility);
	}

}
