/*
 * Receiver for the record list task: results for a known state go to showRecordsByState, and all
 * other outcomes to showRecords.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.MyRecordBean;

public interface RecordListCallback {
    public void showRecords(int code, MyRecordBean recordBean);
    
    public void showRecordsByState(int code, int state, MyRecordBean recordBean);

    public void showLoading();

    public void hideLoading();
}
