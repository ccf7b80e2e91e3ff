/*
 * Confirm handler for an OrderProgressFragment dialog: it starts an OrderEndTask for the owner's
 * order number, which reports to an OrderPostCheckCallback, and then closes the dialog.
 */
package com.alnoto.cloudshopping.ui.account.order;

import android.view.View;

import com.alnoto.cloudshopping.task.OrderEndTask;
import com.alnoto.cloudshopping.ui.account.order.callback.OrderPostCheckCallback;
import com.alnoto.cloudshopping.view.GlobalDialog;

class ConfirmOrderListener implements View.OnClickListener {
	private final GlobalDialog dialog;

	final OrderProgressFragment owner;

	ConfirmOrderListener(OrderProgressFragment owner, GlobalDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Any earlier task is cancelled and replaced, so the owner holds at most one running end
		// task from this path.
		if (owner.extraTask != null) {
			owner.extraTask.cancel(true);
			owner.extraTask = null;
		}

		// The callback is created once per owner and reused by later confirmations.
		if (owner.extraListener == null) {
			owner.extraListener = new OrderPostCheckCallback(owner);
		}
		owner.extraTask = new OrderEndTask(owner.extraListener);
		owner.extraTask.execute(new String[] { String.valueOf(owner.goods
				.getOrderNo()) });

		dialog.dismiss();
	}
}
