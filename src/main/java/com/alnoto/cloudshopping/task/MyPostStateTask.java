/*
 * Queries the first ten of the user's post entries with state 0 and reports them to a
 * MyPostStateCallback. doInBackground refreshes the login user, builds the request from stored
 * preferences and keeps the reply in a field. onPostExecute turns the reply code into the number
 * it passes on. The task never calls showLoading itself; it calls only hideLoading, at the end.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.MyPostStateBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * @ClassName: MyPostStateTask
 * @Description: 我分享的晒单状态查询后台任务
 */
public class MyPostStateTask extends BackgroundTask<Void, Void, Void> {
	
	private Context context;
	
	private MyPostStateCallback callback;
	
	private MyPostStateBean postStateBean;
	
    public MyPostStateTask(Context context, MyPostStateCallback callback){
    	this.context = context;
    	this.callback = callback;
    }
	
	@Override
	protected Void doInBackground(Void... params) {
		if (context != null) {
			AppUtils.refreshLoginUser(context); // 刷新登录用户
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(context);
			Bundle bundle = new Bundle();
			bundle.putString("webTag", "Post");
			bundle.putString("auth", pref.getString("VerifyCode", ""));
			// A missing loginUserID preference sends userID "0".
			bundle.putString("userID", String.valueOf(pref.getInt("loginUserID", 0)));
			bundle.putString("action", "getMemberCenterAllPostPageLists");
			bundle.putString("FIdx", String.valueOf(1));
			bundle.putString("EIdx", String.valueOf(10));
			bundle.putString("isCount", String.valueOf(1));
			bundle.putString("state", String.valueOf(0));
			postStateBean = HttpComm.requestMyPostState(bundle);
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(Void result) {
		 if (callback != null) {
			 // Server code 0 becomes showPostState(1, bean), code 1 becomes showPostStateCode(4,
			 // bean), and code 10 becomes code 19. A null bean or any other code, such as 5, gives
			 // showPostStateCode(0, bean), so the bean passed there may be null.
			 if(postStateBean != null && postStateBean.getCode() == 0){
			   callback.showPostState(1, postStateBean);
			 } else if(postStateBean != null && 1 == postStateBean.getCode()) {
				callback.showPostStateCode(4, postStateBean); 
			 } else if(postStateBean != null && postStateBean.getCode() == 10) {
				callback.showPostStateCode(19, postStateBean); 
			 } else {
				callback.showPostStateCode(0, postStateBean); //加载数据失败
			 }
			callback.hideLoading(); //隐藏对话框
		 }
    }
}
