/*
 * Detects the soft keyboard showing and hiding by comparing the root view's height with the
 * window's visible frame on every global layout pass of the anchor view. It reports only changes
 * of state to the registered listeners. The state starts from the constructor flag and is flipped
 * before listeners are notified.
 */
package com.alnoto.cloudshopping.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
	private final View anchorView;
	private final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();
	/**
	 * Tracks the last reported state, so repeated layout passes with an unchanged keyboard do not
	 * notify again.
	 */
	private boolean keyboardVisible;
	private int keyboardHeight;


	public KeyboardWatcher(View anchorView) {
		this(anchorView, false);
	}

	public KeyboardWatcher(View anchorView, boolean initVisibility) {
		this.anchorView = anchorView;
		keyboardVisible = initVisibility;

		anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	private void notifyShown(int keyboardHeight) {
		this.keyboardHeight = keyboardHeight;
		for (KeyboardListener listener : listeners) {
			if (null != listener)
				listener.onKeyboardShown(keyboardHeight);
		}
	}

	private void notifyHidden() {
		for (KeyboardListener listener : listeners) {
			if (null != listener)
				listener.onKeyboardHidden();
		}
	}


	public void addListener(KeyboardListener listener) {
		listeners.add(listener);
	}

	/**
	 * Changes the tracked state without notifying anyone; this decides whether the next layout
	 * pass counts as a transition.
	 */
	public void setKeyboardVisible(boolean keyboardVisible) {
		this.keyboardVisible = keyboardVisible;
	}

	public boolean isKeyboardVisible() {
		return keyboardVisible;
	}

	public int getKeyboardHeight() {
		return keyboardHeight;
	}

	public void removeListener(KeyboardListener listener) {
		listeners.remove(listener);
	}


	@Override
	public void onGlobalLayout() {
		final Rect r = new Rect();
		anchorView.getWindowVisibleDisplayFrame(r);

		// Hidden height is root height minus visible frame height: a root of 1920 and a visible
		// frame of 1200 give 720, which is above 100, so a shown event fires.
		final int keyboardHeight = anchorView.getRootView().getHeight() - (r.bottom - r.top);
		if (!keyboardVisible && keyboardHeight > 100) {
			keyboardVisible = true;
			notifyShown(keyboardHeight);
		} else if (keyboardVisible && keyboardHeight <= 100) {
			keyboardVisible = false;
			notifyHidden();
		}
	}
}
