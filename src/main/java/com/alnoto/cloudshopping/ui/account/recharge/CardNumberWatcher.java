/*
 * Reformats the card number field as the user types and starts a card lookup once twelve digits
 * are entered. Any edit first hides a shown amount and disables submit, so the card must be
 * checked again after each change. The lookup result reaches the fragment through its
 * queryListener.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.text.Editable;
import android.text.TextWatcher;

import com.alnoto.cloudshopping.task.RechargeCardTask;

class CardNumberWatcher implements TextWatcher {
	final CardRechargeFragment fragment;

	CardNumberWatcher(CardRechargeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (fragment.submitButton.isEnabled()) {
			fragment.showAmount(0);
			fragment.submitButton.setEnabled(false);
		}
		// The listener is detached while setText runs; otherwise the rewrite would call
		// onTextChanged again and recurse.
		fragment.cardNumberInput.removeTextChangedListener(this);
		// Spaces are stripped, then one is inserted after every four characters except at the end:
		// "123456789012" becomes "1234 5678 9012".
		fragment.cardNumberInput.setText(s.toString().replaceAll(" ", "")
				.replaceAll(".{4}(?!$)", "$0 "));
		fragment.cardNumberInput.setSelection(fragment.cardNumberInput
				.getText().toString().length());
		fragment.cardNumberInput.addTextChangedListener(this);
		String inputString = fragment.cardNumberInput.getText().toString()
				.replaceAll(" ", "");
		// A lookup that is still running is cancelled, so only the newest twelve-digit number is
		// queried.
		if (inputString.length() == 12) {
			if (fragment.cardQueryTask != null) {
				fragment.cardQueryTask.cancel(true);
			}
			fragment.cardQueryTask = new RechargeCardTask(inputString,
					fragment.queryListener);
			fragment.cardQueryTask.execute();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
