/*
 * Receives the limited-purchase check result started by BuyButtonListener and finishes the click
 * it held back. Codes 0, -5 and -6 store the result in the adapter's limitBuy. -5 and -6 only show
 * a tip, while 0 replays the saved click if purchases remain. Other codes store nothing, so the
 * next tap starts a fresh check. onFinish hides the activity's loading and clears headerView and
 * loader so a new check can start.
 */
package com.alnoto.cloudshopping.adapter;

import android.content.Context;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;
import com.alnoto.cloudshopping.task.LimitBuyCheckCallback;
import com.alnoto.cloudshopping.ui.account.MyRecordActivity;
import com.alnoto.cloudshopping.util.AppUtils;

class LimitBuyCallback2 implements LimitBuyCheckCallback {
	final BuyButtonListener listener;

	LimitBuyCallback2(BuyButtonListener listener) {
		this.listener = listener;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onResult(CheckLimitBuyForUserBean result, int position) {
		if (result != null) {
			switch (result.getCode()) {
			case 0:
			case -5:
			case -6:
				listener.adapter.limitBuy = result;
				// headerView is the clicked view saved when the check started.
				if (listener.adapter.headerView != null) {
					if (-5 == result.getCode()) {
						AppUtils.showLongToast((Context) listener.adapter.context, (CharSequence) listener.adapter.context.getString(R.string.txt_limit_buy_tip2));
					} else if (-6 == result.getCode()) {
						AppUtils.showLongToast((Context) listener.adapter.context, (CharSequence) listener.adapter.context.getString(R.string.txt_stock_limit_buy_tip));
					} else {
						// With limit 5 and 3 bought, 2 remain, so the saved click is replayed. Now
						// that limitBuy is set, the check compares 5 <= 3, which is false, and the
						// add goes ahead.
						int avaliableBuyNum = listener.adapter.limitBuy.getCodeLimitBuy() - listener.adapter.limitBuy.getBuyNum();
						if (avaliableBuyNum > 0) {
							listener.onClick(listener.adapter.headerView);
						} else {
							AppUtils.showLongToast((Context) listener.adapter.context, (CharSequence) listener.adapter.context.getString(R.string.txt_stock_limit_buy_tip));
						}
					}
				}
				break;
			default:
				break;
			}

			result.getCode();
		}
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onFinish() {
		((MyRecordActivity) listener.adapter.context).hideLoading();
		listener.adapter.headerView = null;
		listener.adapter.loader = null;
	}
}
