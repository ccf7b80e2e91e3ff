/*
 * Handler callback that turns messages sent to CartActivity.handler into actions on the activity.
 * Code 1 redraws the cart through updateViews, and code 19 opens the login screen when a verify
 * code is held and otherwise shows a checkout-failed toast.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class CartHandlerCallback implements Handler.Callback {

	final CartActivity activity;
	
	CartHandlerCallback(CartActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		switch(msg.what) {
        case 1:
            activity.updateViews();
            break;
        case 19:
        	if(GlobalApplication.hasVerifyCode()) {  // 已经有登录（有verifyCode）
        		Intent intent = new Intent(activity, LoginActivity.class);
        		activity.startActivity(intent);
        		// The transition is applied on the parent activity rather than on the cart
        		// activity.
        		activity.getParent().overridePendingTransition(R.anim.right_to_left_in, R.anim.right_to_left_out);
        	} else {
                AppUtils.showLongToast(activity, "结算失败");
        	}
            break;
        }
		// Returning false lets the Handler's own handleMessage run too; codes other than 1 and 19
		// are ignored here.
		return false;
	}

}
