/*
 * Fetches the first page of posts for one goods ID and reports it to a GoodsPostSingleListener.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.GoodsPostSingleBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class GoodsPostSingleTask extends BackgroundTask<Void, Void, Void> {

    private Bundle args;
    private GoodsPostSingleListener listener;


    private GoodsPostSingleBean result;

    public GoodsPostSingleTask(Bundle args, GoodsPostSingleListener listener) {
        this.args = args;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {

        Bundle data = new Bundle();
        data.putString("webTag", "post");
        data.putString("action", "getPageForGoodsPostSingle");
        // A missing goodsID is sent as "0". No other key of args is read.
        data.putString("goodsID", String.valueOf(args.getInt("goodsID",0)));

        // Rows 1 to 10 are always requested, with isCount 1.
        data.putString("FIdx", String.valueOf(1));
        data.putString("EIdx", String.valueOf(10));
        data.putString("isCount", String.valueOf(1));

        result = HttpComm.requestGoodsPostSingle(data);
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        if (listener != null) {
            // Only a non-null bean with code 0 succeeds. No onStart or finish callback is sent, so
            // any loading state must be handled around onSuccess and onError.
            if (this.result != null && this.result.getCode() == 0) {
                listener.onSuccess(1, this.result);
            } else {
                listener.onError(0);
            }
        }
    }

}
