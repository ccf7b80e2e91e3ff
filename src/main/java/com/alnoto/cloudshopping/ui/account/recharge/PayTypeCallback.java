/*
 * Receives the check of available online payment types started by the activity and passes a reply
 * with code 0 to the online recharge fragment. Its cancel and finish hooks show and hide the
 * activity's loading indicator.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import com.alnoto.cloudshopping.bean.CheckPayTypeBean;
import com.alnoto.cloudshopping.task.PayStateCallback;

class PayTypeCallback implements PayStateCallback {
	final RechargeActivity activity;

	PayTypeCallback(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onCancel() {
		activity.showLoading();
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}

	@Override
	public void onResult(CheckPayTypeBean checkBean) {
		if (checkBean != null && checkBean.getCode() == 0) {
			activity.onlineFragment.setPayTypeInfo(checkBean);
		}
	}

	@Override
	public void onFailure() {

	}
}
