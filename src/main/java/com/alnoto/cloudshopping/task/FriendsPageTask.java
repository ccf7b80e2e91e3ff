/*
 * Fetches one page of the signed-in user's friend list, filtered by a keyword, and reports it
 * through a FriendsPageListener. onPreExecute signals the start. doInBackground refreshes the
 * login token, builds a UserFriend request bundle with the stored VerifyCode, and keeps the reply
 * in result. onPostExecute then turns that field into onResult or onNoResult, followed by
 * onFinished.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * <li>所在包名：com.alnoto.cloudshopping.task
 * <li>描述：好友分页列表
 */
public class FriendsPageTask extends BackgroundTask<Void, Void, Void> {
	private Context context;
	private String keyWords;
	private int startIndex;
	private int pageSize;

	private FriendsBean result;
	private FriendsPageListener listener;

	public FriendsPageTask(Context context, String keyWords, int startIndex, int pageSize, FriendsPageListener listener) {
		this.context = context;
		this.keyWords = keyWords;
		this.startIndex = startIndex;
		this.pageSize = pageSize;
		this.listener = listener;
	}

	public FriendsPageTask(Context context, String keyWords, FriendsPageListener listener){
		this.context = context;
		this.keyWords = keyWords;
		// The short constructor asks for the first page of ten, starting at index 1.
		this.startIndex = 1;
		this.pageSize = 10;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... noParams) {
		try {
			// With no context nothing is requested, result stays null, and the listener later gets
			// onNoResult.
			if (context != null) {

				AppUtils.refreshLoginUser(context);// 刷新检查 登录令牌
				SharedPreferences preference = PreferenceManager
						.getDefaultSharedPreferences(context);
				Bundle b = new Bundle();
				b.putString("webTag", "UserFriend");
				b.putString("action", "getMemberCenterForFriendsPageList");
				b.putString("auth",
						preference.getString("VerifyCode", ""));
				// keyWords must not be null: URLEncoder.encode dereferences it, and only the
				// encoding exception is caught here. An empty string is accepted.
				b.putString("keyWords", URLEncoder.encode(keyWords, "UTF-8"));// 搜索字符
				b.putString("FIdx", String.valueOf(startIndex));// 查询起始索引
				b.putString("EIdx", String.valueOf(pageSize));// 查询结束索引
				b.putString("isCount", String.valueOf(1));// 是否查询总行数，1查询0不查询

				result = HttpComm.requestFriends(b);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPreExecute() {
		if (listener != null) {
			listener.onStart();
		}
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void noResult) {
		if (listener != null){
			// Only a reply with code 0 counts as data. A null reply or any other code goes to
			// onNoResult, and onFinished follows in both cases.
			if (result != null && result.getCode() == 0){
				// 获取有效数据
				listener.onResult(result);
			}else{
				listener.onNoResult();
			}
			listener.onFinished();
		}
		super.onPostExecute(noResult);
	}

}
