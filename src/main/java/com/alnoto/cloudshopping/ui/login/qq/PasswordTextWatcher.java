/*
 * Watches the password field of BindingSetPwdFragment: it drops the last typed character when
 * StringUtils.endsWithSpecialChar reports one, and shows the clear button only while the field has
 * text.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.alnoto.cloudshopping.util.StringUtils;

class PasswordTextWatcher implements TextWatcher {

    final BindingSetPwdFragment fragment;

    PasswordTextWatcher(BindingSetPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        //禁止输入特殊字符
        if (StringUtils.endsWithSpecialChar(s.toString())) {
            // The watcher is detached during the edit, because setText would otherwise call
            // onTextChanged again on the new text.
            fragment.passwordInput.removeTextChangedListener(this);
            // Keeps everything but the last character. For example, a 5-character text becomes its
            // first 4 characters, and the cursor is then placed at position 4.
            fragment.passwordInput.setText(s.subSequence(0,
                    fragment.passwordInput.getText().toString().length() - 1));
            fragment.passwordInput.setSelection(fragment.passwordInput.getText().toString()
                    .length());
            fragment.passwordInput.addTextChangedListener(this);
        }
        if (s != null && s.length() > 0) {
            fragment.clearButton.setVisibility(View.VISIBLE);
        } else {
            fragment.clearButton.setVisibility(View.INVISIBLE);
        }
    }

}
