/*
 * Re-fetches, for one code ID, the buy records and the calculator result on a background thread,
 * one request after the other. Only the time record's code decides the outcome. Code 0 delivers
 * both objects to onSuccess with type 1, even when calcResult is null; a null or non-zero record
 * gives onFailure(0).
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.CalculatorResultBean;
import com.alnoto.cloudshopping.bean.TimeRecordBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class LotteryRecordReloadTask extends BackgroundTask<Void, Void, Void> {

    private TimeRecordBean timeRecord;

    private CalculatorResultBean calcResult;

    int codeId;

    private LotteryRecordReloadCallback callback;

    public LotteryRecordReloadTask(int codeId, LotteryRecordReloadCallback callback) {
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
        // Runs regardless of the first request's result; a failed time record means this result is
        // dropped.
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
