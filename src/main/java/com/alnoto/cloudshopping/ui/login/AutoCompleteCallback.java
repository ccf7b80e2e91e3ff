/*
 * Puts a chosen history entry, if not null or empty, into LoginActivity's account field with the
 * cursor at its end.
 */
package com.alnoto.cloudshopping.ui.login;

import com.alnoto.cloudshopping.adapter.OnHistoryItemClickListener;

class AutoCompleteCallback implements OnHistoryItemClickListener {

	final LoginActivity activity;

	AutoCompleteCallback(final LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(int position, String text) {
		if (text != null && !"".equals(text)) {
			// Detaching the adapter keeps it out of this setText; it is reattached right after.
			activity.accountInput.setAdapter(null);
			activity.accountInput.setText(text);
			activity.accountInput.setAdapter(activity.historyAdapter);
			activity.accountInput.setSelection(activity.accountInput.getText()
					.length());
		}
	}
}
