/*
 * Acts only after an edit has finished: every change to the watched input, even one that leaves it
 * empty, re-enables the fragment's submit button.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Added to the ID number input after a failed identity check: the submit button, disabled by that
 * failure, becomes usable again once the number is edited.
 */
class TextChangeWatcher implements TextWatcher {

	/**
	 * The watcher reaches submitButton directly, so that field must be visible in this package and
	 * set before the first edit.
	 */
	final OrderProgressFragment unitFragment;

	TextChangeWatcher(OrderProgressFragment unitFragment) {
		this.unitFragment = unitFragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		unitFragment.submitButton.setEnabled(true);
	}

}
