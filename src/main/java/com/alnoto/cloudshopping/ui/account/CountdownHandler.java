/*
 * Receives countdown ticks on the thread that created it and shows the seconds left on
 * AlterPhoneFragment's resend button.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler {

	final AlterPhoneFragment fragment;

	CountdownHandler(final AlterPhoneFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 13:
			if (fragment.resumed) {
				// An arg1 of 0 still shows the remaining time; only -1 restores and re-enables the
				// button.
				if (msg.arg1 > -1) {
					fragment.resendButton.setText("余" + msg.arg1 + "秒");
					fragment.resendButton.setEnabled(false);
				} else {
					fragment.resendButton.setText("获取验证码");
					fragment.resendButton.setEnabled(true);
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
