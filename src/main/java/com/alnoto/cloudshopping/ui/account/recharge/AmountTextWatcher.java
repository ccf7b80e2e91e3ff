/*
 * Keeps the fragment's rechargeAmount in step with the typed amount, and enables its submit button
 * only when both the amount and the chosen payType are positive.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.text.Editable;
import android.text.TextWatcher;

class AmountTextWatcher implements TextWatcher {
	final WebRechargeFragment owner;
	
	AmountTextWatcher(WebRechargeFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable editable) {

		int amount;
		try {
			// Spaces are stripped before parsing. Empty, non-numeric or too-large text such as
			// 99999999999 throws and falls back to 0, which disables submit.
			amount = Integer.parseInt(editable.toString().replaceAll(" ", ""));

			if (editable.toString().startsWith("0")) {
				// The watcher is detached while the leading-zero entry is cleared, so that setText
				// does not call back into this method.
				owner.amountInput.removeTextChangedListener(this);
				owner.amountInput.setText(null);
				owner.amountInput.addTextChangedListener(this);
			}

		} catch (NumberFormatException e) {
			amount = 0;
		}

		owner.rechargeAmount = amount;
		if (owner.rechargeAmount > 0 && owner.payType > 0) {
			owner.submitButton.setEnabled(true);
		} else {
			owner.submitButton.setEnabled(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {

	}
}
