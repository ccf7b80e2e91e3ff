/*
 * Requests the map key address from the server, with no auth or user parameters, and reports it to
 * a MapKeyCallback. showLoading runs before the request. Afterwards a bean with code 0 goes to
 * showMapKey and anything else, including null, goes to showError; hideLoading always follows.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.MapInitDataBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class MapKeyTask extends BackgroundTask<Void, Void, Void> {
    /**
     * Written in doInBackground and read in onPostExecute.
     */
    private MapInitDataBean mapKeyBean;
    private MapKeyCallback callback;
    
	public MapKeyTask(MapKeyCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "ServerMap");
		bundle.putString("action", "getMapKeyAddress");
		mapKeyBean = HttpComm.requestMapInitData(bundle);
		
		return null;
	}

	@Override
	protected void onPreExecute() {
	    if(callback != null){
	        callback.showLoading();
	    }
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
        if (callback != null) {
            if (mapKeyBean != null && mapKeyBean.getCode() == 0) {
                callback.showMapKey(mapKeyBean);
            } else {
                callback.showError();
            }
            callback.hideLoading(); // 隐藏加载对话框
        }
		super.onPostExecute(result);
	}

}
