/*
 * Requests one goods item's info by ID and passes its goodsDescriptionM text to a
 * GoodsDescriptionListener.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.ImageTextBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class GoodsDescriptionTask extends BackgroundTask<Void, Void, Void> {

    private int goodsId;
    private GoodsDescriptionListener listener;

    private ImageTextBean result;

    public GoodsDescriptionTask(int goodsId,GoodsDescriptionListener listener) {
        this.goodsId = goodsId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle data = new Bundle();
        data.putString("webTag", "goods");
        data.putString("action","getGoodsInfoByID");
        data.putString("goodsID", String.valueOf(goodsId));
        // The parsed ImageTextBean is kept in a field for onPostExecute rather than returned.
        result = HttpComm.requestImageText(data);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (listener != null) {
            // A null bean or a nonzero code maps to onError(0), and success always uses tag 1. No
            // onStart is sent, and a null listener gets nothing at all.
            if (result != null && result.getCode() == 0) {
                listener.onSuccess(1,result.getGoodsDescriptionM());
            } else {
                listener.onError(0);
            }
        }
    }
}
