/*
 * Dispatches messages for RegisterFragment's handler. what 0 clears RegisterActivity.phone and
 * shows the request-failed toast, what 1 passes arg1 to showSendCodeResult, and other codes are
 * ignored.
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

class RegisterFragmentHandlerCallback implements Handler.Callback {

	final RegisterFragment fragment;

	RegisterFragmentHandlerCallback(final RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			((RegisterActivity) fragment.getActivity()).phone = "";
			AppUtils.showLongToast((Context) fragment.getActivity(), fragment.getString(R.string.request_failed));
			break;
		case 1:
			fragment.showSendCodeResult(msg.arg1);
			break;
		}
		// Returning false lets the Handler's own handleMessage run as well.
		return false;
	}
}
