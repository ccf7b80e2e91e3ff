/*
 * Keeps the old-password field free of a trailing special character. Whenever its text changes and
 * StringUtils.endsWithSpecialChar reports true, the last character is cut off.
 */
package com.alnoto.cloudshopping.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.alnoto.cloudshopping.util.StringUtils;

class FirstPasswordWatcher implements TextWatcher {
    final EditPasswordActivity activity;

    FirstPasswordWatcher(EditPasswordActivity activity){
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        if (StringUtils.endsWithSpecialChar(s.toString())) {

            // The listener is detached around setText, which would otherwise call back into this
            // same watcher.
            activity.oldPasswordInput.removeTextChangedListener(this);
            // The field already holds the new text, so its length equals s; for example, "abc"
            // plus one special character (length 4) is cut to its first 3 characters.
            activity.oldPasswordInput.setText(s.subSequence(0, activity.oldPasswordInput.getText().toString().length() - 1));
            // Puts the cursor after the last kept character so typing continues at the end.
            activity.oldPasswordInput.setSelection(activity.oldPasswordInput.getText().toString().length());
            activity.oldPasswordInput.addTextChangedListener(this);

        }

    }

}
