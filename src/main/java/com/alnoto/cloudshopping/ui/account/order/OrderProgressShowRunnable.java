/*
 * Posted by OrderProgressListener once the keyboard hides. It makes the fragment's buttonContainer
 * visible again and reaches the fragment through the listener's unitFragment field.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

class OrderProgressShowRunnable implements Runnable {

	final OrderProgressListener progressListener;
	
	OrderProgressShowRunnable(OrderProgressListener progressListener){
		this.progressListener = progressListener;
	}
	
	@Override
	public void run() {
		progressListener.unitFragment.buttonContainer.setVisibility(View.VISIBLE);
	}

}
