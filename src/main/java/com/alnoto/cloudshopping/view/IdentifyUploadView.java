/*
 * An ImageView that can draw a rectangular border over its picture. setStrokeWidth and
 * setStrokeColor change one shared Paint and redraw, and onDraw paints the border after the image
 * so the border lies on top.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 证件上传框：an image view drawn with a border whose width and colour show the upload state.
 */
public class IdentifyUploadView extends ImageView {
	private final Paint strokePaint = new Paint();
	/**
	 * Zero, the starting value, means no border at all; onDraw tests this copy of the width before
	 * drawing.
	 */
	private int strokeWidth = 0;

	public IdentifyUploadView(Context context) {
		this(context, null);
	}

	public IdentifyUploadView(Context context, AttributeSet attrs) {
		super(context, attrs);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
	}

	public void setStrokeWidth(int width) {
		strokeWidth = width;
		strokePaint.setStrokeWidth(width);
		invalidate();
	}

	public void setStrokeColor(int color) {
		strokePaint.setColor(color);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (strokeWidth > 0) {
			// The stroke is centred on the path, so it is inset by half its width to stay inside.
			float half = strokeWidth / 2f;
			// With width 4 the rectangle runs from 2 to getWidth() - 2, so the whole 4-pixel line
			// stays inside the bounds.
			canvas.drawRect(half, half, getWidth() - half, getHeight() - half, strokePaint);
		}
	}
}
