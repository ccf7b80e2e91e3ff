/*
 * Handles the record-detail result. Flag 1 with a bean stores the goods detail, record rows and
 * total count on the activity, fills the record list and refreshes the view with 1. Flags 0 and 4
 * pass straight to refreshView.
 */
package com.alnoto.cloudshopping.ui.account;

import com.alnoto.cloudshopping.bean.MyRecordDetailBean;
import com.alnoto.cloudshopping.task.RecordDetailCallback;

class MyRecordDetailListener implements RecordDetailCallback {

	final MyRecordDetailActivity activity;

	MyRecordDetailListener(MyRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void showErrorCode(int flag) {
		switch (flag) {
		case 0:
			activity.refreshView(0);
			break;
		case 4:
			activity.refreshView(4);
			break;

		default:
			break;
		}
	}

	@Override
	public void showRecordDetail(int flag, MyRecordDetailBean bean) {
		// Other flags or a null bean change nothing.
		if (flag == 1 && bean != null) {
			activity.goodsDetail = bean.getRows1();
			activity.recordList = bean.getRows2();
			activity.joinedCount = bean.getTotalCount();
			activity.fillRecords(activity.recordList);
			activity.refreshView(1);
		}

	}
}
