/*
 * Both touch entry points of ViewPager are wrapped the same way. The lock flag is checked first
 * and turns all paging off. Any IllegalArgumentException from ViewPager's own handling is caught
 * and reported as not handled.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片浏览的ViewPager. Pages hold zoomable photos; a two-finger zoom can hand the pager a pointer
 * index it no longer knows, which ViewPager answers with IllegalArgumentException. Such an event
 * is dropped instead of ending the screen. While locked (a photo is zoomed in) the pager does not
 * page, so the drag pans the photo.
 */
public class PhotoViewPager extends ViewPager {
	private boolean locked = false;

	public PhotoViewPager(Context context) {
		super(context);
	}

	public PhotoViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The lock takes effect from the next touch event, and the current page stays where it is.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (locked) {
			// Not intercepting leaves the whole gesture with the child photo view.
			return false;
		}
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (locked) {
			return false;
		}
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			return false;
		}
	}
}
