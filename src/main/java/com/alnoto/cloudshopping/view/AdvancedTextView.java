/*
 * Draws a string as wrapped lines on a canvas, breaking by measured pixel width and optionally
 * capping the line count with "..." on the last kept line. The constructor reads text, color, size
 * and max lines from XML attributes or resource defaults. initPaint then copies them into the
 * shared TextPaint. Setters change a field and the paint, then invalidate. onDraw asks splitText
 * for lines that fit the view width minus the text size, draws each non-blank one at a growing
 * baseline, and resets bottom padding from the last baseline. onMeasure sizes the view for a
 * single line only.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.alnoto.cloudshopping.R;

import java.math.BigDecimal;

public class AdvancedTextView extends View {

	private TextPaint paint = new TextPaint();
	private int ascent;
	/**
	 * Written by splitText as the number of line slots it allocated; it keeps its last value
	 * between draws.
	 */
	private int lineCount = 0;

	private int maxLines;
	private String text = "";
	private int textColor;
	private float textSize;
	private float textHeight;

	/**
	 * Replaces a zero color, zero size or empty text with defaults before applying them to the
	 * paint, so it must run after the constructor has read attributes; attrs is not read.
	 */
	private void initPaint(AttributeSet attrs){
		text = text==null||text.equals("")?"":text;
		textColor = textColor==0?666666:textColor;
		textSize = textSize==0?15:textSize;
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(textSize);
		paint.setAntiAlias(true);
		paint.setColor(textColor);
	}

	/**
	 * Returns one element when the whole text fits. Otherwise it grows end one character at a time
	 * and, when [start, end) becomes wider than width, stores that segment and restarts from end.
	 * Any exception ends the loop and returns what was filled so far. Unfilled slots stay null,
	 * and onDraw skips nulls.
	 */
	private String[] splitText(String text,Paint paint,float width){
		int start = 0,end = 1;
		String[] texts = null;
		int i = 0;
		int length = text.length();
		float fontWidth = paint.measureText(text);
		if(fontWidth<=width){
			texts = new String[1];
			texts[0] = text;
		}else{
			// Slot count is the ceiling of total width over available width, e.g. 950px / 300px =
			// 3.17, giving 4 slots, then capped by a positive maxLines.
			lineCount = (int) Math.abs(Math.ceil(new BigDecimal(fontWidth).divide(new BigDecimal(width), 2, BigDecimal.ROUND_HALF_DOWN).floatValue()));
			// maxLines of 0 means no limit
			lineCount = maxLines > 0 && lineCount > maxLines? maxLines :lineCount;
			texts = new String[lineCount];
			try {
				while(true){
					if (start >= length || start >= end)
						break;
					if(paint.measureText(text, start, end)>width){
						// The last line allowed by maxLines drops its final character and gets
						// "..." appended.
						if(maxLines>0&&i+1>=maxLines){
							texts[i] = text.subSequence(start, end-1)+"...";
							i++;
						}else{
							texts[i] = (String) text.subSequence(start, end);
							i++;
						}
						start = end;
					}
					// Once end reaches the text length, the remainder from start becomes the final
					// line.
					if (end == length) {
						texts[i] = (String) text.subSequence(start, end);
						break;
					}
					end += 1;
					// Stops after more than maxLines segments have been stored.
					if(maxLines>0&&i+1>maxLines){
						break;
					}
				}
			} catch (Exception e) {
			}
		}
		return texts;
	}

	/**
	 * EXACTLY uses the spec size. AT_MOST uses the one-line text width plus horizontal padding,
	 * clipped to the spec size. UNSPECIFIED uses that width unclipped.
	 */
	private int measureWidth(int pWidthMeasureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(pWidthMeasureSpec);
		int size = MeasureSpec.getSize(pWidthMeasureSpec);

		switch (mode) {
		case MeasureSpec.EXACTLY:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min((int) paint.measureText(text) + getPaddingLeft() + getPaddingRight(), size);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = (int) paint.measureText(text) + getPaddingLeft() + getPaddingRight();
			break;
		}
		return result;

	}

	private int measureHeight(int pHeightMeasureSpec){
		int result = 0;
		int mode = MeasureSpec.getMode(pHeightMeasureSpec);
		int size = MeasureSpec.getSize(pHeightMeasureSpec);
		// ascent is negative, so it is negated below. The height is one line of text, ascent to
		// descent, plus vertical padding.
		ascent = (int) paint.ascent();
		switch (mode) {
		case MeasureSpec.EXACTLY:
			result = size;
			break;
		case MeasureSpec.AT_MOST:
			result = Math.min((int) (-ascent + paint.descent())+ getPaddingTop() + getPaddingBottom(), size);
			break;
		case MeasureSpec.UNSPECIFIED:
			result = (int) (-ascent + paint.descent()) + getPaddingTop()+ getPaddingBottom();
			break;
		}
		return result;
	}

	/**
	 * Converts a value in the given TypedValue unit to pixels, using system resources when there
	 * is no context.
	 */
	public float convertDimension(int pUnit, float pDimension) {
		Context context = getContext();
		Resources r;
		if (context == null)
			r = Resources.getSystem();
		else
			r = context.getResources();
		return TypedValue.applyDimension(pUnit, pDimension,r.getDisplayMetrics());
	}

	public AdvancedTextView(Context context,AttributeSet set) {
		super(context, set);
		if(set!=null){
			// Attributes are read by styleable index: 0 text, 1 size, 2 color, 3 maxLines, where a
			// default of 0 means no line limit.
			TypedArray typedarray = context.obtainStyledAttributes(set, R.styleable.AdvancedTextView);
			text = typedarray.getString(0);
			textColor = typedarray.getColor(2, getResources().getColor(2131165211));
			textSize = typedarray.getDimension(1,getContext().getResources().getDimension(2131230846));
			maxLines = typedarray.getInt(3, 0);
			typedarray.recycle();
			initPaint(set);
		}else{
			textColor = getResources().getColor(2131165211);
			textSize = getContext().getResources().getDimension(2131230846);
			maxLines = 0;
			initPaint(set);
		}

	}

	public void setTextSize(float px) {
		textSize = px;
		paint.setTextSize(px);
		invalidate();
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
		invalidate();
	}

	public void setText(CharSequence text) {
		this.text = text == null ? "" : text.toString();
		invalidate();
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	/**
	 * Does not invalidate, so the change shows on the next redraw.
	 */
	public void setSingleLine(boolean isSingleLine) {
		if (isSingleLine) {
			maxLines = 1;
		} else {
			maxLines =0;
		}
	}

	public void setTextColor(int color) {
		textColor = color;
		paint.setColor(color);
		invalidate();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {		
		super.onDraw(canvas);
		Paint.FontMetrics fontMetrics = paint.getFontMetrics();
		float fontTotalHeight = fontMetrics.descent - fontMetrics.ascent;
		// offY is (descent - ascent) - bottom and serves as the step unit between baselines.
		float offY = fontTotalHeight - fontMetrics.bottom;
		textHeight = offY;
		String[] ss = splitText(text, paint, (getWidth() - textSize));
		int count = 1;
		for (String s:ss) {
			if(s==null||s.trim().equals(""))continue;
			if(count!=1){
				textHeight += fontMetrics.leading + offY + fontMetrics.bottom;
			}else{
				// First baseline is offY + 0.44 * bottom. Each later line adds leading + offY +
				// bottom.
				textHeight = (float) ((double)offY+fontMetrics.bottom*0.44);
			}
			canvas.drawText(s, 0, textHeight, paint);
			count++;
		}
		try {
			// Bottom padding follows the last drawn baseline; setPadding requests a new layout
			// pass.
			setPadding(0, 0, 0, (int)((double)(textHeight - offY)+fontMetrics.bottom*0.42));
		} catch (Exception e) {
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);		
	}

	@Override
	protected void onMeasure(int pWidthMeasureSpec, int pHeightMeasureSpec) {
		setMeasuredDimension(measureWidth(pWidthMeasureSpec),measureHeight(pHeightMeasureSpec));
	}
}
