/*
 * Watches SetPasswordFragment's password field. It drops the last character whenever the text ends
 * with a character that StringUtils.endsWithSpecialChar flags, and shows the clear button only
 * while the field has text.
 */
package com.alnoto.cloudshopping.ui.login.wx;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alnoto.cloudshopping.util.StringUtils;

class PasswordTextWatcher implements TextWatcher {

	final SetPasswordFragment fragment;
	
	PasswordTextWatcher(SetPasswordFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, 
			int before, int count) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (StringUtils.endsWithSpecialChar(s.toString())) {
			// The watcher is removed before setText and added back afterwards so that the edit
			// does not re-enter this method. The new text is one character shorter than the
			// field's current text, so "abc#" becomes "abc" if '#' is flagged, and the cursor is
			// moved to the end.
			fragment.passwordInput.removeTextChangedListener(this);
			fragment.passwordInput.setText(s.subSequence(0, fragment.passwordInput.getText().toString().length() - 1));
			fragment.passwordInput.setSelection(fragment.passwordInput.getText().toString().length());
			fragment.passwordInput.addTextChangedListener(this);
		}
		// INVISIBLE keeps the button's space in the layout when the field is empty.
		if (s != null && s.length() > 0) {
			fragment.clearButton.setVisibility(View.VISIBLE);
		} else {
			fragment.clearButton.setVisibility(View.INVISIBLE);
		}
	}
	
}
