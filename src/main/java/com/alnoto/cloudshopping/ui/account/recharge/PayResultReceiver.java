/*
 * Handles the pay-result broadcast that WebRechargeFragment registers for in onCreate. It closes
 * the fragment's dialogs first. On result code 0 it credits rechargeAmount to
 * AccountActivity.userInfo, calls notifyPaymentDone and finishes the activity; any other code only
 * shows a toast.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.ui.account.AccountActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class PayResultReceiver extends BroadcastReceiver {
	final WebRechargeFragment owner;
	
	PayResultReceiver(WebRechargeFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		owner.dismissAllDialogs();
		// -1000 marks a missing pay_result_code extra, so a broadcast without it only closes the
		// dialogs.
		if (intent != null
				&& intent.getIntExtra("pay_result_code", -1000) != -1000) {
			int resultCode = intent.getIntExtra("pay_result_code", -1000);
			String result = "";
			if (resultCode == 0) {
				AppUtils.showLongToast(owner.getActivity(),
						"");
				if (AccountActivity.userInfo != null)
					AccountActivity.userInfo
							.rechargeBanlance(owner.rechargeAmount);
				owner.notifyPaymentDone();
				owner.getActivity().finish();
				return;
			} else {

				// Each non-zero code picks the toast text shown below.
				switch (resultCode) {
				case -4:
					result = "";
					break;
				case -3:
					result = "";
					break;
				case -2:
					result = "";
					break;
				case -1:
					result = "";
					break;
				case 0:
					result = "";
					break;

				default:
					result = "";
					break;
				}
				AppUtils.showLongToast(owner.getActivity(),
						result);
			}
		}
	}
}
