/*
 * Lets the user drag the floating cart view around the screen, keeping its touch coordinates in
 * fields of the GoodsSearchFragment it is built with. It works alongside the click listener on the
 * same view: a release after a short movement falls through to the view's own handling, while a
 * longer drag is consumed.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.MotionEvent;
import android.view.View;

class CartDragTouchListener implements View.OnTouchListener {

	CartDragTouchListener(GoodsSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	final GoodsSearchFragment fragment;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int l, t, r, b;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			fragment.touchDownX = (int) event.getRawX();
			fragment.touchDownY = (int) event.getRawY();
			fragment.lastTouchX = (int) event.getRawX();
			fragment.lastTouchY = (int) event.getRawY();
			return false;
		case MotionEvent.ACTION_MOVE:
			// Offsets the view by the finger's movement since the last event. For example, left
			// 100, last raw X 300 and current raw X 320 give l = 120.
			l = (int) event.getRawX() - fragment.lastTouchX
					+ v.getLeft();
			t = (int) event.getRawY() - fragment.lastTouchY
					+ v.getTop();
			
			if (t <= 0) {
				t = 0;
			}
			if (t >= fragment.screenHeight - v.getHeight() - 122) {
				t = fragment.screenHeight - v.getHeight() - 122;
			}
			if (l >= fragment.screenWidth - v.getWidth()) {
				l = fragment.screenWidth - v.getWidth();
			}
			if (l <= 0) {
				l = 0;
			}
			r = l + v.getWidth();
			b = t + v.getHeight();
			v.layout(l, t, r, b);
			fragment.lastTouchX = (int) event.getRawX();
			fragment.lastTouchY = (int) event.getRawY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int touchUpX = (int) event.getRawX();
			int touchUpY = (int) event.getRawY();
			// Under 10 pixels of travel on both axes returns false, so the release goes on to the
			// view's own handling, which can report a click. Longer drags return true and consume
			// it.
			if (Math.abs(touchUpX - fragment.touchDownX) < 10
					&& Math.abs(touchUpY - fragment.touchDownY) < 10) {
				return false;
			}
			return true;
		default:
			return false;
		}
		return false;
	}

}
