/*
 * Stand-in for the UnionPay payment plugin's UPPayAssistEx (the plugin is not served by any
 * registry this build can reach). Billing: nothing is ever paid here. startPayByJAR opens the
 * plugin's pay screen (com.unionpay.uppay.PayActivity, also a stand-in) for a result, with request
 * code REQUEST_CODE; that screen answers at once with the string extra "pay_result" = "cancel"
 * (unpaid), which the caller's onActivityResult reads.
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	/** Request code of the pay screen's result. */
	public static final int REQUEST_CODE = 10;
	/** Extras of the pay screen's intent. */
	public static final String EXTRA_SP_ID = "spId";
	public static final String EXTRA_SYS_PROVIDER = "sysProvider";
	public static final String EXTRA_ORDER_INFO = "orderInfo";
	public static final String EXTRA_MODE = "mode";

	private UPPayAssistEx() {
	}

	/**
	 * @param payScreen the plugin's pay screen class
	 * @param orderInfo the trade number the server gave for this payment
	 * @param mode which payment system the plugin talks to
	 */
	public static void startPayByJAR(Activity activity, Class<?> payScreen, String spId,
			String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(activity, payScreen);
		intent.putExtra(EXTRA_SP_ID, spId);
		intent.putExtra(EXTRA_SYS_PROVIDER, sysProvider);
		intent.putExtra(EXTRA_ORDER_INFO, orderInfo);
		intent.putExtra(EXTRA_MODE, mode);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
