/*
 * ListView whose SlideView rows can be dragged sideways to reveal a menu. Touch events go through
 * onTouchEvent to a GestureDetector. onScroll moves the dragged row, clamps scrollX to [0,
 * menuWidth] and remembers that row as scrollingView. On ACTION_UP the row snaps open past half
 * its menu width, becoming openedView, or snaps closed. A later touch down on another row closes
 * openedView.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class CompatListView extends ListView implements GestureDetector.OnGestureListener {

	private SlideView openedView;
	private SlideView scrollingView;

	private GestureDetector gestureDetector;

	public CompatListView(Context context) {
		this(context, null);
	}

    public CompatListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompatListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        gestureDetector = new GestureDetector(context, this);
    }
    
	/**
	 * Converts the adapter position to a child index and closes the row only when it is currently
	 * on screen.
	 */
	public void closeItemAt(int position){
		int firstVisibleItemIndex = getFirstVisiblePosition();
		int lastVisibleItemIndex = getLastVisiblePosition();
		if (position >= firstVisibleItemIndex && position <= lastVisibleItemIndex) {
			View view = getChildAt(position - firstVisibleItemIndex);
			if(view!=null&&view instanceof SlideView){
				try {				
				((SlideView) view).closeMenu(); 
				} catch (ClassCastException e) {
					// pass
				}
			}
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// do nothing
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		// do nothing
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		boolean flag = false;
		if (e1 != null && e2 != null) {
			int index1 = pointToPosition((int)e1.getX(), (int)e1.getY());
			int index2 = pointToPosition((int)e2.getX(), (int)e2.getY());
			// Acts only when horizontal movement dominates and both events fall on the same row.
			if ((Math.abs(distanceX) > Math.abs(distanceY)) && index1 == index2) {
				int firstVisibleItemIndex = getFirstVisiblePosition();
				View view = getChildAt(index1 - firstVisibleItemIndex);
				if(view!=null&&view instanceof SlideView){
					scrollingView = (SlideView) view;
					int scrollX = scrollingView.getScrollX();
					int menuWidth = scrollingView.getMenuWidth();
					// The drag is applied unless menuWidth <= scrollX <= 0, which can happen only
					// when menuWidth is not positive.
					if(scrollX>0||scrollX<menuWidth){
						scrollX += (int) distanceX;
					}else{
						return flag;
					}
					// Clamps the new offset, e.g. with menuWidth 200, scrollX 180 and distanceX
					// 40, 220 becomes 200.
					if (scrollX <= 0) {
						scrollX = 0;
					} else if (scrollX < menuWidth) {
						// do nothing
					} else {
						scrollX = menuWidth;
					}
					scrollingView.scrollTo(scrollX, 0);
					flag = true;
				}
			}
		}
		return flag;
	}

	@Override
	public void onShowPress(MotionEvent e) {
		// do nothing
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean flag = false;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// getChildAt returns null when the touch point is outside every row, so no row is
			// closed.
			View currentView = getChildAt(pointToPosition((int)ev.getX(), (int)ev.getY())-getFirstVisiblePosition());
			if (openedView != null && currentView != null && currentView != openedView) {
				openedView.smoothScrollTo(0, 0);
				openedView = null;
			}
			break;
		}
		case MotionEvent.ACTION_UP:
			if(scrollingView!=null){
				float scrollX = scrollingView.getScrollX();
				float menuWidth = scrollingView.getMenuWidth();
				// Snaps on half the menu width, e.g. with width 200 an offset of 120 opens the row
				// and 90 closes it.
				if (scrollX > menuWidth * .5f) {
					scrollingView.smoothScrollTo((int)menuWidth, 0);
					openedView = scrollingView;
				} else {
					scrollingView.smoothScrollTo(0, 0);
					openedView = null;
				}
				// The up event is sent as a cancel so the list drops the pending press or click on
				// the dragged row; the detector does not see it.
				ev.setAction(MotionEvent.ACTION_CANCEL);
				scrollingView = null;
				return super.onTouchEvent(ev);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			break;
		}
		if (gestureDetector != null) {
			flag = gestureDetector.onTouchEvent(ev);
		}
		// Events the detector leaves unhandled go to normal ListView handling, so vertical
		// scrolling and clicks keep working.
		if (!flag) {
			flag = super.onTouchEvent(ev);
		}
		return flag;
	}
}
