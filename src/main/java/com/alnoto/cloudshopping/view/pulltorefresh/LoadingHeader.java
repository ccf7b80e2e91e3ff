/*
 * A FrameLayout header that hosts one CircleLoadingBar filling it and implements PtrUIHandler, so
 * the pull-to-refresh frame drives the bar. Position changes set the progress and the prepare or
 * release text. Refresh begin starts spinning with the refreshing text, and complete or reset
 * empties the bar and shows the complete text. The refreshing flag keeps position updates from
 * overwriting the refreshing label while the header still moves. Each text getter falls back to a
 * string resource when no custom text is set.
 */
package com.alnoto.cloudshopping.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.alnoto.cloudshopping.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class LoadingHeader extends FrameLayout implements PtrUIHandler {
	public static final String TAG = "LoadingHeader";

	/**
	 * Field initializers run after the super constructor, so getContext() is already available
	 * here.
	 */
	private CircleLoadingBar loadingBar = new CircleLoadingBar(getContext());

	private String completeText;
	private String refreshingText;
	private String prepareText;
	private String releaseText;
	private boolean refreshing;
	/**
	 * Read by PulltoRefreshLayout to decide whether to draw its dashed line.
	 */
	private boolean visible;

	public LoadingHeader(Context context) {
		this(context, null);
	}

	public LoadingHeader(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LoadingHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		addView(loadingBar, lp);
		this.setBackgroundResource(android.R.color.transparent);
	}

	public CircleLoadingBar getLoadingBar() {
		return this.loadingBar;
	}

	public void setState(int state) {
		if (state != this.loadingBar.getState()) {
			this.loadingBar.setState(state);
		}
	}

	/**
	 * Only a change triggers a redraw.
	 */
	public void setVisible(Boolean visible) {
		if (this.visible != visible) {
			this.visible = visible;
			invalidate();
		}
	}

	public void setCompleteText(String text) {
		this.completeText = text;
	}

	public float getCircleSize() {
		return this.loadingBar.getCircleSize();
	}

	public void setRefreshingText(String text) {
		this.refreshingText = text;
	}

	public void setPrepareText(String text) {
		this.prepareText = text;
	}

	public boolean isVisible() {
		return this.visible;
	}

	public String getCompleteText() {
		return this.completeText != null ? this.completeText : getContext()
				.getResources().getString(R.string.ptr_pull_description_normal);
	}

	public void setReleaseText(String text) {
		this.releaseText = text;
	}

	public String getRefreshingText() {
		return this.refreshingText != null ? this.refreshingText : getContext()
				.getResources().getString(
						R.string.ptr_pull_description_loading);
	}

	public String getPrepareText() {
		return this.prepareText != null ? this.prepareText : getContext()
				.getResources().getString(R.string.ptr_pull_description_normal);
	}

	public String getReleaseText() {
		return this.releaseText != null ? this.releaseText : getContext()
				.getResources().getString(R.string.ptr_pull_description_ready);
	}

	@Override
	public void onUIPositionChange(PtrFrameLayout layout, boolean isUnderTouch,
			byte status, PtrIndicator indicator) {
		// Clamped to 1; a pull of 1.3 becomes 1, which shows the release text, and the bar further
		// caps the progress at 0.95.
		final float currentPercentage = Math.min(1,
				indicator.getCurrentPercent());
		loadingBar.setProgress(currentPercentage);
		if (currentPercentage >= 1 && !refreshing) {
			loadingBar.setText(getReleaseText());
		} else if (!refreshing) {
			loadingBar.setText(getPrepareText());
		}
		invalidate();
	}

	@Override
	public void onUIRefreshBegin(PtrFrameLayout frame) {
		if (loadingBar != null) {
			// Set before the text so that later position callbacks leave the refreshing label in
			// place.
			refreshing = true;
			loadingBar.startSpinning();
			loadingBar.setText(getRefreshingText());
		}
	}

	@Override
	public void onUIRefreshComplete(PtrFrameLayout frame) {
		if (loadingBar != null) {
			refreshing = false;
			loadingBar.reset();
			loadingBar.setText(getCompleteText());
		}
	}

	@Override
	public void onUIRefreshPrepare(PtrFrameLayout frame) {
		if (loadingBar != null) {
			loadingBar.setText(getPrepareText());
		}
	}

	@Override
	public void onUIReset(PtrFrameLayout frame) {
		if (loadingBar != null) {
			loadingBar.reset();
			loadingBar.setText(getCompleteText());
		}
	}
}
