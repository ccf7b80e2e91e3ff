/*
 * A horizontal row, inflated from slideview, whose content goes into content_layout and which
 * scrolls left by up to menuWidth to uncover what lies past it. Nothing in this class calls
 * handleTouchEvent, so its owner must feed events to it. handleTouchEvent drags the scroll offset,
 * and on release it snaps open or closed through the Scroller; computeScroll steps that animation
 * frame by frame. The listener receives 1 on touch down, then 2 or 0 for the state the row is
 * snapping to.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

public class SlideView extends LinearLayout {
	
	public static final String TAG = "SlideView";
	private static final int DEFAULT_COUNT = 2;
	/**
	 * Given in dp and converted to pixels in initView; at a density of 3 it becomes 144.
	 */
	private int menuWidth = 48;
	private Context context;
	private Scroller scroller;
	/**
	 * The previous event's position, stored at the end of every handleTouchEvent call, so move
	 * deltas are measured per event.
	 */
	private int lastX = 0, lastY = 0;
	private LinearLayout contentLayout;
	private OnItemActionListener slideListener;

	public SlideView(Context context) {
		super(context);
		initView();
	}

	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	private void initView() {
		this.context = getContext();
		scroller = new Scroller(context);
		setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(context, R.layout.slideview, this);
		contentLayout = (LinearLayout) findViewById(R.id.content_layout);
		menuWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				menuWidth, getResources().getDisplayMetrics()));
	}
	
	public void closeMenu() {
		if (getScrollX() != 0) {
			smoothScrollTo(0, 0);
		}
	}
	
	public void smoothScrollTo(int destX, int destY) {
		int scrollX = getScrollX();
		int delta = destX - scrollX;
		// Lasts 3 ms per pixel, so 144 px takes 432 ms.
		scroller.startScroll(scrollX, 0, delta, 0, Math.abs(delta) * 3);
		invalidate();
	}
	
	public void handleTouchEvent(MotionEvent event) {
		int x = (int)event.getX();
		int y = (int)event.getY();
		int scrollX = getScrollX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (!scroller.isFinished()) {
					scroller.abortAnimation();
				}
				if (slideListener != null) {
					// 1: touch down
					slideListener.onAction(this, 1);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int deltaX = x - lastX;
				int deltaY = y - lastY;
				// Scrolls only on moves at least twice as horizontal as vertical: dx 10 with dy 4
				// scrolls, but dy 6 does not. Moving the finger left raises scrollX, and scrollX
				// is clamped to 0 through menuWidth.
				if (Math.abs(deltaX) >= 2 * Math.abs(deltaY)) {
					int newScrollX = scrollX - deltaX;
					if (deltaX != 0) {
						if (newScrollX < 0) {
							newScrollX = 0;
						} else if (newScrollX > menuWidth) {
							newScrollX = menuWidth;
						}
						this.scrollTo(newScrollX, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				int newWidth = 0;
				// Opens only past three quarters of menuWidth, so 144 needs more than 108. The
				// listener hears the target state before the animation ends.
				if (scrollX - menuWidth * 0.75 > 0) {
					newWidth = menuWidth;
				} else {
					newWidth = 0;
				}
				smoothScrollTo(newWidth, 0);
				if (slideListener != null) {
					// 2: menu opened, 0: menu closed
					slideListener.onAction(this,
							newWidth != 0 ? 2 : 0);
				}
				break;
		}
		lastX = x;
		lastY = y;
	}

	@SuppressLint("InlinedApi")
	public void addContent(View content) {
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.addView(content, params);
	}
	
	public void setSlideListener(OnItemActionListener listener) {
		slideListener = listener;
	}
	
	public void setButtonText(CharSequence text) {
		((TextView) findViewById(R.id.buy_button)).setText(text);
	}
	
	public int getMenuWidth() {
		return menuWidth;
	}

	@Override
	public void computeScroll() {
		// Each postInvalidate leads to another computeScroll until the Scroller finishes.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
