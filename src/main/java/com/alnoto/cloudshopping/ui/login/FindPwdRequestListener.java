/*
 * Bridges SendRegsnCodeTask callbacks to FindPwdFragment. It shows a progress dialog on start,
 * passes the reply code and message to handleResult on success, and shows a server-error toast on
 * error. On finish it closes the dialog and clears checkTask so Next can start another request.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;

class FindPwdRequestListener implements OrderPaperListener {
    final FindPwdFragment fragment;
    FindPwdRequestListener(FindPwdFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onError(Bundle data) {
        if (fragment.getActivity() != null) {
            AppUtils.showLongToast(fragment.getActivity(), fragment.getString(R.string.server_error));
        }
    }
    @Override
    public void onSuccess(Bundle data) {
        // A reply that arrives after the fragment has detached is ignored.
        if (data != null && fragment.getActivity() != null) {
            fragment.handleResult(data.getInt("code"), data.getString("message"));
        }
    }
    @Override
    public void onFinished() {
        fragment.dismissAllDialogs();
        fragment.checkTask = null;
    }
    @Override
    public void onCancelled() {
    }
    @Override
    public void onStart2() {
        fragment.showMessageDialog(fragment.getResources().getString(R.string.sending_request));
    }
}
