/*
 * Fetches the logged-in user's cart from the server in the background and merges it with the
 * locally stored cart. The request sends the VerifyCode preference as auth, read after
 * AppUtils.refreshLoginUser runs. Only a response with code 0 replaces local data. Then the
 * MainTabActivity registered in GlobalApplication gets message 12 on its handler.
 */
package com.alnoto.cloudshopping.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.bean.CartBean;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.Cart;

import java.util.List;

/**
 * 请求购物车数据，并将本地购物车与网络数据合并
 */
class LoadCartTask extends BackgroundTask<Void, Void, Void> {
	CartBean cartBean;
	final MainTabActivity activity;

	LoadCartTask(MainTabActivity mainTabActivity) {
		super();
		activity = mainTabActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		AppUtils.refreshLoginUser(activity);
		
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "shopCart");
		bundle.putString("action", "getCartListByUserID");
		bundle.putString("auth", preferences.getString("VerifyCode", ""));
		cartBean = HttpComm.requestCart(bundle);

		if (cartBean != null && cartBean.getCode() == 0) {
			// Local carts are read before clearCart so they survive into the merge; reversing
			// those steps would drop them.
			List<Cart> localCarts = ShoppingDao.getInstance().getCarts();
			List<Cart> serverCarts = cartBean.getRows();
			ShoppingDao.getInstance().clearCart();
			ShoppingDao.getInstance().saveCarts(AppUtils.mergeCarts(localCarts, serverCarts));
			// Looks up the tab activity from the application registry rather than the held field,
			// and sends nothing if none is registered.
			MainTabActivity tabActivity = (MainTabActivity) GlobalApplication.getTempActivity("MainTabActivity");
			if(tabActivity != null){
				tabActivity.handler.sendEmptyMessage(12);
			}
		}
		return null;
	}
}
