/*
 * Refreshes the carts returned by ShoppingDao.getCarts() against the server's latest goods info.
 * doInBackground reads the carts and sends their goods IDs in one ShopCart request. It merges each
 * returned row into the matching cart and writes that cart back through updateCartByGoodsId.
 * onPostExecute then passes the listener the list and whether the call succeeded. The list is
 * passed even when the request failed, in which case nothing was merged.
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.GoodsNextInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.Cart;
import com.alnoto.cloudshopping.object.GoodsNextInfo;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsNextInfoTask extends BackgroundTask<Void, Void, Void> {

	GoodsNextInfoBean result;
	List<Cart> cartList;
	List<Cart> cartCopy;
	GoodsNextInfoListener listener;

	public GoodsNextInfoTask(GoodsNextInfoListener listener) {
		this.listener = listener;
	}

	/**
	 * Builds a field-by-field copy of each Cart, so edits to the copies leave the originals alone.
	 * Null or empty input yields an empty list, never null.
	 */
	private List<Cart> copyCarts(List<Cart> carts) {
		List<Cart> cartsNew = new ArrayList<Cart>();
		if (carts != null && carts.size() > 0) {
			for (int i = 0; i < carts.size(); i++) {
				Cart cart = new Cart();
				cart.setBuyNum(carts.get(i).getBuyNum());
				cart.setCodeID(carts.get(i).getCodeID());
				cart.setCodeLimitBuy(carts.get(i).getCodeLimitBuy());
				cart.setCodePeriod(carts.get(i).getCodePeriod());
				cart.setCodeState(carts.get(i).getCodeState());
				cart.setCodeType(carts.get(i).getCodeType());
				cart.setGoodsID(carts.get(i).getGoodsID());
				cart.setGoodsName(carts.get(i).getGoodsName());
				cart.setGoodsPic(carts.get(i).getGoodsPic());
				cart.setShopNum(carts.get(i).getShopNum());
				cart.setSurplus(carts.get(i).getSurplus());
				cart.setUpdate(carts.get(i).isUpdate());
				cartsNew.add(cart);
			}
		}
		return cartsNew;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String verifyCode = "";

		// Without a stored verify code, verifyCode stays empty and the auth parameter is left out
		// of the request below.
		if (GlobalApplication.hasVerifyCode()) {
			AppUtils.refreshLoginUser(GlobalApplication.getAppContext());
			SharedPreferences sharedPreferences = PreferenceManager
					.getDefaultSharedPreferences(GlobalApplication.getAppContext());
			verifyCode = sharedPreferences.getString("VerifyCode", "");
		}

		cartList = ShoppingDao.getInstance().getCarts();

		// Joins goods IDs with commas. For example, carts with IDs 5, 8 and 12 give "5,8,12", and
		// no carts give an empty goodsIDs string.
		String goodIds = "";
		if (cartList != null && cartList.size() > 0) {
			for (int i = 0; i < cartList.size(); i++) {
				goodIds += cartList.get(i).getGoodsID();
				if (i != cartList.size() - 1) {
					goodIds += ",";
				}
			}
			AppLog.logWarning("GetGoodsNextInfoTask", goodIds);
		}

		
		
		Bundle data = new Bundle();
		data.putString("webTag", "ShopCart");
		data.putString("action", "getGoodsNextInfo");

		if (verifyCode != null && !"".equals(verifyCode)) {
			data.putString("auth", verifyCode);
		}
		data.putString("goodsIDs", goodIds);

		result = HttpComm.requestGoodsNextInfo(data);

		// Each returned row updates at most one cart: the first with the same goods ID, after
		// which the inner loop breaks.
		if (result != null && result.getCode() == 0) {
			for (int i = 0; i < result.getRows().size(); i++) {
				GoodsNextInfo info = result.getRows().get(i);
				for (int j = 0; j < cartList.size(); j++) {
					Cart cart = cartList.get(j);
					if (info.getGoodsID() != cart.getGoodsID()) {
						continue;
					}
					// A positive code ID that differs from the cart's replaces the cart's code ID
					// and period and flags the cart as updated. A shop count of 0 is then raised
					// to 1.
					if (info.getCodeID() > 0
							&& info.getCodeID() != cart.getCodeID()) {
						cart.setCodeID(info.getCodeID());
						cart.setCodePeriod(info.getCodePeriod());
						cart.setUpdate(true);
						if (cart.getShopNum() == 0) {
							cart.setShopNum(1);
						}
					}
					// 是否能购买金额为非负
					if (info.getCanBuyNum() >= 0) {
						cart.setCodeState(info.getCodeState());
						cart.setCodeLimitBuy(info.getCodeLimitBuy());
						// shopNum is capped at canBuyNum. For example, shopNum 5 with canBuyNum 3
						// becomes 3.
						if (cart.getShopNum() > info.getCanBuyNum()) {
							cart.setShopNum(info.getCanBuyNum());
						}
						cart.setBuyNum(info.getBuyNum());
						cart.setSurplus(info.getCodeRemainNum());
						// Code state -6 is set when canBuyNum is 0 or when the reported buyNum
						// equals the limit. It overrides the state copied just above.
						if ((info.getCanBuyNum() == 0)
								|| ((cart.getBuyNum() == cart.getCodeLimitBuy()))) {
							cart.setCodeState(-6);
						}
					} else if (info.getCanBuyNum() == -3) {
						cart.setCodeState(-5);
						cart.setSurplus(0);
					} else if (info.getCanBuyNum() == -2) {
						cart.setCodeState(-5);
						cart.setSurplus(0);
					} else if (info.getCanBuyNum() == -1) {
						if (cart.getShopNum() > info.getCodeRemainNum()) {
							cart.setShopNum(info.getCodeRemainNum());
						}
						cart.setSurplus(info.getCodeRemainNum());
					}
					// The DAO write persists the merge. The set call puts the same object back in
					// place.
					cartList.set(j, cart);
					ShoppingDao.getInstance().updateCartByGoodsId(cart);
					break;
				}
			}
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (listener != null) {
			// updated reflects only the server code. cartList is whatever the DAO returned.
			listener.onResult(this.result != null && 0 == this.result.getCode(),
					cartList);
		}
	}

}
