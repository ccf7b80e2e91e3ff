/*
 * Receives the available pay types for PayActivity. A non-null result goes to webPayLayout and its
 * WeChat limit is kept in limitAmount. A failure changes nothing, cancel shows loading and finish
 * hides it.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.bean.CheckPayTypeBean;
import com.alnoto.cloudshopping.task.PayStateCallback;

class PayTypeCallback implements PayStateCallback {


	final PayActivity activity;

	PayTypeCallback(PayActivity pa) {
		activity = pa;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(final CheckPayTypeBean result) {
		if (result != null) {// 请求成功

			activity.webPayLayout.setPayTypeBean(result);
			activity.limitAmount = result.getWeiXinUp(); // 保存微信大额支付子项阈值

		}

	}

	@Override
	public void onFailure() {

	}

	@Override
	public void onCancel() {
		activity.showLoading();
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}

}
