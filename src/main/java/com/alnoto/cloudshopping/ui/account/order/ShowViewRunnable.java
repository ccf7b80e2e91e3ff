/*
 * Posted by VisibilityListener once the keyboard hides; makes the owner fragment's submit button
 * visible again.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

class ShowViewRunnable implements Runnable {

	final VisibilityListener parent;

	ShowViewRunnable(VisibilityListener visibilityListener) {
		this.parent = visibilityListener;
	}

	@Override
	public void run() {
		parent.owner.submitButton.setVisibility(View.VISIBLE);
	}

}
