/*
 * FriendSearchTask calls onStart before the request, then onSuccess or onNoResult, then onFinish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.FriendsBean;

public interface FriendSearchCallback {
	/**
	 * 取消搜索好友
	 */
	public void onCancel();
	
	/**
	 * 开始搜索好友
	 */
	public void onStart();
	
	/**
	 * 搜索好友结果
	 * @param result
	 */
	public void onSuccess(FriendsBean result);
	
	/**
	 * 没有检索到好友
	 */
	public void onNoResult();
	
	/**
	 * 搜索好友结束
	 */
	public void onFinish();
}
