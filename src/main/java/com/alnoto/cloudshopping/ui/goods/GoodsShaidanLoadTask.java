/*
 * Fetches one page of ten posts for the goods id held in the launching intent on a background
 * thread, then appends them to the activity's postList on the UI thread. The first page creates
 * and attaches a PostAdapter and later pages only notify it. The footer is dropped once
 * totalPostCount rows are held. page advances only when rows arrive, and isLoadingMore is cleared
 * in every case so another load can start.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.adapter.PostAdapter;
import com.alnoto.cloudshopping.bean.GoodsPostSingleBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class GoodsShaidanLoadTask extends BackgroundTask<Void, Void, Void> {

	List<PostSingle> posts;
	final GoodsShaidanActivity activity;

	public GoodsShaidanLoadTask(GoodsShaidanActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		GoodsPostSingleBean result = null;

		// 获取商品Id
		Intent intent = activity.getIntent();
		Bundle bundle = intent.getExtras();

		// 获取晒单
		Bundle requestBundle = new Bundle();
		requestBundle.putString("webTag", "post");
		requestBundle.putString("action", "getPageForGoodsPostSingle");
		requestBundle.putString("goodsID", String.valueOf(bundle.getInt("goodsID", 0)));
		// The row range is inclusive, so page 0 asks for rows 1 to 10 and page 3 asks for rows 31
		// to 40.
		requestBundle.putString("FIdx", String.valueOf(activity.page * 10 + 1));
		requestBundle.putString("EIdx", String.valueOf(activity.page * 10 + 10));
		requestBundle.putString("isCount", String.valueOf(1));
		result = HttpComm.requestGoodsPostSingle(requestBundle);
		// A null result leaves posts null, and onPostExecute treats that like an empty page.
		if (result != null) {
			posts = result.getRows();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {

		if (posts != null && posts.size() > 0) {
			activity.page++;
			if (activity.postList == null) {
				activity.postList = new ArrayList<PostSingle>();
			}
			activity.postList.addAll(posts);
			if (activity.adapter == null) {
				activity.adapter = new PostAdapter(activity, activity.postList);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
				// removeFooterView is tried only when the list has wrapped its adapter to hold
				// header or footer views.
				if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
					// For example, with totalPostCount 25 the footer stays at 20 loaded rows and
					// is removed when the third page brings the list to 25.
					if (activity.totalPostCount - activity.postList.size() <= 0) {
						activity.listView.removeFooterView(activity.footerView);
					}
				}
			}
		}
		activity.isLoadingMore = false;
	}

}
