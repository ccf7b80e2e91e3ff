/*
 * Submits the checked order to the server, then sends the user down the payment path that matches
 * the chosen method. doInBackground builds a shopCart request from the activity's amounts and
 * onlinePayMethod and stores the reply in payActivity.submitPaymentBean. onPostExecute reads that
 * bean on the main thread and then does one of these: starts the UPPayAssistEx plugin, opens a
 * WebPayActivity page for a result, calls WeiXinPay, or calls onPaySuccess directly. A failing
 * state either clears the cart and offers home or records, or shows a toast, or shows the state
 * code in a dialog. Each exit of onPostExecute clears payActivity.submitTask.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.unionpay.UPPayAssistEx;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.wxapi.WeiXinPay;

public class PayOrderTask extends BackgroundTask<Void, Void, Void> {

    final PayActivity payActivity;
    /**
     * Sent as checkSN; when it is null or empty, the field is left out of the request.
     */
    String checkSn;

    public PayOrderTask(PayActivity activity, String time) {
        payActivity = activity;
        checkSn = time;
    }

    @Override
    protected Void doInBackground(Void... params) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(payActivity);
        AppUtils.refreshLoginUser(payActivity);
        Bundle postBundle = new Bundle();
        postBundle.putString("webTag", "shopCart");
        if (checkSn != null && !"".equals(checkSn)) {
            postBundle.putString("checkSN", checkSn);
        }
        // With nothing to pay online, the order goes as userBuyWithBalance with the login user id.
        // isBalance is "1" only when balanceDeduct is above 0; for example, 5 gives "1" and 0
        // gives "0".
        if (payActivity.onlineAmount == 0) {
            postBundle.putString("action", "userBuyWithBalance");
            postBundle.putString("userID", String.valueOf(preferences.getInt("loginUserID", 0)));
            postBundle.putString("isBalance", String.valueOf(payActivity.balanceDeduct > 0 ? 1 : 0));
        } else {
            // The action follows onlinePayMethod. 3 maps to userBuyWithUnionpay. 1, 4, 5, 7, 8 and
            // 9 share userBuyWithTenpay. 2, 6 and 10 each have their own action. Any other value
            // puts no action in the bundle.
            if (3 == payActivity.onlinePayMethod) {
                postBundle.putString("action", "userBuyWithUnionpay");
            } else if (1 == payActivity.onlinePayMethod
                    || 4 == payActivity.onlinePayMethod
                    || 5 == payActivity.onlinePayMethod
                    || 7 == payActivity.onlinePayMethod
                    || 8 == payActivity.onlinePayMethod
                    || 9 == payActivity.onlinePayMethod) {
                postBundle.putString("action", "userBuyWithTenpay");
            } else if (2 == payActivity.onlinePayMethod) {
                postBundle.putString("action", "userBuyWithWeiXinMore");
            } else if (6 == payActivity.onlinePayMethod) {
                postBundle.putString("action", "userByWithZhaoShang");
            } else if (10 == payActivity.onlinePayMethod) {
                postBundle.putString("action", "userBuyWithWangYinJia");
            }
            // money is always "0" on this path. useBalance is "1" whenever balanceDeduct is not 0,
            // which differs from the above-0 test used for isBalance.
            postBundle.putString("money", String.valueOf(0));
            if (payActivity.balanceDeduct == 0) {
                postBundle.putString("useBalance", String.valueOf(0));
            } else {
                postBundle.putString("useBalance", String.valueOf(1));
            }
        }
        postBundle.putString("auth", preferences.getString("VerifyCode", ""));
        postBundle.putString("isBuyNext", String.valueOf(payActivity.buyNext));
        // The points value is scaled by 100 before sending; for example, pointsDeduct 3 is sent as
        // 300.
        postBundle.putString("integral", String.valueOf(payActivity.pointsDeduct * 100));
        // The reply is kept on the activity rather than in the task, so onPostExecute reads it
        // from there on the main thread.
        payActivity.submitPaymentBean = HttpComm.requestSubmitPayment(postBundle);
        // A null reply or a non-zero state is queued for logging under the action name; getString
        // gives null if no action was set.
        if (payActivity.submitPaymentBean == null || payActivity.submitPaymentBean.getState() != 0) {
            ConfigStore.enqueueLog(postBundle.getString("action"), payActivity.submitPaymentBean);
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        // Any exception from showing the checking dialog is swallowed, so the request still runs.
        try {
            payActivity.showDialog(payActivity.getString(R.string.order_checking), false, false);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        payActivity.hideLoading();
        // Success needs state 0 plus a non-null str or key; anything else goes to the failure
        // branch further down.
        if (payActivity.submitPaymentBean != null && payActivity.submitPaymentBean.getState() == 0 && (payActivity.submitPaymentBean.getStr() != null || payActivity.submitPaymentBean.getKey() != null)) {
            // With an online amount, onlinePayMethod picks the path. With none, payType takes str,
            // orderNo is cleared and onPaySuccess is called.
            if (payActivity.onlineAmount > 0) {
                if (payActivity.onlinePayMethod == 3) {
                    if (payActivity.submitPaymentBean.getStr() != null && payActivity.submitPaymentBean.getStr().contains(",")) {
                        // "cartId,tradeNumber"; keep a trailing empty part so it is reported below
                        String parts[] = payActivity.submitPaymentBean.getStr().split(",", -1);
                        // For str "88,T123", payType becomes "88" and orderNo becomes "T123". For
                        // "88,", orderNo is "" and the retry toast ends the method.
                        payActivity.payType = parts[0];
                        payActivity.orderNo = parts[1];
                        if (payActivity.orderNo == null || payActivity.orderNo.equals("")) {
                            AppUtils.showTextToastOnMainThread(payActivity, payActivity.getString(R.string.error_submit_retry));
                            // Cleared before the early return, because this exit skips the reset
                            // at the end of the method.
                            payActivity.submitTask = null;
                            return;
                        }
                        // Starts the UPPayAssistEx payment screen with orderNo as the trade
                        // number.
                        UPPayAssistEx.startPayByJAR(payActivity, com.unionpay.uppay.PayActivity.class, null, null, payActivity.orderNo, "");
                    } else {
                        // A missing str, or one without a comma, cannot be split into the two
                        // parts, so only the retry toast is shown; control still reaches the final
                        // submitTask reset.
                        AppUtils.showLongToast(payActivity, payActivity.getResources().getString(R.string.error_submit_retry));
                    }
                } else if (1 == payActivity.onlinePayMethod
                        || 4 == payActivity.onlinePayMethod
                        || 5 == payActivity.onlinePayMethod
                        || 7 == payActivity.onlinePayMethod
                        || 8 == payActivity.onlinePayMethod
                        || 9 == payActivity.onlinePayMethod) {
                    // no cart id or key: no pay page can open, and the order is not paid
                    if (payActivity.submitPaymentBean.getCartId() == null
                            || payActivity.submitPaymentBean.getCartId().equals("")
                            || payActivity.submitPaymentBean.getKey() == null
                            || payActivity.submitPaymentBean.getKey().equals("")) {
                        AppUtils.showLongToast(payActivity, payActivity.getResources().getString(R.string.error_submit_retry));
                        payActivity.submitTask = null;
                        return;
                    }
                    // key is stored as orderNo and cartId as payType; both go into the page
                    // address built below, and payType is also passed as OrderId.
                    payActivity.orderNo = payActivity.submitPaymentBean.getKey();
                    payActivity.payType = payActivity.submitPaymentBean.getCartId();
                    Intent intent = new Intent(payActivity, WebPayActivity.class);
                    intent.putExtra("OrderId", payActivity.payType);
                    // Tenpay page, with a bank code for each bank channel
                    switch (payActivity.onlinePayMethod) {
                        case 1:
                            intent.putExtra("url", "https://m.shop.example/mycart/tenpay.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo);
                            break;
                        case 4:
                            intent.putExtra("url", "https://m.shop.example/mycart/tenpay.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo + "&bank=4186");
                            break;
                        case 5:
                            intent.putExtra("url", "https://m.shop.example/mycart/tenpay.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo + "&bank=2013");
                            break;
                        case 7:
                            intent.putExtra("url", "https://m.shop.example/mycart/tenpay.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo + "&bank=2024");
                            break;
                        case 8:
                            intent.putExtra("url", "https://m.shop.example/mycart/tenpay.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo + "&bank=2032");
                            break;
                        case 9:
                            intent.putExtra("url", "https://m.shop.example/mycart/tenpay.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo + "&bank=2028");
                            break;
                        // Every value that can enter this branch has its own case, so default
                        // leaves the intent without a url.
                        default:
                            break;
                    }
                    // Request code 100 marks a return from this page in onActivityResult; the
                    // other pay pages use 101 and 102.
                    payActivity.startActivityForResult(intent, 100);
                } else if (2 == payActivity.onlinePayMethod) {
                    // Only payType is set on this path; orderNo keeps whatever value it held
                    // before.
                    payActivity.payType = payActivity.submitPaymentBean.getCartId();
                    // The reply type picks the package. "swift" uses getPackageSwift and an empty
                    // type uses getPackageZwx. A null or any other type starts no payment and only
                    // reaches the submitTask reset.
                    if ("swift".equals(payActivity.submitPaymentBean.getType())) {
                        WeiXinPay.startPay(payActivity, payActivity.submitPaymentBean.getPackageSwift());
                    } else if ("".equals(payActivity.submitPaymentBean.getType())) {
                        WeiXinPay.startPay(payActivity, payActivity.submitPaymentBean.getPackageZwx());
                    }
                } else if (10 == payActivity.onlinePayMethod) {
                    payActivity.orderNo = payActivity.submitPaymentBean.getKey();
                    payActivity.payType = payActivity.submitPaymentBean.getCartId();
                    Intent intent = new Intent(payActivity, WebPayActivity.class);
                    intent.putExtra("OrderId", payActivity.payType);
                    intent.putExtra("url", "https://m.shop.example/mycart/wangyin.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo);
                    // Request code 101 identifies this page's result when the activity gets it
                    // back.
                    payActivity.startActivityForResult(intent, 101);
                } else if (6 == payActivity.onlinePayMethod) {
                    payActivity.orderNo = payActivity.submitPaymentBean.getKey();
                    payActivity.payType = payActivity.submitPaymentBean.getCartId();
                    // The reply's time is added as a third query parameter for this page, and
                    // request code 102 identifies its result.
                    String time = payActivity.submitPaymentBean.getTime();
                    Intent intent = new Intent(payActivity, WebPayActivity.class);
                    intent.putExtra("OrderId", payActivity.payType);
                    intent.putExtra("url", "https://m.shop.example/mycart/cmbchina.html?cartid=" + payActivity.payType + "&key=" + payActivity.orderNo + "&time=" + time);
                    payActivity.startActivityForResult(intent, 102);
                } else {
                    // Any other method value settles like a zero online amount: payType comes from
                    // str, orderNo is cleared, then onPaySuccess is called.
                    payActivity.payType = payActivity.submitPaymentBean.getStr();
                    payActivity.orderNo = null;
                    payActivity.onPaySuccess();
                }
            } else {
                payActivity.payType = payActivity.submitPaymentBean.getStr();
                payActivity.orderNo = null;
                payActivity.onPaySuccess();
            }
        } else {
            if (payActivity.submitPaymentBean != null) {
                // State 1 clears the local cart. It then shows a dialog that neither back nor an
                // outside touch can close, offering to go home or to view records.
                if (payActivity.submitPaymentBean.getState() == 1) {
                    ShoppingDao.getInstance().clearCart();
                    GlobalDialog dialog = new GlobalDialog(payActivity);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setMessageText(payActivity.getString(R.string.order_has_result));
                    dialog.setTitleText(payActivity.getString(R.string.order_has_result_comfirm));
                    dialog.setPositiveButton(payActivity.getString(R.string.order_has_result_button1), new GoHomeListener(this, dialog));
                    dialog.setNegativeButton(payActivity.getString(R.string.order_has_result_button2), new ViewRecordListener(this, dialog));
                } else if (payActivity.submitPaymentBean.getState() == 4) {
                    AppUtils.showTextToastOnMainThread(payActivity, payActivity.getString(R.string.order_is_finished));
                } else {
                    GlobalDialog dialog = new GlobalDialog(payActivity);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                    dialog.setTitleText("" + payActivity.submitPaymentBean.getState());
                    dialog.setPositiveButton(payActivity.getString(R.string.ok), new ErrorDialogDismissListener(this, dialog));
                }
            } else {
                // A null reply ends with a toast.
                AppUtils.showTextToastOnMainThread(payActivity, "");
            }
        }
        // Reached on every path except the two early returns, which clear the field themselves.
        payActivity.submitTask = null;
    }
}
