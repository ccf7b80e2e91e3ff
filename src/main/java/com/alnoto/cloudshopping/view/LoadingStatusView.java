/*
 * A placeholder view that switches between a loading state, showing the title and progress bar,
 * and a text state, showing the status text alone, on a white background. Each show method makes
 * the whole view visible and sets the visibility, color and background of all three children, so
 * the methods can be called in any order. showError and showMessage put the status text on the
 * header-tab background, while showNoData keeps it transparent. The retry listener sits on the
 * status text, so it can only be clicked while that text is shown.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

/**
 * @ClassName: LoadingStatusView
 * @Description:通用视图
 */
public class LoadingStatusView extends LinearLayout {
	/**
	 * 加载的标题文字
	 */
	private TextView titleView;
	/**
	 * 加载时的进度条
	 */
	private ProgressBar progressBar;
	/**
	 * 消息文本
	 */
	private TextView statusText;

	public LoadingStatusView(Context context) {
		this(context, null);
	}

	/**
	 * Because this constructor is private, outside code can build the view only through the
	 * one-argument constructor.
	 */
	private LoadingStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.loading_status_layout, this);
		titleView = (TextView) findViewById(R.id.loading_text);
		progressBar = (ProgressBar) findViewById(R.id.loading_bar);
		statusText = (TextView) findViewById(R.id.status_text);
		this.setBackgroundColor(getResources().getColor(R.color.white_main));
	}

	/**
	 * 显示加载视图
	 */
	public void showLoading() {
		setVisibility(View.VISIBLE);
		titleView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		// The status text stays hidden while loading, and its colors are reset to dark text on a
		// clear background.
		statusText.setVisibility(View.GONE);
		statusText.setTextColor(getResources().getColor(
				R.color.mp_dark_text_color));
		statusText.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
	}

	/**
	 * 设置重试监听器
	 * 
	 * @param listener
	 *            监听器
	 */
	public void setRetryListener(OnClickListener listener) {
		if (statusText != null) {
			statusText.setOnClickListener(listener);
		}
	}

	public void showMessage(String message) {
		// A null or empty message falls back to the same failure tip that showError uses.
		if (message == null || "".equals(message))
			message = getContext().getString(R.string.get_data_failed_tip);
		setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		statusText.setText(message);
		statusText.setTextColor(getResources().getColor(
				R.color.mp_light_text_color));
		statusText.setBackgroundColor(getResources().getColor(
				R.color.bg_header_tab));
		statusText.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示无数据文字
	 */
	public void showNoData() {
		setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		statusText.setText(getContext().getString(R.string.no_data_tips));
		statusText.setTextColor(getResources().getColor(
				R.color.mp_light_text_color));
		statusText.setBackgroundColor(getResources().getColor(
				android.R.color.transparent));
		statusText.setVisibility(View.VISIBLE);
	}

	/**
	 * Looks the same as showMessage called with no message, showing the default failure tip on the
	 * header-tab background.
	 */
	public void showError() {
		setVisibility(View.VISIBLE);
		titleView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		statusText
				.setText(getContext().getString(R.string.get_data_failed_tip));
		statusText.setTextColor(getResources().getColor(
				R.color.mp_light_text_color));
		statusText.setBackgroundColor(getResources().getColor(
				R.color.bg_header_tab));
		statusText.setVisibility(View.VISIBLE);
	}
}
