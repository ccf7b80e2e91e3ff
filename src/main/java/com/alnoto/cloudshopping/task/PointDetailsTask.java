/*
 * Requests one page of order details around a map point and delivers them to a
 * PointDetailsCallback together with the queried coordinates. The short constructor keeps the
 * default page of 1 and size of 10, while the long one sets both. doInBackground sends the point,
 * query type and keywords as strings and stores the reply in result for onPostExecute.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.PointDetailsBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class PointDetailsTask extends BackgroundTask<Void, Void, Void> {

    /**
     * Sent as FIdx and EIdx, so a task from the short constructor asks for FIdx 1 and EIdx 10.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private double lat;
    private double lng;

    private int queryType;
    private int keyWords;

    private PointDetailsCallback callback;

    // 获取周边夺宝
    private PointDetailsBean result;

    /**
     * Longitude comes before latitude in the arguments of both constructors.
     */
    public PointDetailsTask(double lng, double lat, int queryType, int keyWords, PointDetailsCallback callback) {
        this.lng = lng;
        this.lat = lat;
        this.queryType = queryType;
        this.keyWords = keyWords;
        this.callback = callback;

    }

    public PointDetailsTask(int pageIndex, int pageSize, double lng, double lat, int queryType, int keyWords, PointDetailsCallback callback) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.lat = lat;
        this.lng = lng;
        this.queryType = queryType;
        this.keyWords = keyWords;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 获取周边夺宝
        Bundle getNearbyDetailsParam = new Bundle();
        getNearbyDetailsParam.putString("webTag", "ServerMap");
        getNearbyDetailsParam.putString("action", "getOrderDetailByPoint");
        getNearbyDetailsParam.putString("FIdx", String.valueOf(pageIndex));
        getNearbyDetailsParam.putString("EIdx", String.valueOf(pageSize));
        getNearbyDetailsParam.putString("isCount", String.valueOf(1));
        getNearbyDetailsParam.putString("lng", String.valueOf(lng));
        getNearbyDetailsParam.putString("lat", String.valueOf(lat));
        getNearbyDetailsParam.putString("queryType", String.valueOf(queryType));
        getNearbyDetailsParam.putString("keyWords", String.valueOf(keyWords));

        result = HttpComm.requestPointDetails(getNearbyDetailsParam);

        return null;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (callback != null) {
            // Any non-null reply counts as success, whatever its code. The lat and lng passed back
            // are the values given to the constructor.
            if (result != null) {
                callback.onSuccess(result, lat, lng);
            } else {
                callback.onNoResult();
            }
            callback.onFinish();
        }
        super.onPostExecute(aVoid);
    }
}
