/*
 * Watches the hidden input of a GridPasswordView. beforeTextChanged records whether the edit
 * removed characters. afterTextChanged then either passes each typed character to view.addText or,
 * when a removal left the input empty, calls view.deleteLast.
 */
package com.alnoto.cloudshopping.view;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves what is typed into the hidden input of a GridPasswordView onto its cells: each new
 * character fills the next cell, and a deletion clears the last filled cell. The hidden input is
 * emptied again afterwards, so it never holds the password itself.
 */
class PasswordTextWatcher implements TextWatcher {
	final GridPasswordView view;
	private boolean deleting = false;

	PasswordTextWatcher(GridPasswordView view) {
		this.view = view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// True when more characters are replaced than inserted, for example one removed and none
		// added.
		deleting = count > after;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			String text = s.toString();
			// Cleared without re-entering this watcher.
			view.inputView.removeTextChangedListener(this);
			s.clear();
			view.inputView.addTextChangedListener(this);
			// Two characters arriving at once, such as "12", fill two cells in order.
			for (int i = 0; i < text.length(); i++) {
				view.addText(String.valueOf(text.charAt(i)));
			}
		} else if (deleting) {
			view.deleteLast();
		}
		deleting = false;
	}
}
