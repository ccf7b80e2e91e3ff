/*
 * Handles a tap on the floating cart view. It asks the main tab activity, looked up by the key
 * "MainTabActivity", to select the cart tab, then calls GlobalApplication.finishAllActivities and
 * applies the slide-down exit animation to the fragment's activity.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;

/**
 * 从“挂件”直接跳转至购物车
 */
class CartShortcutClickListener implements View.OnClickListener {

	CartShortcutClickListener(GoodsSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	final GoodsSearchFragment fragment;
	
	@Override
	public void onClick(View v) {
		MainTabActivity activity = (MainTabActivity) GlobalApplication.getTempActivity("MainTabActivity");
		if (activity != null) {
			activity.selectTab("cart");
		}
		GlobalApplication.finishAllActivities();
		fragment.getActivity().overridePendingTransition(R.anim.slide_bottom_out,
				R.anim.fade_out);
	}
}
