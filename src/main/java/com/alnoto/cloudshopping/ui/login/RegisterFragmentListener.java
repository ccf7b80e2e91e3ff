/*
 * Relays SendSmsTask events to RegisterFragment: a busy dialog on start, a failure toast for a
 * type-0 no-result, showSendCodeResult for a type-1 result, and dialog dismissal at the end. Each
 * UI step first checks that the fragment is still attached.
 */
package com.alnoto.cloudshopping.ui.login;

import android.content.Context;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.SmsListener;
import com.alnoto.cloudshopping.util.AppUtils;

class RegisterFragmentListener implements SmsListener {

	final RegisterFragment fragment;

	RegisterFragmentListener(final RegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		if (fragment.getActivity() != null && fragment.isAdded()) {
			fragment.showMessageDialog(fragment.getResources().getString(R.string.processing_request));
		}
	}

	@Override
	public void onCancelled() {

	}

	@Override
	public void onNoResult(int type) {
		if (fragment.getActivity() != null && fragment.isAdded() && type == 0) {
			((RegisterActivity) fragment.getActivity()).phone = "";
			AppUtils.showLongToast((Context) fragment.getActivity(), fragment.getString(R.string.request_failed));
		}
	}

	@Override
	public void onResult(int type, int result) {
		if (fragment.getActivity() != null && fragment.isAdded() && type == 1) {
			fragment.showSendCodeResult(result);
		}
	}

	@Override
	public void onFinished() {
		// The guard is cleared before the attachment check, so a later send is allowed even if the
		// fragment was detached meanwhile.
		fragment.sendCodeTask = null;
		if (fragment.getActivity() != null && fragment.isAdded()) {
			fragment.dismissAllDialogs();
		}
	}

}
