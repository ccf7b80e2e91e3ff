/*
 * Handles the result of PayActivity's pay-password query and decides what the user sees next. Code
 * 0 opens a confirmation dialog. Its title names the deduction sources in use, and a small-amount
 * password-free hint is added when the result carries a positive money limit.
 * CancelDialogClickListener2 and PayWithCodeClickListener serve its two buttons. Code 1 opens the
 * activity's popup, codes -1 to -5 show error toasts, and a null result is routed to onFailure.
 * onFinish hides loading and clears the activity's payTask.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.PayPasswordQueryCallback;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.GlobalDialog;

import java.text.DecimalFormat;

class PayCodeCallback2 implements PayPasswordQueryCallback {

	final PayActivity activity;

	PayCodeCallback2(PayActivity pa) {
		activity = pa;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(CodeBean result) {
		if (result != null) {
			switch (result.getCode()) {
			case 0:
				// A result that arrives while the activity is not resumed is dropped and no dialog
				// is shown.
				if (activity.isResumed()) {
					final GlobalDialog nocodeDialog = new GlobalDialog(activity);
					nocodeDialog.setCanceledOnTouchOutside(true);
					nocodeDialog.setCancelable(true);
					nocodeDialog.show();
					String title = "";
					// If neither deduction is positive the title stays empty. For example,
					// pointsDeduct 5 with balanceDeduct 0 picks the points-only prompt.
					if (activity.pointsDeduct > 0 && activity.balanceDeduct == 0) {
						title = "您确定使用福分支付？";
					} else if (activity.balanceDeduct > 0 && activity.pointsDeduct == 0) {
						title = "您确定使用余额支付？";
					} else if (activity.pointsDeduct > 0 && activity.balanceDeduct > 0) {
						title = "您确定使用福分和余额支付？";
					}

					SpannableString string;
					// The limit is formatted with two decimals and at least one integer digit, so
					// 5 becomes 5.00 and 0.5 becomes 0.50.
					if (result.getMoney() > 0) {
						// the free-payment hint after the first line break is drawn smaller and in red
						String text = title + "\n您已开启小额免密支付，\n≤¥@money 无需输入支付密码。".replace("@money",
								new DecimalFormat("##0.00").format(result.getMoney()));
						string = new SpannableString(text);
						// Both spans start at title.length() + 1 to skip the newline. With a
						// 10-character title, the styled part runs from index 11 to the end of the
						// text.
						string.setSpan(new ColorSpan(activity.getResources().getColor(R.color.font_red)), title.length()
								+ 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						string.setSpan(new RelativeSizeSpan(0.8f), title.length() + 1,
								text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

					} else {
						string = new SpannableString(title);
					}
					nocodeDialog.setTitleText(string);
					// The positive slot carries cancel and the negative slot carries pay, and both
					// listeners are bound to this same dialog.
					nocodeDialog.setPositiveButton(activity.getString(R.string.dialog_cancel), new CancelDialogClickListener2(this, nocodeDialog));
					nocodeDialog.setNegativeButton(activity.getString(R.string.pay_using), new PayWithCodeClickListener(this, result, nocodeDialog));

				}
				break;
			case 1:
				activity.showPopup();
				break;
			// Codes -3, -2 and -1 all report the same pay-channel error.
			case -3:
			case -2:
			case -1:
				AppUtils.showLongToast(activity, activity.getString(R.string.pay_channel_err));
				break;
			case -4:
				AppUtils.showLongToast(activity, activity.getString(R.string.pay_password_not_set_thumb));
				break;
			case -5:
				// The lock message's @time placeholder is filled with result.getNum().
				AppUtils.showLongToast(activity, activity.getString(R.string.pay_password_lock).replace("@time", String.valueOf(result.getNum())));
				break;
			default:
				break;
			}

		} else {
			// A null result is reported like a failed query.
			this.onFailure();
		}
	}

	@Override
	public void onFailure() {
		AppUtils.showLongToast(activity, activity.getString(R.string.pay_password_err));
	}

	@Override
	public void onCancel() {
		activity.showDialog(activity.getString(R.string.dialog_wait), false, true);
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
		// Clearing payTask releases the activity's reference to the finished query.
		activity.payTask = null;
	}

}
