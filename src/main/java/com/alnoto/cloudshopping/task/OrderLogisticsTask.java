/*
 * Loads an order's progress by order number and merges its processing steps and courier tracking
 * records into one timeline, newest first, for an OrderPaperListener. doInBackground turns each
 * non-null entry of rows1 and rows3 into an OrderLogisticsInfo whose spanTime is its parsed time
 * in milliseconds. It sorts the list with LogisticsTimeComparator and stores it as the bean's
 * spanList. onPostExecute wraps the bean as a Serializable under "result".
 */
package com.alnoto.cloudshopping.task;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.bean.OrderInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.ExpressLogistics;
import com.alnoto.cloudshopping.object.OrderLogisticsInfo;
import com.alnoto.cloudshopping.object.OrderStep;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 订单物流信息(异步任务)
 *
 */
public class OrderLogisticsTask extends BackgroundTask<String, Void, OrderInfoBean>{
	
	OrderPaperListener callback;
	
	public OrderLogisticsTask(OrderPaperListener callback) {
		this.callback = callback;
	}

	@Override
	protected OrderInfoBean doInBackground(String... params) {
		AppUtils.refreshLoginUser(GlobalApplication.getInstance());
		SharedPreferences loginPrefs = PreferenceManager.getDefaultSharedPreferences(GlobalApplication.getInstance());
		OrderInfoBean result;
		List<OrderLogisticsInfo> spanList = null;
		// Without a non-empty order number the method returns null and the listener gets
		// onError(null).
		if(params != null && params.length > 0){
			String orderNO = params[0];
			if(orderNO != null && !"".equals(orderNO)){
				Bundle param = new Bundle();
				param.putString("webTag", "Member");
				param.putString("action", "getOrderDoStepListByNO");
				param.putString("auth", loginPrefs.getString("VerifyCode", ""));
				param.putString("orderno", orderNO);
				
				result = HttpComm.requestOrderInfo(param);
				
				// A reply with a non-zero code is still returned as it is, without a spanList
				// built here, so the listener receives it through onSuccess.
				if (result != null && result.getCode() == 0){
					spanList = new ArrayList<OrderLogisticsInfo>();
					// Step rows fill the step fields, while the express rows below fill the ac_
					// fields instead, so each entry carries one kind of data.
					if(result.getRows1() != null && result.getRows1().size() > 0){
						for(int i=0; i<result.getRows1().size(); i++){
							OrderStep step = result.getRows1().get(i);
							if(step != null){
								OrderLogisticsInfo info = new OrderLogisticsInfo();
								info.setStepID(step.getStepID());
								info.setStepDescription(step.getStepDescription());
								info.setStepExecutant(step.getStepExecutant());
								info.setStepTime(step.getStepTime());
								// spanTime is the value the comparator sorts on; a step dated
								// later gets a larger value and sorts ahead.
								info.setSpanTime(TimeUtils.parseDateTime(step.getStepTime()).getTime());
								spanList.add(info);
							}
						}
					}
					if(result.getRows3() != null && result.getRows3().size() > 0){
						for(int i=0; i<result.getRows3().size(); i++){
							ExpressLogistics expressLogistics = result.getRows3().get(i);
							if(expressLogistics != null){
								OrderLogisticsInfo info = new OrderLogisticsInfo();
								info.setAc_time(expressLogistics.getAc_time());
								info.setAc_address(expressLogistics.getAc_address());
								info.setAc_remark(expressLogistics.getAc_remark());
								info.setSpanTime(TimeUtils.parseDateTime(expressLogistics.getAc_time()).getTime());
								spanList.add(info);
							}
						}
					}
					
					// An empty merged list leaves the bean's spanList untouched, and a single
					// entry needs no sort.
					if(spanList != null && spanList.size() > 0){
						if(spanList.size() > 1){
							Collections.sort(spanList, new LogisticsTimeComparator(this));
						}
						// An existing list is cleared and refilled in place, so any holder of that
						// list sees the new entries.
						if(result.getSpanList() != null){
							result.getSpanList().clear();
							result.getSpanList().addAll(spanList);
						} else {
							result.setSpanList(spanList);
						}
					}
				}
				return result;
			}
		}
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onStart2();
		}
		super.onPreExecute();
	}
	
	@Override
	protected void onPostExecute(OrderInfoBean result) {
		if (callback != null) {
			if (isCancelled()) {
				callback.onCancelled();
			}else if (result != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("result", result);
				callback.onSuccess(bundle);
			} else {
				callback.onError(null);
			}
			callback.onFinished();
		}
		super.onPostExecute(result);
	}
	
}
