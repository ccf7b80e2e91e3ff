/*
 * Loads the first ten posts in the activity's current sort order and replaces ShaidanActivity's
 * posts with them. On success it records the server's total count in pageSize and sets page to 1,
 * so ShaidanNextPageTask continues from row 11. Otherwise the activity shows state 0.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.AllPostSingleBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class ShaidanFirstPageTask extends BackgroundTask<Void, Void, Void>{
	final ShaidanActivity shaidanActivity;
	private AllPostSingleBean postSingleBean;
	

	public ShaidanFirstPageTask(ShaidanActivity activity) {
		shaidanActivity = activity;
	}

	@Override
	protected Void doInBackground(Void... params){
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "post");
		bundle.putString("action", "getPostSinglePageList");
		bundle.putString("order", String.valueOf(shaidanActivity.currentSortId));
		bundle.putString("FIdx", String.valueOf(1));
		bundle.putString("EIdx", String.valueOf(10));
		bundle.putString("isCount", String.valueOf(1));
		postSingleBean = HttpComm.requestAllPostSingle(bundle);
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result){
		if (postSingleBean != null && postSingleBean.getCode() == 0) {
			if (shaidanActivity.posts == null) {
				// The first load adopts the bean's list, and reloads refill that list in place.
				shaidanActivity.posts = postSingleBean.getRows();
			} else {
				shaidanActivity.posts.clear();
				shaidanActivity.posts.addAll(postSingleBean.getRows());
			}
			shaidanActivity.pageSize = postSingleBean.getCount();
			shaidanActivity.page = 1;
			shaidanActivity.showState(1);
		} else {
			shaidanActivity.showState(0);
		}
	}
}
