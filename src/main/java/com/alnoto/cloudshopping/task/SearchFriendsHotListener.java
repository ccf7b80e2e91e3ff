/*
 * Callbacks for SearchFriendsHotTask, which calls onFinish before the request, then onSuccess or
 * onError, then onDataLoaded.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.FriendsBean;

public interface SearchFriendsHotListener {

	void onFinish();

	void onSuccess(FriendsBean result);

	void onError();

	void onStart();

	void onDataLoaded();

}
