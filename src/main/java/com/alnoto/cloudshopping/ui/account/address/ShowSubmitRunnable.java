/*
 * Makes the submit button visible again; SlideAnimationListener posts it with a delay once the
 * keyboard hides.
 */
package com.alnoto.cloudshopping.ui.account.address;

import android.view.View;

class ShowSubmitRunnable implements Runnable {

	final SlideAnimationListener parent;

	ShowSubmitRunnable(SlideAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.fragment.submitButton.setVisibility(View.VISIBLE);
	}
}
