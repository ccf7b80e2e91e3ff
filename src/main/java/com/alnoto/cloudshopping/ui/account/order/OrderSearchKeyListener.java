/*
 * Key listener for OrderProgressFragment's identityInput that clears the whole field on a delete
 * key when the text contains an asterisk mask.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.KeyEvent;
import android.view.View;

class OrderSearchKeyListener implements View.OnKeyListener {

	final OrderProgressFragment unitFragment;
	
	OrderSearchKeyListener(OrderProgressFragment unitFragment){
		this.unitFragment = unitFragment;
	}
	
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 按下删除键时，若输入内容含有*掩码则整体清空
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            String s = unitFragment.identityInput.getText().toString();
            if (s != null && s.indexOf("*") >= 0) {
            	unitFragment.identityInput.setText("");
            }
        }
        // Returning false leaves the key event unconsumed, so normal delete handling still runs
        // after the field is cleared.
        return false;
    }

}
