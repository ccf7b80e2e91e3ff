/*
 * Submits a recharge order for the fragment's current payType and rechargeAmount, then sends the
 * user into the matching payment flow. onPreExecute shows the loading dialog, doInBackground
 * builds the request and stores the server reply in response, and onPostExecute reads that reply
 * and writes payOrderId, tradeNo, payKey and cartId back onto the fragment. Web-page flows report
 * back through the fragment's onActivityResult under the REQUEST_CODE constants, while the other
 * flows are started through the payment libraries. Clearing owner.paymentTask at the end lets
 * WebRechargeFragment.startPayment create the next task.
 */
package com.alnoto.cloudshopping.ui.account.recharge;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.SubmitPaymentBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.ui.cart.WebPayActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.wxapi.WeiXinPay;

public class PaymentTask extends BackgroundTask<Void, Void, Void> {
	final WebRechargeFragment owner;
	public PaymentTask(WebRechargeFragment owner) {
		this.owner = owner;
	}
	
	/**
	 * Reply from requestSubmitPayment, written in doInBackground and read in onPostExecute, where
	 * it is checked for null before use.
	 */
	private SubmitPaymentBean response;
	
	@Override
	protected Void doInBackground(Void... params) {
		SharedPreferences settings = PreferenceManager
				.getDefaultSharedPreferences(GlobalApplication.getInstance());
		AppUtils.refreshLoginUser(GlobalApplication.getInstance());
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "shopCart");

		// The action name sent to the server depends on payType. Types 1, 4, 5, 7, 8 and 9 share
		// one action, and a payType outside the listed values sends the request with no action
		// key.
		if (3 == owner.payType) {
			bundle.putString("action", "userBuyWithUnionpay");
		} else if (1 == owner.payType || 4 == owner.payType
				|| 5 == owner.payType || 7 == owner.payType
				|| 8 == owner.payType || 9 == owner.payType) {
			bundle.putString("action", "userBuyWithTenpay");
		} else if (2 == owner.payType) {
			bundle.putString("action", "userBuyWithWeiXinMore");
		} else if (6 == owner.payType) {
			bundle.putString("action", "userByWithZhaoShang");
		} else if (10 == owner.payType) {
			bundle.putString("action", "userBuyWithWangYinJia");
		}

		bundle.putString("money", String.valueOf(owner.rechargeAmount));
		bundle.putString("auth", settings.getString("VerifyCode", ""));
		response = HttpComm.requestSubmitPayment(bundle);
		return null;
	}

	@Override
	protected void onPreExecute() {
		owner.showMessageDialog(owner.getResources().getString(
				R.string.tip_message_dialog_load_default));
		// The application-wide P flag is set here; onActivityResult clears it again when a web
		// payment fails.
		GlobalApplication.getInstance().setFlagP(true);
	}

	@Override
	protected void onPostExecute(Void result) {
		// Everything below, including the reset of owner.paymentTask, runs only while the fragment
		// still has an activity.
		if (owner.getActivity() != null) {
			owner.dismissAllDialogs();
			// Only state 0 counts as an accepted order; any other state, or a null reply, shows a
			// toast.
			if (response != null && response.getState() == 0) {
				if (owner.payType == 3) {
					String str = response.getStr();
					// The reply string holds two comma-separated values. For A,B, payOrderId
					// becomes A and tradeNo becomes B, and tradeNo is then passed to
					// UPPayAssistEx.startPayByJAR.
					if (str.contains(",")) {
						String[] array = str.split(",");
						owner.payOrderId = array[0];
						owner.tradeNo = array[1];
						if (owner.getActivity() != null) {
							if (owner.tradeNo == null || owner.tradeNo.equals("")) {
								AppUtils.showTextToastOnMainThread(
										owner.getActivity(),
										owner.getString(R.string.tip_pay_failed));
								// paymentTask is cleared before this early return so that another
								// payment can still be started.
								owner.paymentTask = null;
								return;
							}
							UPPayAssistEx.startPayByJAR(owner.getActivity(), PayActivity.class,
									null, null, owner.tradeNo, "");

						}
					}
				} else if (owner.payType == 1 || 4 == owner.payType
						|| 5 == owner.payType || 7 == owner.payType
						|| 8 == owner.payType || 9 == owner.payType) {
					owner.payKey = response.getKey();
					owner.cartId = response.getCartId();
					Intent intent = new Intent(owner.getActivity(),
							WebPayActivity.class);
					intent.putExtra("OrderId", owner.cartId);

					// All six types open the same page with cartid and key. Types 4, 5, 7, 8 and 9
					// each add a fixed bank parameter, and type 1 adds none.
					switch (owner.payType) {
					case 1:
						intent.putExtra("url",
								"https://m.shop.example/mycart/tenpay.html?cartid="
										+ owner.cartId + "&key=" + owner.payKey);
						break;
					case 4:
						intent.putExtra("url",
								"https://m.shop.example/mycart/tenpay.html?cartid="
										+ owner.cartId + "&key=" + owner.payKey
										+ "&bank=4186");
						break;
					case 5:
						intent.putExtra("url",
								"https://m.shop.example/mycart/tenpay.html?cartid="
										+ owner.cartId + "&key=" + owner.payKey
										+ "&bank=2013");
						break;
					case 7:
						intent.putExtra("url",
								"https://m.shop.example/mycart/tenpay.html?cartid="
										+ owner.cartId + "&key=" + owner.payKey
										+ "&bank=2024");
						break;
					case 8:
						intent.putExtra("url",
								"https://m.shop.example/mycart/tenpay.html?cartid="
										+ owner.cartId + "&key=" + owner.payKey
										+ "&bank=2032");
						break;
					case 9:
						intent.putExtra("url",
								"https://m.shop.example/mycart/tenpay.html?cartid="
										+ owner.cartId + "&key=" + owner.payKey
										+ "&bank=2028");
						break;
					}
					// The outcome of WebPayActivity comes back through the fragment's
					// onActivityResult under REQUEST_CODE_WEB_PAY.
					owner.startActivityForResult(intent, WebRechargeFragment.REQUEST_CODE_WEB_PAY);
				} else if (owner.payType == 2) {

					owner.cartId = response.getCartId();

					// The reply's type field chooses which package string is handed to
					// WeiXinPay.startPay. Any other type starts nothing, though cartId is still
					// stored.
					if ("swift".equals(response.getType())) {

						WeiXinPay.startPay(owner.getActivity(),
								response.getPackageSwift());

					} else if ("".equals(response.getType())) {

						WeiXinPay.startPay(owner.getActivity(),
								response.getPackageZwx());

					}
				} else if (owner.payType == 10) {
					owner.payKey = response.getKey();
					owner.cartId = response.getCartId();
					Intent intent = new Intent(owner.getActivity(),
							com.alnoto.cloudshopping.ui.cart.WebPayActivity.class);
					intent.putExtra("OrderId", owner.cartId);
					intent.putExtra("url",
							"https://m.shop.example/mycart/wangyin.html?cartid="
									+ owner.cartId + "&key=" + owner.payKey);
					owner.startActivityForResult(intent, WebRechargeFragment.REQUEST_CODE_WANGYIN);

				} else if (6 == owner.payType) { // 招商

					owner.payKey = response.getKey();
					owner.cartId = response.getCartId();
					// This flow also puts the server-supplied time value in the page URL, and its
					// outcome returns under REQUEST_CODE_CMB.
					String timeStamp = response.getTime();
					Intent intent = new Intent(owner.getActivity(),
							com.alnoto.cloudshopping.ui.cart.WebPayActivity.class);
					intent.putExtra("OrderId", owner.cartId);
					intent.putExtra("url",
							"https://m.shop.example/mycart/cmbchina.html?cartid="
									+ owner.cartId + "&key=" + owner.payKey + "&time="
									+ timeStamp);
					owner.startActivityForResult(intent, WebRechargeFragment.REQUEST_CODE_CMB);

				}
			} else {
				AppUtils.showTextToastOnMainThread(owner.getActivity(), "");
			}
			owner.paymentTask = null;

		}
	}

}
