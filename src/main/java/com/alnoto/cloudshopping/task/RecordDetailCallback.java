/*
 * Receiver for the record detail task: showRecordDetail on success, and showErrorCode with a
 * numeric code otherwise.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.MyRecordDetailBean;

public interface RecordDetailCallback {
	public void showLoading();
	
	public void showErrorCode(int code);
	
	public void showRecordDetail(int code,MyRecordDetailBean recordDetailBean);
}
