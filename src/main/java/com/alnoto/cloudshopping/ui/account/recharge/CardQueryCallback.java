/*
 * Handles the result of a card number lookup for the card recharge fragment. Only a reply with
 * code 0 and card state 1 shows the card's value and enables submit. Other codes, states 0 and 2,
 * a null bean and an empty reply show a toast. hideLoading closes the dialogs and clears the
 * fragment's task reference.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.RechargeCardBean;
import com.alnoto.cloudshopping.task.RechargeCardCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class CardQueryCallback implements RechargeCardCallback {
	final CardRechargeFragment fragment;

	CardQueryCallback(CardRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showLoading() {
		fragment.showLoadingDialog();
	}

	@Override
	public void onSuccess(RechargeCardBean cardBean) {
		if (cardBean != null) {
			switch (cardBean.getCode()) {
			case 0:
				// Code 0 means the lookup succeeded, and the card state then decides whether the
				// card can be used.
				switch (cardBean.getCardstate()) {
				case 0:// 不可用状态
					AppUtils.showLongToast(fragment.getActivity(),
							fragment.getString(R.string.alert_card_unavailable));
					break;
				case 1:// 可用状态
					// The value is also stored in the fragment's amount, which is added to the
					// cached balance after a successful recharge.
					fragment.showAmount(cardBean.getWasteMoney());
					fragment.submitButton.setEnabled(true);
					break;
				case 2:// 使用状态
					AppUtils
							.showLongToast(
									fragment.getActivity(),
									fragment.getString(R.string.alert_card_used));
					break;
				default:
					break;
				}
				break;
			default:
				AppUtils.showLongToast(fragment.getActivity(),
						fragment.getString(R.string.alert_card_unavailable));
				break;
			}
		} else {
			AppUtils.showLongToast(fragment.getActivity(),
					fragment.getString(R.string.alert_network_error));
		}
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onEmpty() {
		AppUtils.showLongToast(fragment.getActivity(),
				fragment.getString(R.string.alert_network_error));
	}

	@Override
	public void hideLoading() {
		fragment.dismissAllDialogs();
		// Once the reference is cleared, the watcher finds no finished task to cancel on the next
		// lookup.
		fragment.cardQueryTask = null;
	}
}
