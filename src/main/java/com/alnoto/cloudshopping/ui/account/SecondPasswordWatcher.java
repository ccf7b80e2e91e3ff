/*
 * Keeps the new-password field free of a trailing special character. Whenever its text changes and
 * StringUtils.endsWithSpecialChar reports true, the last character is dropped.
 */
package com.alnoto.cloudshopping.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.alnoto.cloudshopping.util.StringUtils;

class SecondPasswordWatcher implements TextWatcher {
    final EditPasswordActivity activity;

    SecondPasswordWatcher(EditPasswordActivity activity){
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

            // Detaching first stops the setText below from calling this watcher again.
            activity.newPasswordInput.removeTextChangedListener(this);
            // The field already contains the new text, so its length matches s; for example, five
            // typed characters ending in a special one become the first four.
            activity.newPasswordInput.setText(s.subSequence(0, activity.newPasswordInput.getText().toString().length() - 1));
            // Moves the cursor to the end of the shortened text so typing continues there.
            activity.newPasswordInput.setSelection(activity.newPasswordInput.getText().toString().length());
            activity.newPasswordInput.addTextChangedListener(this);

        }

    }

}
