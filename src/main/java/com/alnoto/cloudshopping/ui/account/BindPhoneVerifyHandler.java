/*
 * Turns messages for BindPhoneVerifyFragment into screen changes. A message with what 0 shows an
 * error toast. A message with what 13 carries in arg1 the seconds left before the code may be
 * resent, and a negative value means the wait is over.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;

class BindPhoneVerifyHandler extends Handler {

	final BindPhoneVerifyFragment fragment;

	BindPhoneVerifyHandler(BindPhoneVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.str_request_tencentweibo_error));
			break;
		case 13:
			// 倒计时
			if (fragment.resendButton != null && fragment.resumed) {
				if (msg.arg1 > -1) {
					fragment.resendButton.setEnabled(false);
					SpannableString s = new SpannableString("如未收到验证短信，请在 " + msg.arg1 + " 秒后点击重新发送。");
					// Index 11 is the space before the number and length minus 10 is the space
					// after it. For arg1 5 the text has 23 characters, so the color covers [11,
					// 13): the space and the 5.
					int startIndex = 11;
					int endIndex = s.length() - 10;
					int blue = fragment.getActivity().getResources().getColor(R.color.main_color);
					s.setSpan(new ColorSpan(blue), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					fragment.countdownText.setText(s);
				} else {
					fragment.resendButton.setEnabled(true);
					fragment.countdownText.setText("如未收到验证短信，请点击重新发送。");
				}
			}
			break;
		}
		super.handleMessage(msg);
	}
}
