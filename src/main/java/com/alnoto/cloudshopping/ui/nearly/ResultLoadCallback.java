/*
 * Applies each page loaded by SearchResultFragment's task to the fragment. The first page becomes
 * goodsList and gets a new adapter; later pages are appended, and the footer stays only while more
 * rows remain. onFinish hides the progress bar and clears loadTask so that loadNextPage can start
 * another request.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.view.View;

import com.alnoto.cloudshopping.bean.MapGoodsInfoBean;
import com.alnoto.cloudshopping.object.MapGoodsInfo;
import com.alnoto.cloudshopping.task.MapGoodsInfoListener;

import java.util.ArrayList;

class ResultLoadCallback implements MapGoodsInfoListener {
	
	final SearchResultFragment fragment;

	ResultLoadCallback(SearchResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onSuccess(MapGoodsInfoBean bean) {
		// A null bean, a nonzero code or an empty page switches the empty view to its retry state;
		// a tap on it calls loadNextPage again.
		if(bean == null || bean.getCode() != 0 || bean.getRows().size() <= 0) {
			fragment.emptyView.showRetryState();
			return;
		}
		if(fragment.goodsList == null) {
			fragment.goodsList = new ArrayList<MapGoodsInfo>();
		}
		// The adapter keeps the list it was given, so later addAll calls on goodsList reach it
		// through the same object.
		if(fragment.goodsList.size() == 0) {
			fragment.goodsList = bean.getRows();
			fragment.adapter = new SearchResultAdapter(fragment, fragment.goodsList);
			fragment.listView.setAdapter(fragment.adapter);
		} else {
			fragment.goodsList.addAll(bean.getRows());
			fragment.adapter.notifyDataSetChanged();
		}
		// With a count of 25, the first two pages of 10 keep the footer; the third page brings the
		// total to 25 and removes it.
		if(fragment.goodsList.size() < bean.getCount()) {
			if(fragment.listView.getFooterViewsCount() == 0) {
				fragment.listView.addFooterView(fragment.footerView);
			}
		} else {
			if(fragment.listView.getFooterViewsCount() > 0) {
				fragment.listView.removeFooterView(fragment.footerView);
			}
		}
		fragment.listView.setVisibility(View.VISIBLE);
		fragment.emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onError() {

	}

	@Override
	public void onEmpty() {
		fragment.emptyView.showEmptyState();
	}

	@Override
	public void onFinish() {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.loadTask = null;
	}

}
