/*
 * Inflates the home item layout and exposes its child views as public fields that callers bind
 * directly. The title and the subtitle are alternatives: showTitle hides the subtitle and
 * showSubtitle hides the title, so at most one of them is displayed after either call.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;

public class HomeItemView extends LinearLayout {
	/**
	 * These fields are set once in the constructor, from the inflated layout.
	 */
	public TextView titleView;
	public RelativeLayout container;
	public TextView subtitleView;
	public AdvancedTextView descriptionView;
	public RoundedImageView imageView;

	public HomeItemView(Context context) {
		this(context, null);
	}

	public HomeItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		inflate(context, R.layout.fragment_home_item_view, this);
		container = (RelativeLayout) findViewById(R.id.container);
		titleView = (TextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		this.descriptionView = (AdvancedTextView) findViewById(R.id.description);
		this.imageView = (RoundedImageView) findViewById(R.id.imageview);
	}

	public void showTitle(String title) {
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		subtitleView.setVisibility(View.GONE);
	}

	/**
	 * Setting the description leaves the visibility of the title and subtitle unchanged.
	 */
	public void setDescription(String description) {
		this.descriptionView.setText(description);
	}

	public void showSubtitle(String subtitle) {
		titleView.setVisibility(View.GONE);
		subtitleView.setText(subtitle);
		subtitleView.setVisibility(View.VISIBLE);
	}

}
