/*
 * Background task that submits the chosen cart items and then moves on to payment. Off the UI
 * thread it refreshes the login and posts the items. It then copies any non-zero quantities the
 * server returns onto matching entries of activity.carts and fetches points and balance. On the UI
 * thread it hides the wait dialog and acts on the reply code: 0 starts PayActivity, 1 asks whether
 * to join the newest round, and other codes send message 19 to the activity's handler. A null
 * reply only hides the dialog.
 */
package com.alnoto.cloudshopping.ui.cart;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.BanlanceBean;
import com.alnoto.cloudshopping.bean.CartBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.GlobalDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SubmitCartTask extends BackgroundTask<Void, Void, Void> {

	/**
	 * Stays null when items is empty, and onPostExecute then does nothing beyond hiding the
	 * loading dialog.
	 */
	private CartBean cartResult;
	/**
	 * PayNowClickListener also reads this; it is set before the hint dialog exists because
	 * doInBackground completes before onPostExecute.
	 */
	BanlanceBean balanceResult;
	final CartActivity activity;
	String items="";

	public SubmitCartTask(CartActivity ca,String it) {
		super();
		activity = ca;
		items=it;
	}

	@Override
	protected Void doInBackground(Void... params) {

	
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
		
		// An empty item string skips every network call, leaving cartResult null.
		if(!items.equals("")){
		
		AppUtils.refreshLoginUser(activity);
		
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "shopCart");
		bundle.putString("action", "submitCartNum");

		// Only the first comma is removed, then the rest is URL-encoded. For example, ",12,15"
		// becomes "12,15" and then "12%2C15".
		items=items.replaceFirst(",",	"");
		try {
			// If the encoding exception were thrown, items would keep its comma-stripped,
			// unencoded form.
			items=URLEncoder.encode(items, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			
		}
		bundle.putString("items",items);
		bundle.putString("auth", settings.getString("VerifyCode", ""));
		// The same auto-buy toggle sets isBuyNext here as "1" or "0" and is later passed to
		// PayActivity as an int.
		bundle.putString("isBuyNext", activity.autoBuyToggle.isChecked() ? "1" : "0");
		
		cartResult = HttpComm.requestCartList(bundle);
		
		}

		if (cartResult != null) {
			List<Cart> listCarts = cartResult.getRows();
			if (listCarts != null) {
				for (int i = 0; i < listCarts.size(); i++) {
					for (int j = 0; j < activity.carts.size(); j++) {
						if (listCarts.get(i).getCodeID() == activity.carts.get(j).getCodeID()) {
							// Each returned row overwrites the quantity of every local cart with
							// the same code ID, unless the server sent 0. For example, shopNum 3
							// for ID 7 sets local ID 7 to 3, while shopNum 0 keeps the local
							// count.
							if(listCarts.get(i).getShopNum()!=0)
							  activity.carts.get(j).setShopNum(listCarts.get(i).getShopNum());
						}
					}
				}
			}

			// The balance request runs only when the cart request returned a reply; its result
			// feeds the points and balance extras.
			Bundle balanceBundle = new Bundle();
			balanceBundle.putString("webTag", "member");
			balanceBundle.putString("action", "getPointsAndBalance");
			balanceBundle.putString("auth", settings.getString("VerifyCode", ""));
			balanceResult = HttpComm.requestBalance(balanceBundle);
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		// This loading dialog is hidden first thing in onPostExecute.
		activity.showDialog(activity.getResources().getString(R.string.dialog_wait), false, false);
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.hideLoading();
		if (cartResult != null && cartResult.getCode() == 0) {

			Intent pay = new Intent(activity, PayActivity.class);
			
			// submitCarts, not carts, is what gets paid for, and the cast requires it to be an
			// ArrayList at runtime.
			pay.putParcelableArrayListExtra("EXTRA_CART_LIST", (ArrayList<Cart>) activity.submitCarts);
			// Points and balance extras are added only when the balance query returned code 0;
			// otherwise PayActivity receives neither.
			if (balanceResult != null && balanceResult.getCode() == 0) {
				pay.putExtra("EXTRA_POINTS", balanceResult.getPoints());
				pay.putExtra("EXTRA_BALANCE", balanceResult.getBalance());
			}
			pay.putExtra("EXTRA_BUY_NEXT", activity.autoBuyToggle.isChecked() ? 1 : 0);
			
			
			AppLog.logInfo("CartActivity", "SubmitCartTask: mList.size()=" + activity.carts.size()
					+ ", mSubmitList.size()=" + activity.submitCarts.size());
			activity.startActivity(pay);
		}else if (cartResult != null && cartResult.getCode() == 1) {
			// Code 1: the decline button just closes this dialog, while the update button opens
			// PayActivity with the same extras as code 0.
			final GlobalDialog hintDialog = new GlobalDialog(activity);
			hintDialog.setCanceledOnTouchOutside(true);
			hintDialog.show();
			hintDialog.setTitleText("全部商品已满员，是否参与最新一云？");
			hintDialog.setPositiveButton("不更新", new CancelDialogClickListener(this, hintDialog));

			hintDialog.setNegativeButton("更 新", new PayNowClickListener(this, hintDialog));
			hintDialog.setTitleTextSize(17);
		}  else if (cartResult != null) {//操作失败
			// Any other non-null code is passed to the activity's handler as message 19.
			activity.handler.sendEmptyMessage(19);
		}
	}

}
