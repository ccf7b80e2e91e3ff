/*
 * Requests the full goods category list in the background and replaces the categories cached in
 * ShoppingDao with it.
 */
package com.alnoto.cloudshopping.ui;

import android.os.Bundle;

import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.bean.SortBean;
import com.alnoto.cloudshopping.object.Sort;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.List;

/**
 * 请求全部商品分类
 */
class LoadSortTask extends BackgroundTask<Void, Void, Void> {
	final MainTabActivity activity;

	LoadSortTask(MainTabActivity mainTabActivity) {
		super();
		activity = mainTabActivity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle bunlde = new Bundle();
		bunlde.putString("webTag", "goods");
		bunlde.putString("action", "getGoodsOrderList");
		SortBean sortBean = HttpComm.requestSort(bunlde);
		if (sortBean != null) {
			List<Sort> list = sortBean.getRows();
			// A null response, null list or empty list leaves the saved categories untouched,
			// since clearing happens only when there is something to save.
			if (list != null && list.size() > 0) {
				ShoppingDao.getInstance().clearSorts();
				ShoppingDao.getInstance().saveSorts(list);
			}
		}
		return null;
	}
}
