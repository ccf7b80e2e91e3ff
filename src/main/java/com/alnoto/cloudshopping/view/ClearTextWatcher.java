/*
 * Watches a ClearEditText and switches its clearButton between VISIBLE and GONE after every edit.
 */
package com.alnoto.cloudshopping.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the field holds text and hides it when the field is empty.
 */
class ClearTextWatcher implements TextWatcher {
	final ClearEditText editText;

	ClearTextWatcher(ClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after each change, whether typed or set by code. GONE rather than INVISIBLE lets
		// the button give up its space while hidden.
		if (s.length() > 0) {
			editText.clearButton.setVisibility(View.VISIBLE);
		} else {
			editText.clearButton.setVisibility(View.GONE);
		}
	}
}
