/*
 * Shows a web page from a URL argument inside a sliding body panel, with a close button and a back
 * area that both go through the activity's back handling. The URL is read in onCreate.
 * onViewCreated wires the web view to HuodongWebChromeClient and AttrWebViewClient, then schedules
 * LoadUrlRunnable 400 ms later. AttrWebViewClient calls showLoadingDialog when a page starts and
 * dismissAllDialogs when it finishes, and here these slide the body in and out. The panel's
 * visibility changes only when an animation ends, in ShowAnimationListener and
 * HideAnimationListener, and both methods test it before starting an animation.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.huodong.HuodongWebChromeClient;
import com.alnoto.cloudshopping.ui.huodong.TitleCallback;
import com.alnoto.cloudshopping.view.CustomWebView;

public class AttrDescribeFragment extends BaseFragment implements View.OnClickListener,
		TitleCallback {
	/**
	 * OrderConfirmActivity finds this fragment by this tag on a back press, so it must also be the
	 * tag the fragment is added under.
	 */
	public static final String TAG = "AttrDescribeFragment";

	CustomWebView webView;
	ImageButton closeButton;
	LinearLayout bodyLayout;
	LinearLayout backLayout;
	String url;

	Animation slideInAnimation;
	Animation slideOutAnimation;

	public static AttrDescribeFragment newInstance(String url) {
		AttrDescribeFragment fragment = new AttrDescribeFragment();
		Bundle args = new Bundle();
		args.putString("url", url);
		fragment.setArguments(args);

		return fragment;
	}

	@Override
	public void showLoadingDialog() {
		// Loaded once on first use and reused after that; its listener makes the body visible when
		// the slide-in ends.
		if (slideInAnimation == null) {
			slideInAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_in);
			slideInAnimation.setAnimationListener(new ShowAnimationListener(this));
		}
		// Skipped before the view is created and while the body is already visible.
		if (bodyLayout != null && bodyLayout.getVisibility() != View.VISIBLE) {
			bodyLayout.startAnimation(slideInAnimation);
		}
	}

	@Override
	public void dismissAllDialogs() {
		// Loaded once and reused; its listener sets the body to GONE when the slide-out ends.
		if (slideOutAnimation == null) {
			slideOutAnimation = AnimationUtils.loadAnimation(getActivity(),
					R.anim.slide_out);
			slideOutAnimation.setAnimationListener(new HideAnimationListener(this));
		}
		if (bodyLayout != null && bodyLayout.getVisibility() == View.VISIBLE) {
			bodyLayout.startAnimation(slideOutAnimation);
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both controls close through the activity, where OrderConfirmActivity removes this
		// fragment with an animation instead of popping the back stack.
		case R.id.img_attr_close_button:
		case R.id.item_arrow_back_layout:
			getActivity().onBackPressed();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate, so url is set before any view code runs.
		if (getArguments() != null) {
			url = getArguments().getString("url");
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.fragment_attr_describe_layout, container, false);

		return contentView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		webView = (CustomWebView) view.findViewById(R.id.img_attr_webView);
		bodyLayout = (LinearLayout) view.findViewById(R.id.attr_body_layout);
		backLayout = (LinearLayout) view
				.findViewById(R.id.attr_top_layout);
		closeButton = (ImageButton) view.findViewById(R.id.img_attr_close_button);

		backLayout.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		
		webView.setWebChromeClient(new HuodongWebChromeClient(this));
		webView.setWebViewClient(new AttrWebViewClient(this));
		// A null or empty URL loads nothing and the page stays blank; otherwise the load runs on
		// the web view's queue 400 ms later.
		if (url != null && !"".equals(url)) {
			webView.postDelayed(new LoadUrlRunnable(this), 400);
		}

		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onTitleChanged(String title) {
	}
}
