/*
 * Pay button of PayCodeCallback2's confirmation dialog. It submits the payment through PayActivity
 * with the query result's string, or an empty string when that is null, then dismisses the dialog.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.view.View;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.view.GlobalDialog;

class PayWithCodeClickListener implements View.OnClickListener {

	private final GlobalDialog dialog;
	final PayCodeCallback2 owner;
	private final CodeBean bean;

	PayWithCodeClickListener(PayCodeCallback2 payCodeCallback2, CodeBean result, GlobalDialog dia) {
		bean = result;
		owner = payCodeCallback2;
		dialog = dia;
	}

	@Override
	public void onClick(View v) {
		owner.activity.submitPayment(bean.getStr() == null ? "" : bean.getStr());
		dialog.dismiss();
	}

}
