/*
 * Resets the scroll offset of CheckCalculateActivity's list view to the origin through
 * View.scrollTo when run.
 */
package com.alnoto.cloudshopping.ui.newest;

class ScrollToTopRunnable implements Runnable {

	final CheckCalculateActivity activity;

	ScrollToTopRunnable(CheckCalculateActivity checkCalculateActivity) {
		this.activity = checkCalculateActivity;
	}

	@Override
	public void run() {
		activity.listView.scrollTo(0, 0);
	}
}
