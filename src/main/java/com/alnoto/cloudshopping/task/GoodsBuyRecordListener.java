/*
 * Callbacks for GoodsBuyRecordTask: onSuccess with type 1 and the records, or onResult with a
 * status tag.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.GoodsBuyRecordBean;

public interface GoodsBuyRecordListener {

	void onStart();

	void onResult(int tag);

	void onSuccess(int type, GoodsBuyRecordBean result);


}
