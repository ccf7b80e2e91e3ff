/*
 * Shows a placeholder panel with an icon, a title and a subtitle, built by inflating a fixed
 * layout into this LinearLayout. Each show method makes the whole view visible and then applies a
 * preset mix of title and subtitle visibility, text and icon. The plain setters change one child
 * at a time. Click listeners go to the inner container rather than to this view.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

public class EmptyView extends LinearLayout {

	private TextView titleView;
	private TextView subtitleView;
	private ImageView iconView;
	private LinearLayout container;

	public EmptyView(Context context) {
		this(context, null);
	}

	public EmptyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The children are found right after inflating, and every later method uses these fields,
		// so the layout has to contain all four ids.
		inflate(getContext(), R.layout.global_empty_view, this);

		container = (LinearLayout) findViewById(R.id.empty_container);
		iconView = (ImageView) findViewById(R.id.icon);
		titleView = (TextView) findViewById(R.id.empty_title);
		subtitleView = (TextView) findViewById(R.id.empty_subtitle);

	}

	public void showEmptyState() {
		setVisibility(VISIBLE);
		setTitleVisibility(VISIBLE);
		titleView.setText(getContext().getString(R.string.empty_data_message));
		setSubtitleVisibility(GONE);
		setIconResource(R.drawable.ic_empty_data);
	}

	public void setIconResource(int iconResource) {
		iconView.setImageResource(iconResource);
	}

	public void setContainerClickListener(OnClickListener listener) {
		container.setOnClickListener(listener);
	}

	public void setSubtitle(CharSequence subtitle) {
		subtitleView.setText(subtitle);
	}

	/**
	 * A null message becomes an empty string, so the error state shows the no-data title over a
	 * blank subtitle.
	 */
	public void showMessage(String message) {
		showErrorMessage((message == null) ? "" : message);
	}

	/**
	 * The title is hidden here, so only the tap-to-reestablish subtitle and the launcher icon
	 * remain.
	 */
	public void showRetryState() {
		setVisibility(VISIBLE);
		setTitleVisibility(GONE);
		setSubtitleVisibility(VISIBLE);
		subtitleView.setText(getContext().getString(R.string.tap_to_reestablish));
		setIconResource(R.drawable.ic_launcher);
	}

	public void setTitleVisibility(int visibility) {
		titleView.setVisibility(visibility);
	}

	public void showErrorMessage(String errorMessage) {
		setVisibility(VISIBLE);
		setTitleVisibility(VISIBLE);
		setSubtitleVisibility(VISIBLE);
		subtitleView.setText(errorMessage);
		titleView.setText(getContext().getString(R.string.no_data_message));
		setIconResource(R.drawable.ic_launcher);
	}
	
	public void showNoDataMessage() {
		setVisibility(VISIBLE);
		setTitleVisibility(VISIBLE);
		setSubtitleVisibility(GONE);
		titleView.setText(getContext().getString(R.string.no_data_message));
		setIconResource(R.drawable.ic_launcher);
	}
	
	
	public void setSubtitleVisibility(int visibility) {
		subtitleView.setVisibility(visibility);
	}

	/**
	 * The listener is sent to the inner container, which makes the container the clickable area;
	 * setContainerClickListener does the same thing.
	 */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		container.setOnClickListener(listener);
	}
}
