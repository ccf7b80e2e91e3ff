/*
 * Loads the first ten buy records for one code ID and hands them to a GoodsBuyRecordListener on
 * completion.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.GoodsBuyRecordBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class GoodsBuyRecordTask extends BackgroundTask<Void, Void, Void> {

	private Bundle args;
	private GoodsBuyRecordListener listener;

	private GoodsBuyRecordBean result;

	public GoodsBuyRecordTask(Bundle args, GoodsBuyRecordListener listener) {
		this.args = args;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// If codeState is absent it defaults to 1. A value of 1 selects getUserBuyListByBarcode,
		// and any other value selects the End variant.
		int codeState = args.getInt("codeState", 1);
		String action = "";
		if(codeState == 1){
			action = "getUserBuyListByBarcode";
		}else{
			action = "getUserBuyListByBarcodeEnd";
		}

		Bundle data = new Bundle();
		data.putString("webTag", "goods");
		data.putString("action", action);
		// A missing codeID is sent as "0". sortType is passed through as stored and is null when
		// absent.
		data.putString("codeID", String.valueOf(args.getInt("codeID", 0)));
		data.putString("sortType", args.getString("sortType"));
		// The page is fixed to rows 1 to 10 whatever args holds.
		data.putString("FIdx", String.valueOf(1));
		data.putString("EIdx", String.valueOf(10));
		data.putString("isCount", String.valueOf(1));
		result = HttpComm.requestGoodsBuyRecord(data);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		// Server code 0 gives onSuccess(1, bean), and code 2 gives onResult(4). A null bean or any
		// other code gives onResult(0). There is no null check here, so listener must be non-null.
		if (this.result != null && this.result.getCode() == 0) {
			listener.onSuccess(1, this.result);
		} else if (this.result != null && 2 == this.result.getCode()) {
			listener.onResult(4);
		} else {
			listener.onResult(0);
		}

	}

}
