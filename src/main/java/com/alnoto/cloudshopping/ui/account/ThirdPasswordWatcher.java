/*
 * Keeps the confirm-password field free of a trailing special character. Whenever its text changes
 * and StringUtils.endsWithSpecialChar reports true, the last character is removed.
 */
package com.alnoto.cloudshopping.ui.account;

import android.text.Editable;
import android.text.TextWatcher;

import com.alnoto.cloudshopping.util.StringUtils;

class ThirdPasswordWatcher implements TextWatcher{
    final EditPasswordActivity activity;

    ThirdPasswordWatcher(EditPasswordActivity activity){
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

            // The watcher is removed before setText so that the edit below does not trigger
            // onTextChanged again.
            activity.confirmPasswordInput.removeTextChangedListener(this);
            // The field's current length equals that of s, so this keeps all but the final
            // character; for example, length 6 becomes the first 5.
            activity.confirmPasswordInput.setText(s.subSequence(0, activity.confirmPasswordInput.getText().toString().length() - 1));
            // Places the cursor at the end of the trimmed text so further input is appended.
            activity.confirmPasswordInput.setSelection(activity.confirmPasswordInput.getText().toString().length());
            activity.confirmPasswordInput.addTextChangedListener(this);

        }

    }

}
