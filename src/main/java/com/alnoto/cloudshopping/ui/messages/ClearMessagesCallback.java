/*
 * Reacts to the delete-all-messages task. It shows a wait toast at start, empties the message list
 * on success and shows an error toast on failure. The loading indicator is hidden when the task
 * ends.
 */
package com.alnoto.cloudshopping.ui.messages;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.MsgDeleteAllCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class ClearMessagesCallback implements MsgDeleteAllCallback {
    final ClearMessagesClickListener listener;

    ClearMessagesCallback(ClearMessagesClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.activity.showToast(listener.activity.getString(R.string.wait));
    }

    @Override
    public void onResult(CodeBean result) {
        // Only a non-null reply with code 0 clears the list; state 4 is the same state the screen
        // uses when it has no entries.
        if (result != null && result.getCode() == 0) {
            listener.activity.showState(4);
            listener.activity.notifies.clear();
            listener.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
        AppUtils.showLongToast(listener.activity, listener.activity.getString(R.string.operation_via_website));
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {
        listener.activity.hideLoading();
    }
}
