/*
 * Hides the submit button as soon as the soft keyboard shows, and brings it back 200 ms after the
 * keyboard hides by posting ShowSubmitRunnable on the button itself.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

import com.alnoto.cloudshopping.util.KeyboardListener;

class SlideAnimationListener implements KeyboardListener {

	final AddressEditFragment fragment;

	SlideAnimationListener(AddressEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onKeyboardHidden() {
		fragment.submitButton.postDelayed(new ShowSubmitRunnable(this), 200);
	}

	@Override
	public void onKeyboardShown(int keyboardHeight) {
		fragment.submitButton.setVisibility(View.GONE);
	}

}
