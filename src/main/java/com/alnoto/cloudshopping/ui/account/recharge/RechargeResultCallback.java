/*
 * Reports the outcome of a card recharge submitted from the card fragment. A reply with code 0 and
 * state 1 is a success: the verified card amount is added to the cached user info, the activity's
 * handler is told to redraw the balance, and the activity finishes. States -1 to -4 each map to
 * their own message, and any other state or code maps to a general failure. A null bean or a
 * failure shows a network error.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.CardWasteCallback;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.account.AccountActivity;

class RechargeResultCallback implements CardWasteCallback {
	final CardRechargeFragment fragment;

	RechargeResultCallback(CardRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.showLoadingDialog();
	}

	@Override
	public void onSuccess(CodeBean codeBean) {
		if (codeBean != null) {
			switch (codeBean.getCode()) {
			case 0:
				// The state is only examined when the code is 0.
				switch (codeBean.getState()) {
				case 1:
					AppUtils.showLongToast(fragment.getActivity(),
							fragment.getString(R.string.alert_recharge_success));
					if (AccountActivity.userInfo != null) {
						// fragment.amount was set by the card lookup, so the credit is the value
						// shown before submit.
						AccountActivity.userInfo.rechargeBanlance(fragment.amount);
					}
					// Message 0 makes the activity redraw its balance from the updated user info.
					fragment.notifyResult();
					fragment.getActivity().finish();
					break;
				case -1:
					AppUtils
							.showLongToast(
									fragment.getActivity(),
									fragment.getString(R.string.alert_recharge_invalid));
					break;
				case -2:
					AppUtils.showLongToast(fragment.getActivity(),
							fragment.getString(R.string.alert_recharge_used));
					break;
				case -3:
					AppUtils.showLongToast(fragment.getActivity(),
							fragment.getString(R.string.alert_recharge_error));
					break;
				case -4:
					AppUtils.showLongToast(fragment.getActivity(),
							fragment.getString(R.string.alert_card_used));
					break;
				default:
					AppUtils.showLongToast(fragment.getActivity(),
							fragment.getString(R.string.alert_recharge_fail));
					break;
				}
				break;
			default:
				AppUtils.showLongToast(fragment.getActivity(),
						fragment.getString(R.string.alert_recharge_fail));
				break;
			}
		} else {
			AppUtils.showLongToast(fragment.getActivity(),
					fragment.getString(R.string.alert_network_error));
		}
	}

	@Override
	public void onCancel() {

	}

	@Override
	public void onFailure() {
		AppUtils.showLongToast(fragment.getActivity(),
				fragment.getString(R.string.alert_network_error));
	}

	@Override
	public void onFinished() {
		fragment.dismissAllDialogs();
		// Clearing the task lets SubmitClickListener start another recharge, for example after a
		// failure.
		fragment.rechargeTask = null;
	}
}
