/*
 * Relays MobileRegsnTask callbacks to RegisterVerifyFragment. It shows a progress dialog on start,
 * passes the status code and response to handleResult, and shows a server-error toast when no
 * result comes. On finish it dismisses the dialog and clears verifyTask so another attempt can
 * start.
 */
package com.alnoto.cloudshopping.ui.login;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.MobileRegsnListener;
import com.alnoto.cloudshopping.util.AppUtils;

class RegisterVerifyCallback implements MobileRegsnListener {
    final RegisterVerifyFragment fragment;
    RegisterVerifyCallback(RegisterVerifyFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onCancelled() {
    }
    @Override
    public void onNoResult(int code) {
        AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.server_error));
    }
    @Override
    public void onResult(int requestCode, int code, String response) {
        fragment.handleResult(code, response);
    }
    @Override
    public void onStart() {
        fragment.showMessageDialog(fragment.getResources().getString(R.string.sending_request));
    }
    @Override
    public void onFinished() {
        fragment.dismissAllDialogs();
        fragment.verifyTask = null;
    }
}
