/*
 * Loads the next page of search results for the fragment's keyword and appends it to goodsList.
 * The request is built and sent in doInBackground, and the parsed bean is kept in a field that
 * onPostExecute reads to update the list, footer and adapter.
 */
package com.alnoto.cloudshopping.ui.home;

import android.widget.Toast;

import com.alnoto.cloudshopping.bean.AllGoodsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.BeanParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

class GoodsPageTask extends BackgroundTask<Void, Void, Void> {
	private AllGoodsBean bean;
	private ArrayList<Goods> goods;
	final GoodsSearchFragment fragment;

	GoodsPageTask(GoodsSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String temp;
		try {
			// If UTF-8 encoding fails, the keyword falls back to an empty string rather than
			// aborting the request.
			temp = URLEncoder.encode(fragment.keyword, "utf-8");
		} catch (UnsupportedEncodingException e1) {
			temp = "";
		}
		// Requests the 1-based row range after what is loaded, 20 rows at a time: with 40 goods
		// already shown it asks for rows 41 to 60.
		String result = HttpComm.doGet(ApiParams.getSearchListParams(temp, fragment.goodsList.size()+1, fragment.goodsList.size()+20, 1, 1));

		if (result != null && !"".equals(result)) {
			bean = BeanParser.parseAllGoods(result);
		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Void param) {
		if (bean != null) {
			// Only code 0 fills goods; any other code leaves goods null, so nothing is appended
			// and no toast is shown.
			switch (bean.getCode()) {
				case 0:
					fragment.allGoodsCount = bean.getCount();
					goods = (ArrayList<Goods>) bean.getRows();
					break;
			}
		} else {
			Toast.makeText(fragment.getActivity(), "访问网络出错", Toast.LENGTH_SHORT).show();
		}

		if (goods != null) {
			fragment.goodsList.addAll(goods);
			
			// Once the loaded count reaches the server's total, the footer is removed so no
			// further page is offered.
			if (fragment.goodsList.size() >= fragment.allGoodsCount) {
				fragment.goodsListView.removeFooterView(fragment.footerView);
			}

			fragment.goodsAdapter.notifyDataSetChanged();
		}
		
		// The loading flag is cleared whatever the outcome, including network errors.
		fragment.loading = false;
	}
}
