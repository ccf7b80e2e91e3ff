/*
 * Loads one page of ten purchase records for the code id in the launching intent. The server
 * action is chosen by the intent's codeState, and the activity's current sortType is sent along.
 * On the UI thread the rows are appended to the activity's records. The first page creates and
 * attaches a BuyRecordAdapter and later pages only notify it. The footer is removed once
 * totalCount rows are held. pageIndex advances only when rows come back.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.adapter.BuyRecordAdapter;
import com.alnoto.cloudshopping.bean.GoodsBuyRecordBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.GoodsBuyRecord;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRecordLoadTask extends BackgroundTask<Void, Void, Void> {

	List<GoodsBuyRecord> records;
	final PurchaseRecordActivity activity;

	public PurchaseRecordLoadTask(PurchaseRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint("NewApi")
	protected Void doInBackground(Void... params) {
		Bundle requestBundle = new Bundle();

		Intent intent = activity.getIntent();
		Bundle bundle = intent.getExtras();

		String action = null;
		// A codeState of 1, which is also the default when the extra is missing, picks the action
		// without the End suffix; any other value picks the End one.
		if (bundle.getInt("codeState", 1) == 1) {
			action = "getUserBuyListByBarcode";
		} else {
			action = "getUserBuyListByBarcodeEnd";
		}
		requestBundle.putString("webTag", "goods");
		requestBundle.putString("action", action);
		requestBundle.putString("codeID", String.valueOf(bundle.getInt("codeID", 0)));
		// The row range is inclusive, so pageIndex 0 asks for rows 1 to 10 and pageIndex 2 asks
		// for rows 21 to 30.
		requestBundle.putString("FIdx", String.valueOf(activity.pageIndex * 10 + 1));
		requestBundle.putString("EIdx", String.valueOf(activity.pageIndex * 10 + 10));
		requestBundle.putString("sortType", String.valueOf(activity.sortType));
		requestBundle.putString("isCount", String.valueOf(1));

		GoodsBuyRecordBean result = HttpComm.requestGoodsBuyRecord(requestBundle);
		if (result != null) {
			records = result.getRows();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {

		// A null or empty response changes nothing. pageIndex stays put, so the next load asks for
		// the same page again.
		if (records != null && records.size() > 0) {
			activity.pageIndex++;
			if (activity.records == null) {
				activity.records = new ArrayList<GoodsBuyRecord>();
			}
			activity.records.addAll(records);
			if (activity.adapter == null) {
				activity.adapter = new BuyRecordAdapter(activity, activity.records);
				activity.listView.setAdapter(activity.adapter);
			} else {
				activity.adapter.notifyDataSetChanged();
			}

			// The footer check also runs right after the first adapter is attached, so a list
			// whose total fits in one page loses its footer at once.
			if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
				if (activity.totalCount - activity.records.size() <= 0) {
					activity.listView.removeFooterView(activity.footerView);
				}
			}
		}
	}

}
