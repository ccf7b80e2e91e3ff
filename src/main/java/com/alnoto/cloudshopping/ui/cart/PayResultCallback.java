/*
 * Turns the result of a pay password check into the next checkout step in PayActivity. Codes 0 and
 * -4 with a non-empty str submit the payment with that str and close the password popup. Code 1
 * shows a wrong-password or locked-password dialog. A null result or any other code shows a toast.
 * onFinish clears the activity's queryCallback, so it no longer refers to the finished check.
 */
package com.alnoto.cloudshopping.ui.cart;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.PayPasswordCheckCallback;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.GlobalDialog;

class PayResultCallback implements PayPasswordCheckCallback {

    final PayActivity payActivity;

    PayResultCallback(PayActivity activity) {
        payActivity = activity;
    }

    @Override
    public void onFailure() {
        if (payActivity != null) {
            AppUtils.showLongToast(payActivity, payActivity.getString(R.string.order_submit_failed));
        }
    }

    @Override
    public void onResult(CodeBean codeBean) {
        if (payActivity != null) {
            if (codeBean != null) {
                switch (codeBean.getCode()) {
                    case 0:
                    case -4:
                        // An empty or missing str cannot be submitted, so the loading view is
                        // hidden and checkout stops here.
                        if (codeBean.getStr() == null || "".equals(codeBean.getStr())) {
                            AppUtils.showLongToast(payActivity, payActivity.getString(R.string.error_order_check));
                            payActivity.hideLoading();
                        } else {
                            // The popup is dismissed only after submitPayment has been called with
                            // the returned str.
                            payActivity.submitPayment(codeBean.getStr());
                            if (payActivity.popupWindow != null) {
                                payActivity.popupWindow.dismiss();
                            }
                        }
                        break;
                    case 1:
                        GlobalDialog dialog = new GlobalDialog(payActivity);
                        dialog.show();
                        // Within code 1, num -4 shows the lock message with a single OK button.
                        // Any other num shows the wrong-password message with Close and Confirm,
                        // where Confirm reopens the password popup for another try.
                        if (codeBean.getNum() == -4) {
                            dialog.setTitleText(payActivity.getResources().getString(R.string.error_pay_password_lock));
                            dialog.setPositiveButton(payActivity.getString(R.string.ok), new ResultDialogDismissListener(this, dialog));
                        } else {
                            dialog.setTitleText(payActivity.getResources().getString(R.string.error_pay_password));
                            dialog.setPositiveButton(payActivity.getString(R.string.close), new ResultDialogCloseListener(this, dialog));
                            dialog.setNegativeButton(payActivity.getString(R.string.confirm), new ResultDialogConfirmListener(this, dialog));
                        }
                        // The popup is closed and loading hidden in both sub-cases, so the dialog
                        // is the only thing left on screen.
                        if (payActivity.popupWindow != null) {
                            payActivity.popupWindow.dismiss();
                        }
                        payActivity.hideLoading();
                        break;
                    default:
                        AppUtils.showLongToast(payActivity, payActivity.getString(R.string.error_submit_retry));
                        payActivity.hideLoading();
                        break;
                }
            } else {
                onFailure();
            }
        }
    }

    @Override
    public void onCancel() {
        // A cancelled check shows the order-checking dialog again, with true as the third argument
        // where PayOrderTask passes false.
        payActivity.showDialog(payActivity.getString(R.string.order_checking), false, true);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        payActivity.queryCallback = null;
    }
}
