/*
 * Requests the order total under the ServerMap tag and reports it to an OrderTotalCallback.
 * showLoading runs before the request. A reply with code 0 goes to showOrderTotal, a null or
 * non-zero reply goes to showError, and hideLoading always runs afterwards.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.MapInitCountBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class OrderTotalTask extends BackgroundTask<Void, Void, Void> {
    /**
     * Filled in doInBackground and read in onPostExecute; it is null if the request returned
     * nothing.
     */
    private MapInitCountBean orderTotalBean;
    private OrderTotalCallback callback;
    
	public OrderTotalTask(OrderTotalCallback callback) {
		super();
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Void... params) {
		Bundle bundle = new Bundle();
		bundle.putString("webTag", "ServerMap");
		bundle.putString("action", "getOrderTotal");
		orderTotalBean = HttpComm.requestMapInitCount(bundle);
		
		return null;
	}

	@Override
	protected void onPreExecute() {
	    if(callback != null){
	        callback.showLoading(); // 显示加载对话框
	    }
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(Void result) {
        if (callback != null) {
            if (orderTotalBean != null && orderTotalBean.getCode() == 0) {
                callback.showOrderTotal(orderTotalBean);
            } else {
                callback.showError();
            }
            callback.hideLoading(); // 隐藏加载对话框
        }
		super.onPostExecute(result);
	}

}
