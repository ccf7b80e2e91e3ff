/*
 * For one code ID, fetches the buy-record list and then the calculator result with two sequential
 * requests on a background thread, and reports both to the callback. Success depends on the time
 * record alone. Code 0 yields onSuccess with type 1 even if calcResult is null, and anything else
 * yields onFailure(0).
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CalculatorResultBean;
import com.alnoto.cloudshopping.bean.TimeRecordBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class LotteryRecordLoadTask extends BackgroundTask<Void, Void, Void> {

    private TimeRecordBean timeRecord;

    private CalculatorResultBean calcResult;

    int codeId;

    private LotteryRecordCallback callback;

    public LotteryRecordLoadTask(int codeId, LotteryRecordCallback callback) {
        this.codeId = codeId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle bundle = new Bundle();
        bundle.putString("webTag", "lottery");
        bundle.putString("action", "getUserBuyRecordsEndView");
        bundle.putString("codeID", String.valueOf(codeId));
        timeRecord = HttpComm.requestTimeRecord(bundle);

        Bundle params2 = new Bundle();
        params2.putString("webTag", "lottery");
        params2.putString("action", "getBarcodeLotteryInfo");
        params2.putString("codeID", String.valueOf(codeId));
        // This second request runs even when the first one failed, and its result is then not
        // delivered.
        calcResult = HttpComm.requestCalculatorResult(params2);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            if (timeRecord != null && timeRecord.getCode() == 0) {
                callback.onSuccess(1, timeRecord, calcResult);
            } else {
                callback.onFailure(0);
            }
        }
    }

}
