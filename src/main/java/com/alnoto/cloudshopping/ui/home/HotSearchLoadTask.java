/*
 * Fetches hot-search items for SearchContentFragment, parsing the JSON in doInBackground and
 * applying the rows in onPostExecute only when the response code is 0. Otherwise the fragment
 * keeps its built-in default items.
 */
package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.bean.HotSearchBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.HotSearchItem;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.BeanParser;

import java.util.ArrayList;

class HotSearchLoadTask extends BackgroundTask<Void, Void, Void> {
	
	HotSearchLoadTask(SearchContentFragment fragment) {
		this.fragment = fragment;
	}
	
	final SearchContentFragment fragment;
	private HotSearchBean response;
	private ArrayList<HotSearchItem> items;
	
	@Override
	protected Void doInBackground(Void... params) {
		// 执行后台工作，不要在这里更新UI！！！
		final String JSON = HttpComm.doGet(ApiParams.getHotSearchParams());
		if (JSON != null && !"".equals(JSON)) {
			response = BeanParser.parseHotSearch(JSON);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// 更新UI
		if (response != null) {
			switch (response.getCode()) {
			case 0:
				items = response.getRows();
				break;
			}
		}
		if (items != null) {
			if (fragment.hotSearchItems != null) {
				// Refills the existing list in place so its reference stays the same. An empty
				// rows list from the server therefore empties the grid.
				fragment.hotSearchItems.clear();
				fragment.hotSearchItems.addAll(items);
			} else {
				fragment.hotSearchItems = items;
			}
			fragment.hotAdapter.notifyDataSetChanged();
		}
	}
}
