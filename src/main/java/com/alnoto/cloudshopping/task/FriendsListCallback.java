/*
 * Receiver for the friends list task: it gets either the loaded FriendsBean or an empty signal,
 * then hideLoading.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.FriendsBean;

public interface FriendsListCallback {
	public void showFriends(FriendsBean friendsBean);
	
	public void showEmpty();
	
	public void showLoading();
	
	public void hideLoading();
	
	public void onTaskCancelled();
}
