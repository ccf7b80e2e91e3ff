/*
 * Callbacks for the map search task. Start and empty-result notices carry a boolean flag from the
 * task, and each search kind (area, goods or user) has its own result method before onFinished.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.bean.MapGoodsSearchBean;
import com.alnoto.cloudshopping.bean.MapUserSearchBean;

public interface MapSearchListener {
	public void onStart(boolean showEmpty);
	public void onNoResult(boolean showEmpty);
	public void onCancelled();
	
	public void onAreaResult(LocationInfoBean result,boolean showEmpty);
	public void onGoodsResult(MapGoodsSearchBean result);
	public void onUserResult(MapUserSearchBean result);
	
	public void onFinished();
}
