/*
 * onCreateView is final and always returns a fresh FrameLayout. The subclass fills it during
 * onCreateContent through setContentView, and findViewById searches only that inflated content.
 * The inflater and frame are kept from onCreateView, so setContentView works from onCreateContent
 * onward, until onDestroyView clears the frame.
 */
package com.alnoto.view.indicator;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A page of an {@link IndicatorViewPager}: subclasses build their content in onCreateContent with
 * setContentView, and look their views up with findViewById, as in an Activity.
 */
public class IndicatorFragment extends Fragment {

	private LayoutInflater inflater;
	private FrameLayout container;
	private View contentView;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		this.inflater = inflater;
		container = new FrameLayout(inflater.getContext());
		onCreateContent(savedInstanceState);
		return container;
	}

	/**
	 * Called from onCreateView: set the page's content here.
	 */
	protected void onCreateContent(Bundle savedInstanceState) {
	}

	public void setContentView(int layoutResID) {
		// Earlier children are removed first, so a second call swaps the layout rather than
		// stacking it.
		container.removeAllViews();
		// Inflating against container with attachToRoot false gives the layout the frame's
		// LayoutParams; it is added once, on the next line.
		contentView = inflater.inflate(layoutResID, container, false);
		container.addView(contentView);
	}

	public View findViewById(int id) {
		// Null before setContentView has run or after onDestroyView.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		contentView = null;
		container = null;
	}
}
