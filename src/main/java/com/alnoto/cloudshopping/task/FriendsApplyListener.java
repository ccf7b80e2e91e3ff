/*
 * Callbacks for one friend-apply page load: FriendsApplyTask calls onStart, then onSuccess or
 * onError, then onFinish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.FriendsBean;

/**
 * 申请列表
 */
public interface FriendsApplyListener {

	void onStart();

	void onSuccess(FriendsBean result);

	void onError();

	void onFinish();

	void onDataLoaded();

}
