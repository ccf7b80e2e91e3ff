/*
 * Message callback for PayActivity. what 0 and 1 refresh the price view with that same value, 124
 * shows the pay result, and 125 or 126 show a confirmation error only while the activity is
 * resumed.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class PayResultHandlerCallback implements Handler.Callback {

	final PayActivity activity;
	
	PayResultHandlerCallback(PayActivity at) {
		activity = at;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.refreshPriceView(0);
			break;
		case 1:
			activity.refreshPriceView(1);
			break;
		case 124:
			activity.showPayResult();
			break;

		case 125:
		case 126:// 状态确认失败
			if (activity.isResumed()) {
				activity.refreshPriceView(0);
				activity.emptyView.showErrorMessage("支付结果确认失败，请检查网络连接是否正常");
				// Removing the container click listener makes taps on the error view do nothing.
				activity.emptyView.setContainerClickListener((View.OnClickListener) null);
				activity.showLoadingDialog();
			}
			break;

		default:
			break;
		}
		// Returning false lets the Handler's own handleMessage run after this callback.
		return false;
	}



}
