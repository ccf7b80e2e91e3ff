/*
 * Maps purchase-record results onto PurchaseRecordActivity states. onResult forwards codes 0 and 4
 * unchanged. A success of 1 copies the count and rows into the activity and shows state 1, and a
 * null record shows state 4.
 */
package com.alnoto.cloudshopping.ui.goods;

import com.alnoto.cloudshopping.bean.GoodsBuyRecordBean;
import com.alnoto.cloudshopping.task.GoodsBuyRecordListener;

public class PurchaseRecordCallback implements GoodsBuyRecordListener {

	final PurchaseRecordActivity activity;

	public PurchaseRecordCallback(PurchaseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResult(int what) {

		switch (what) {
		case 0:
			activity.showState(0);
			break;
		case 4:
			activity.showState(4);
			break;
		}

	}

	@Override
	public void onSuccess(int result, GoodsBuyRecordBean record) {
		if (result == 1) {
			if (record != null) {
				activity.totalCount = record.getCount();
				// An existing list is refilled rather than replaced.
				if (activity.records == null) {
					activity.records = record.getRows();
				} else {
					activity.records.clear();
					activity.records.addAll(record.getRows());
				}
				activity.showState(1);
			} else {
				activity.showState(4);
			}
		}
	}

}
