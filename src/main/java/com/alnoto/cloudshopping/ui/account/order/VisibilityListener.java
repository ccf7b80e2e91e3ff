/*
 * Hides OrderConfirmFragment's submit button while the soft keyboard is shown, and restores it
 * after the keyboard hides.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

import com.alnoto.cloudshopping.util.KeyboardListener;

class VisibilityListener implements KeyboardListener {

	final OrderConfirmFragment owner;

	VisibilityListener(OrderConfirmFragment stepThreeView) {
		this.owner = stepThreeView;
	}

	@Override
	public void onKeyboardHidden() {
		// The button is shown 200 ms later through ShowViewRunnable, not at once.
		owner.submitButton.postDelayed(new ShowViewRunnable(VisibilityListener.this), 200);
	}

	@Override
	public void onKeyboardShown(int keyboardHeight) {
		owner.submitButton.setVisibility(View.GONE);
	}

}
