/*
 * Tied to LoginActivity's password field: when StringUtils.endsWithSpecialChar reports the text
 * ends in a special character, it cuts the text by one character and moves the cursor to the end.
 */
package com.alnoto.cloudshopping.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.alnoto.cloudshopping.util.StringUtils;

/**
 * 输入不合法字符时删除最后输入的字符
 */
class ClearInvalidCharWatcher implements TextWatcher {

	final LoginActivity activity;

	ClearInvalidCharWatcher(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (StringUtils.endsWithSpecialChar(s.toString())) {
			// Removing itself first stops the setText below from calling this watcher again. For
			// example, "abc" plus a rejected character becomes "abc" again, and then the watcher
			// is re-added.
			activity.passwordInput.removeTextChangedListener(this);
			activity.passwordInput.setText(s.subSequence(0, activity.passwordInput.getText().toString().length() - 1));
			activity.passwordInput.setSelection(activity.passwordInput.getText().toString().length());
			activity.passwordInput.addTextChangedListener(this);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
