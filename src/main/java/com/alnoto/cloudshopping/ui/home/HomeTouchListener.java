package com.alnoto.cloudshopping.ui.home;

import android.view.MotionEvent;
import android.view.View;

/**
 * scrolling is true while a finger moves and false on lift, which pauses banner auto-scroll in
 * between. Returning false leaves the event to the view.
 */
class HomeTouchListener implements View.OnTouchListener {
	final HomeActivity activity;

	HomeTouchListener(HomeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				activity.scrolling = false;
				break;
			case MotionEvent.ACTION_MOVE:
				activity.scrolling = true;
				break;
		}
		return false;
	}
	
}
