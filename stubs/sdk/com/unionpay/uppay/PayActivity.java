/*
 * Stand-in for the UnionPay payment plugin's pay screen, com.unionpay.uppay.PayActivity (the
 * plugin is not served by any registry this build can reach). Billing: it answers unpaid. It
 * shows nothing and finishes at once with RESULT_OK and the string extra "pay_result" =
 * "cancel" (the user left without paying), the form the app's onActivityResult reads. Only a
 * test may make it answer otherwise, through setResultForTest.
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

	public static final String EXTRA_PAY_RESULT = "pay_result";
	public static final String RESULT_CANCEL = "cancel";

	private static String testResult;

	/**
	 * TEST ONLY: the "pay_result" the next pay screens give ("success", "fail" or "cancel"), or
	 * null for the unpaid answer. Nothing in the app calls this.
	 */
	public static void setResultForTest(String payResult) {
		testResult = payResult;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent data = new Intent();
		data.putExtra(EXTRA_PAY_RESULT, testResult != null ? testResult : RESULT_CANCEL);
		setResult(RESULT_OK, data);
		finish();
	}
}
