/*
 * Keeps one goods-period list and one user-code list in static fields, so one screen can set a
 * list and another can read it back without passing it along.
 */
package com.alnoto.cloudshopping.util;

import com.alnoto.cloudshopping.bean.UserBuyGoodsCodeInfo;
import com.alnoto.cloudshopping.object.GoodsPeriod;

import java.util.ArrayList;

/**
 * Hands lists too large for an Intent from GoodsDetailActivity to the screens it opens
 * (PeriodGridActivity, UserRecordActivity). Held in statics, so they live until set to null or
 * until the process dies.
 */
public class GoodsCache {

	private static ArrayList<GoodsPeriod> goodsPeriodList;
	private static ArrayList<UserBuyGoodsCodeInfo> userBuyGoodsCodeList;

	/**
	 * The lock covers only reading or swapping the reference. The same list object is handed out,
	 * so a change to it is seen by every holder.
	 */
	public static synchronized ArrayList<GoodsPeriod> getGoodsPeriodList() {
		return goodsPeriodList;
	}

	public static synchronized void setGoodsPeriodList(ArrayList<GoodsPeriod> list) {
		goodsPeriodList = list;
	}

	public static synchronized ArrayList<UserBuyGoodsCodeInfo> getUserBuyGoodsCodeList() {
		return userBuyGoodsCodeList;
	}

	public static synchronized void setUserBuyGoodsCodeList(ArrayList<UserBuyGoodsCodeInfo> list) {
		userBuyGoodsCodeList = list;
	}
}
