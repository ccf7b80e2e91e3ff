/*
 * Loads the first ten purchase records for a given region and state and reports them to a
 * RecordListCallback. The background step refreshes the login user and sends the region, state,
 * range and auth value; the reply is kept in a field for onPostExecute. There the reply code is
 * turned into a number for the callback, and hideLoading always follows. The task itself never
 * calls showLoading.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.MyRecordBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * @ClassName: RecordListTask
 * @Description: 云购记录列表task
 */
public class RecordListTask extends BackgroundTask<Void, Void, Void> {

    private Context context;

    /**
     * Region and state come from the caller and are sent unchanged; on success, state is also
     * passed back to showRecordsByState.
     */
    private int region;

    private int state;

    private RecordListCallback callback;

    private MyRecordBean recordBean;

    public RecordListTask(Context context, int region, int state, RecordListCallback callback) {
        this.context = context;
        this.region = region;
        this.state = state;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (context != null) {
            AppUtils.refreshLoginUser(context);
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            Bundle bundle = new Bundle();
            bundle.putString("webTag", "Member");
            bundle.putString("action", "getMemberCenterBuyLists");
            bundle.putString("region", String.valueOf(region));
            // get first 10
            bundle.putString("FIdx", String.valueOf(1));
            bundle.putString("EIdx", String.valueOf(10));
            bundle.putString("state", String.valueOf(state));
            bundle.putString("isCount", String.valueOf(1));
            bundle.putString("auth", pref.getString("VerifyCode", ""));
            recordBean = HttpComm.requestMyRecord(bundle);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            // Example: for a task built with state 2, a reply with code 0 gives
            // showRecordsByState(1, 2, bean). Code 1 gives showRecords(4, bean) and code 10 gives
            // showRecords(19, bean). A null bean or any other code gives showRecords(0, bean),
            // where the bean may be null.
            if (recordBean != null && recordBean.getCode() == 0) {
                callback.showRecordsByState(1, state, recordBean);
            } else if(recordBean != null && 1 == recordBean.getCode()) {
            	callback.showRecords(4, recordBean);
            } else if (recordBean != null && 10 == recordBean.getCode()) {
                callback.showRecords(19, recordBean);
            } else {
                callback.showRecords(0, recordBean); // 加载数据失败
            }
            callback.hideLoading(); // 隐藏加载对话框
        }
    }
}
