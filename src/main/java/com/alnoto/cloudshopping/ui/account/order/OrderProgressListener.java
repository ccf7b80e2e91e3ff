/*
 * Links keyboard visibility events to OrderProgressFragment's buttonContainer, using
 * OrderProgressShowRunnable to bring the container back.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

import com.alnoto.cloudshopping.util.KeyboardListener;

/**
 * 定义OrderProgressFragment的键盘监听器，
 * 当键盘显示时，按钮区域隐藏，当键盘隐藏时，按钮区域显示
 *
 */
class OrderProgressListener implements KeyboardListener{

	final OrderProgressFragment unitFragment;
	
	OrderProgressListener(OrderProgressFragment unitFragment){
		this.unitFragment = unitFragment;
	}
	
	@Override
	public void onKeyboardHidden() {
		// Showing is posted 200 ms later on the container's own queue, while hiding on keyboard
		// open happens at once.
		unitFragment.buttonContainer.postDelayed(new OrderProgressShowRunnable(this), 200);
	}

	@Override
	public void onKeyboardShown(int keyboardHeight) {
		unitFragment.buttonContainer.setVisibility(View.GONE);
	}

}
