/*
 * Fetches hot-search items for HotSearchFragment. The request and JSON parsing run in
 * doInBackground, and onPostExecute installs the rows only when the response code is 0.
 */
package com.alnoto.cloudshopping.ui.home;

import android.view.View;

import com.alnoto.cloudshopping.bean.HotSearchBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.HotSearchItem;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.BeanParser;

import java.util.ArrayList;

class HotSearchFragmentLoadTask extends BackgroundTask<Void, Void, Void> {
	HotSearchFragmentLoadTask(HotSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	final HotSearchFragment fragment;
	private HotSearchBean response;
	private ArrayList<HotSearchItem> items;
	
	@Override
	protected Void doInBackground(Void... params) {
		// 执行后台工作，不要在这里更新UI！！！
		final String JSON = HttpComm.doGet(ApiParams.getHotSearchParams());
		// A null or empty body leaves response null, which onPostExecute treats as no data.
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
			// The list reference is swapped rather than copied, which works because the adapter
			// reads this field on every call.
			fragment.hotSearchItems = items;
			fragment.adapter.notifyDataSetChanged();
		}
		// Hidden whether or not rows arrived.
		fragment.progressBar.setVisibility(View.GONE);
	}
}
