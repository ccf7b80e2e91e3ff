/*
 * Update button of SubmitCartTask's hint dialog. It opens PayActivity with the same extras as a
 * successful submit: submitCarts, the auto-buy flag as 1 or 0, and points and balance only when
 * balanceResult has code 0. It then closes the dialog.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.view.View;

import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.view.GlobalDialog;

import java.util.ArrayList;

class PayNowClickListener implements View.OnClickListener {

	private final GlobalDialog dialog;
	final SubmitCartTask owner;

	PayNowClickListener(SubmitCartTask submitCartTask, GlobalDialog dia) {

		owner = submitCartTask;
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		Intent pay = new Intent(owner.activity, PayActivity.class);
		// The cast requires submitCarts to be an ArrayList at runtime; any other List type throws
		// ClassCastException here.
		pay.putParcelableArrayListExtra("EXTRA_CART_LIST", (ArrayList<Cart>) owner.activity.submitCarts);
		if (owner.balanceResult != null && owner.balanceResult.getCode() == 0) {
			pay.putExtra("EXTRA_POINTS", owner.balanceResult.getPoints());
			pay.putExtra("EXTRA_BALANCE", owner.balanceResult.getBalance());
		}
		pay.putExtra("EXTRA_BUY_NEXT", owner.activity.autoBuyToggle.isChecked() ? 1 : 0);
		owner.activity.startActivity(pay);
		dialog.dismiss();
	}

}
