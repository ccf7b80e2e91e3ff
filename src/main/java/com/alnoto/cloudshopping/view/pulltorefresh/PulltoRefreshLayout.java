/*
 * A PtrFrameLayout that installs a LoadingHeader and sets the refresh timing. In circle mode it
 * draws a dashed vertical line from its top down toward the loading circle. Without setupHeader,
 * getLoadingHeader returns null and no line is drawn. The dash paint is created lazily, and its
 * color and width are taken from the loading bar on each draw.
 */
package com.alnoto.cloudshopping.view.pulltorefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class PulltoRefreshLayout extends PtrFrameLayout {
	public static final String TAG = "PulltoRefreshLayout";
	private static final boolean DEBUG = false;

	Paint dashPaint;

	public PulltoRefreshLayout(Context context) {
		this(context, null);
	}

	public PulltoRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PulltoRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setBackgroundResource(android.R.color.transparent);
		disableWhenHorizontalMove(true);
	}

	private void applyDashPaint() {
		if (dashPaint == null) {
			dashPaint = new Paint();
			dashPaint.setAntiAlias(true);
			dashPaint.setStyle(Paint.Style.STROKE);
		}
		LoadingHeader header = getLoadingHeader();
		if (header != null && header.getLoadingBar() != null) {
			dashPaint.setColor(header.getLoadingBar().getColor3());
			dashPaint.setStrokeWidth(header.getLoadingBar().getBorderWidth());

			// Dashes of 5 px on and 5 px off, shifted by a phase of 1.
			DashPathEffect dash = new DashPathEffect(new float[] { 5, 5, 5, 5 },
					1);
			dashPaint.setPathEffect(dash);
		}
	}

	public void setupDefaultHeader() {
		setupHeader(CircleLoadingBar.MODE_CIRCLE);
	}

	public void setupHeader(int headerType) {
		LoadingHeader header = new LoadingHeader(getContext());
		header.setVisible(true);
		switch (headerType) {
		case CircleLoadingBar.MODE_CIRCLE:
		case CircleLoadingBar.MODE_TEXT:
			header.setState(headerType);
			break;
		// Unknown header types fall back to text mode.
		default:
			header.setState(CircleLoadingBar.MODE_TEXT);
		}

		// The refresh stays shown for at least 1000 ms, the header closes in 150 ms, and it stays
		// open while refreshing.
		this.setLoadingMinTime(1000);
		this.setDurationToCloseHeader(150);
		this.setKeepHeaderWhenRefresh(true);

		this.setHeaderView(header);
		// Registered as a UI handler so the header receives the position and refresh callbacks.
		this.addPtrUIHandler(header);
	}

	public LoadingHeader getLoadingHeader() {
		View header = this.getHeaderView();
		if (header != null && header instanceof LoadingHeader) {
			return (LoadingHeader) header;
		}
		return null;
	}

	@Override
	public View getHeaderView() {
		return super.getHeaderView();
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		LoadingHeader header = getLoadingHeader();
		if (header != null && header.getLoadingBar() != null
				&& header.isVisible()
				&& header.getLoadingBar().getState() == CircleLoadingBar.MODE_CIRCLE) {
			int cx = getWidth() / 2;
			applyDashPaint();
			Path path = new Path();
			path.moveTo(cx, 0);
			// With a bar 128 px tall and a circleSize of 64, the line ends 128 - 70.4, truncated
			// to 57 px, below the header's top, about where the circle's arc begins.
			path.lineTo(
					cx,
					(int) (header.getTop() + header.getLoadingBar().getHeight() - header
							.getLoadingBar().getCircleSize() * 1.1));
			canvas.drawPath(path, dashPaint);
		}
	}
}
