/*
 * Removes the last character of the password field whenever StringUtils reports that the text ends
 * with a special character, so such characters do not stay in the field.
 */
package com.alnoto.cloudshopping.ui.login;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordWatcher implements TextWatcher {
    final SetPwdFragment fragment;

    PasswordWatcher(SetPwdFragment aFragment){
        fragment = aFragment;
    }
    
    @Override
    public void afterTextChanged(Editable s) {
       // do nothing
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
       // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(com.alnoto.cloudshopping.util.StringUtils.endsWithSpecialChar(s.toString())){
            // The watcher is detached during setText; otherwise the replacement text would fire
            // onTextChanged on this watcher again. The cut keeps one character fewer than the
            // field holds, so four characters become the first three, and the cursor goes back to
            // the end.
            fragment.passwordInput.removeTextChangedListener(this);
            fragment.passwordInput.setText(s.subSequence(0, fragment.passwordInput.getText().toString().length()-1));
            fragment.passwordInput.setSelection(fragment.passwordInput.getText().toString().length());
            fragment.passwordInput.addTextChangedListener(this);
        }
        
    }
};
