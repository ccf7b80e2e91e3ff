/*
 * Removes the last character from SetPasswordFragment's password field whenever the text ends with
 * a character that StringUtils.endsWithSpecialChar accepts, then puts the cursor at the end.
 */
package com.alnoto.cloudshopping.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

import com.alnoto.cloudshopping.util.StringUtils;

class InputWatcher implements TextWatcher {
    final SetPasswordFragment owner;

    InputWatcher(SetPasswordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (StringUtils.endsWithSpecialChar(s.toString())) {
            // The watcher is detached around setText, because setText fires onTextChanged again
            // and would re-enter this method.
            owner.passwordInput.removeTextChangedListener(this);
            // Cuts one character off the field's current length, so only the last character is
            // dropped.
            owner.passwordInput.setText(s.subSequence(0, owner.passwordInput.getText().toString().length() - 1));
            owner.passwordInput.setSelection(owner.passwordInput.getText().toString().length());
            owner.passwordInput.addTextChangedListener(this);
        }
    }
}
