/*
 * Receives reloaded lottery data; LotteryRecordReloadTask sends type 1 on success and status 0 on
 * failure, and never calls onStart.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CalculatorResultBean;
import com.alnoto.cloudshopping.bean.TimeRecordBean;

public interface LotteryRecordReloadCallback {

    public void onStart();

    public void onSuccess(int type, TimeRecordBean timeRecord, CalculatorResultBean calcResult);

    public void onFailure(int status);
}
