/*
 * Click handler for a ClearEditText's clear control: it empties the inner edit field, asks the
 * input method to show the keyboard for that field, then forwards the click to the owner's
 * listener if one is set.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class ClearEditTextClickListener implements View.OnClickListener {

    final ClearEditText editText;
    
    ClearEditTextClickListener(ClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // 清除文本框内容，并唤出键盘
        editText.editText.setText("");
        // 显示键盘
        InputMethodManager imm = (InputMethodManager) editText.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText.editText, 0);
        // 回调
        if (editText.clickListener != null) {
            // The inner edit field, not the clicked view, is passed to the callback.
            editText.clickListener.onClick(editText.editText);
        }
    }
}
