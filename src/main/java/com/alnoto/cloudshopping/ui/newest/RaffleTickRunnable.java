/*
 * Refreshes every countdown view in the header and reposts itself every 10 ms; once the header has
 * no children, it stops reposting.
 */
package com.alnoto.cloudshopping.ui.newest;

import com.alnoto.cloudshopping.view.RaffleView;

class RaffleTickRunnable implements Runnable {

	final NewestActivity activity;

	RaffleTickRunnable(NewestActivity newestActivity) {
		this.activity = newestActivity;
	}

	@Override
	public void run() {
		if (activity.raffleContainer != null && activity.raffleContainer.getChildCount() > 0) {
			for (int i = 0; i < activity.raffleContainer.getChildCount(); i++) {
				((RaffleView) activity.raffleContainer.getChildAt(i))
						.refreshCountdown();
			}

			activity.handler.postDelayed(this, 10L);
		}
	}
}
