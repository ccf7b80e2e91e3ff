/*
 * Loads one page of goods for a sort ID and reports it to a MapGoodsInfoListener. onPreExecute
 * calls onStart, and doInBackground keeps the parsed MapGoodsInfoBean in a field. onPostExecute
 * then chooses onSuccess or onEmpty and ends with onFinish.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.MapGoodsInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class MapGoodsInfoTask extends BackgroundTask<Void, Void, Void> {

    private int sortId;
    private int startIndex;
    private int endIndex;
    private MapGoodsInfoListener listener;

    private MapGoodsInfoBean result;

    public MapGoodsInfoTask(int sortId, int startIndex, int endIndex,
                            MapGoodsInfoListener listener) {
        this.sortId = sortId;
        this.listener = listener;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    /**
     * Defaults to the first page, rows 1 to 10.
     */
    public MapGoodsInfoTask(int sortId, MapGoodsInfoListener listener) {
        this.sortId = sortId;
        this.listener = listener;
        this.startIndex = 1;
        this.endIndex = 10;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Bundle data = new Bundle();
        data.putString("webTag", "ServerMap");
        data.putString("action", "mapGetGoodsInfoBySortID");
        data.putString("sortID", String.valueOf(sortId));
        // startIndex and endIndex go out unchanged as FIdx and EIdx.
        data.putString("FIdx", String.valueOf(startIndex));
        data.putString("EIdx", String.valueOf(endIndex));
        data.putString("isCount", String.valueOf(1));
        result = HttpComm.requestMapGoodsInfo(data);
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onStart();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (listener != null) {
            // Any non-null bean counts as success whatever its code. Only a null result gives
            // onEmpty, and this task does not call onError.
            if (this.result != null) {
                listener.onSuccess(this.result);
            } else {
                listener.onEmpty();
            }
            listener.onFinish();
        }

        super.onPostExecute(result);
    }

}
