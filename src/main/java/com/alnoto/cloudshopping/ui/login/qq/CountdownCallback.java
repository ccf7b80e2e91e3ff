/*
 * Turns countdown messages (what 13) into the resend hint on BindingVerifyFragment. A count of 0
 * or more keeps the resend button disabled and shows the remaining seconds highlighted; a negative
 * count enables the button. Updates happen only while the fragment is resumed and its views exist.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ColorSpan;

class CountdownCallback implements Handler.Callback {
	
	final BindingVerifyFragment fragment;

	CountdownCallback(BindingVerifyFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 13:
			if (fragment.resendButton != null && fragment.resumed) {
				if (msg.arg1 > -1) {
					 fragment.resendButton.setEnabled(false);
					 SpannableString text = new SpannableString("如未收到验证短信，请在 " + msg.arg1 + " 秒后点击重新发送。");
					 // The span runs from index 11 to length-10, which covers the space before the
					 // number plus the digits. For 150 the text has 25 characters, so the span
					 // covers indices 11 to 15.
					 text.setSpan(new ColorSpan(fragment.getActivity().getResources().getColor(R.color.app_alternative)), 11, text.length()-10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					 fragment.hintText.setText(text);
				} else {
					fragment.resendButton.setEnabled(true);
					fragment.hintText.setText("如未收到验证短信，请点击重新发送。");
				}
			}
			default :
			break;
		}
		return true;
	}

}
