/*
 * Calls NewestActivity.refreshGoods when run; onSortSelected posts it with a 200 ms delay.
 */
package com.alnoto.cloudshopping.ui.newest;

class StartRefreshRunnable implements Runnable {

	final NewestActivity activity;

	StartRefreshRunnable(NewestActivity newestActivity) {
		this.activity = newestActivity;
	}

	@Override
	public void run() {
		activity.refreshGoods();
	}
}
