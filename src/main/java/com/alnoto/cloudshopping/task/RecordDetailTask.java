/*
 * Fetches the detail of one purchase record, identified by the code id given at construction, and
 * reports it to a RecordDetailCallback. The background step refreshes the login user and then
 * sends the code id and the auth value. The post-execute step maps the reply code to a callback
 * call. The task calls no loading method.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.MyRecordDetailBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * @ClassName: RecordDetailTask
 * @Description: 云购详单task
 */
public class RecordDetailTask extends BackgroundTask<Void, Void, Void> {

    private Context context;

    private String codeId;

    private RecordDetailCallback callback;

    private MyRecordDetailBean recordDetailBean;

    public RecordDetailTask(Context context, String codeId, RecordDetailCallback callback) {
        this.context = context;
        this.codeId = codeId;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (context != null) {
            AppUtils.refreshLoginUser(context);
            Bundle bundle = new Bundle();
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            bundle.putString("webTag", "Member");
            bundle.putString("action", "getMemberCenterUserBuyDetail");
            // String.valueOf on a null codeId yields the text "null", and that text is then sent
            // as codeID.
            bundle.putString("codeID", String.valueOf(codeId));
            bundle.putString("auth", pref.getString("VerifyCode", ""));
            recordDetailBean = HttpComm.requestMyRecordDetail(bundle);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            // Code 0 gives showRecordDetail(1, bean) and code 1 gives showErrorCode(4). A null
            // bean or any other code, such as 10, gives showErrorCode(0).
            if (recordDetailBean != null && recordDetailBean.getCode() == 0) {
                callback.showRecordDetail(1, recordDetailBean);
            } else if(recordDetailBean != null && 1 == recordDetailBean.getCode()){
                callback.showErrorCode(4);
            } else {
                callback.showErrorCode(0);
            }
        }
    }
}
