/*
 * Starts a card recharge from the card number typed in the fragment, with spaces removed, and the
 * password. An empty number or password shows a hint instead, and the number is checked first. A
 * second tap while a recharge is running is ignored because rechargeTask is still set.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.UpdateCardWasteTask;
import com.alnoto.cloudshopping.util.AppUtils;

class SubmitClickListener implements View.OnClickListener {
	final CardRechargeFragment fragment;

	SubmitClickListener(CardRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String cardNumber = fragment.cardNumberInput.getText().toString()
				.replaceAll(" ", "");
		String cardPassword = fragment.cardPasswordInput.getText().toString();
		if (cardNumber != null && !"".equals(cardNumber)) {
			if (cardPassword != null && !"".equals(cardPassword)) {
				// Guards against a double submission; RechargeResultCallback clears the field when
				// the task finishes.
				if (fragment.rechargeTask == null) {
					fragment.rechargeTask = new UpdateCardWasteTask(cardNumber,
							cardPassword, fragment.rechargeListener);
					fragment.rechargeTask.execute();
				}
			} else {
				AppUtils.showLongToast(fragment.getActivity(),
						fragment.getString(R.string.hint_card_password_empty));
			}
		} else {
			AppUtils.showLongToast(fragment.getActivity(),
					fragment.getString(R.string.hint_card_number_empty));
		}
	}
}
