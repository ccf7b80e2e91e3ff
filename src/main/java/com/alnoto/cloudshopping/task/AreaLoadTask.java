/*
 * Fetches the child areas of one area ID in the background and hands them to an AreaCallback. No
 * login data is sent with the request. The tag given at construction is not sent to the server and
 * is passed back unchanged to onSuccess, so one callback can serve several loads.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.AreaBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class AreaLoadTask extends BackgroundTask<Void, Void, AreaBean> {
    int areaId;
    /**
     * Never sent to the server; only passed back to onSuccess.
     */
    int tag;
    AreaCallback listener;

    public AreaLoadTask(int areaId, int tag, AreaCallback listener) {
        this.areaId = areaId;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    protected AreaBean doInBackground(Void... arg0) {
        Bundle data = new Bundle();
        data.putString("webTag", "Member");
        data.putString("action", "getChildAreaByID");
        data.putString("areaID", String.valueOf(areaId));

        return HttpComm.requestArea(data);
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(AreaBean areas) {
        if (listener != null) {
            if (isCancelled()) {
                listener.onCancelled();
            } else {
                // A non-null bean counts as success whatever its code; only a null bean gives
                // onEmpty.
                if (areas != null) {
                    listener.onSuccess(tag, areas);
                } else {
                    listener.onEmpty();
                }
                listener.hideLoading();
            }
        }
    }
}
