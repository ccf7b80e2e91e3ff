/*
 * Loads the first ten private messages for a sender id held by the application instance and hands
 * them to a PrivateMessageCallback2. Before the request the task invokes the callback's
 * onTaskCancelled. The background step refreshes the login user, builds the request and stores the
 * reply. The post-execute step picks showMessages or showEmpty and then calls hideLoading.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * @ClassName: PrivateMessageTask2
 * @Description: 私信聊天页面加载私信列表task
 */
public class PrivateMessageTask2 extends BackgroundTask<Void, Void, Void> {
	
	private Context context;
	
	private PrivateMessageCallback2 callback;
	
	private PrivateMessageBean messageBean;
	
	public PrivateMessageTask2(Context context, PrivateMessageCallback2 callback) {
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
			bundle.putString("webTag", "UserMsg");
			bundle.putString("action", "getUserPrivMsgDetailList");
			bundle.putString("auth", pref.getString("VerifyCode", ""));
			bundle.putString("FIdx", String.valueOf(1));
			bundle.putString("EIdx", String.valueOf(10));
			bundle.putString("isCount", String.valueOf(1));
			// The sender id is read from GlobalApplication's pending code when the background step
			// runs, not when the task is built, so the value held at that moment is what gets
			// sent.
			bundle.putString("sendUserID", String.valueOf(GlobalApplication.getInstance().getPendingCode()));
			messageBean = HttpComm.requestPrivateMessage(bundle);
		}
		return null;
	}
	
	@Override
    protected void onPreExecute() {
	    if(callback != null){
	        callback.onTaskCancelled();
	    }
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
    	if(callback != null){
    		// A null context leaves messageBean null, which ends up in showEmpty here just like
    		// any non-zero code.
    		if(messageBean != null && messageBean.getCode() == 0) {
    			callback.showMessages(messageBean);
    		} else {
    			callback.showEmpty();
    		}
    		callback.hideLoading();
    	}
		super.onPostExecute(result);
	}


}
