/*
 * Receives keyboard transitions from KeyboardWatcher, with the hidden height in pixels on show.
 */
package com.alnoto.cloudshopping.util;

public interface KeyboardListener {
	void onKeyboardShown(int keyboardHeight);

	void onKeyboardHidden();
}
