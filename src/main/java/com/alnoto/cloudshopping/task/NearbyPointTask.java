/*
 * Requests the detail points for one area ID and two map coordinates in the background and reports
 * the reply to a NearbyPointCallback. The constructor copies longitude and latitude out of both
 * LatLng values. No login data is sent, and the reply is passed on without changes.
 */
package com.alnoto.cloudshopping.task;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;

public class NearbyPointTask extends BackgroundTask<Void, Void, Void> {
    int areaId;
    private NearbyPointCallback listener;
    double lng1;
    double lat1;
    double lng2;
    double lat2;

    private LocationInfoBean result;

    /**
     * point1 and point2 are read at once, so passing null throws here rather than later in the
     * background.
     */
    public NearbyPointTask(int areaId, LatLng point1, LatLng point2, NearbyPointCallback listener) {
        this.areaId = areaId;
        this.lng1 = point1.longitude;
        this.lat1 = point1.latitude;
        this.lng2 = point2.longitude;
        this.lat2 = point2.latitude;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Bundle data = new Bundle();
        data.putString("webTag", "ServerMap");
        data.putString("action", "getDetailPointByAreaId");
        data.putString("areaID", String.valueOf(areaId));
        data.putString("lng1", String.valueOf(lng1));
        data.putString("lat1", String.valueOf(lat1));
        data.putString("lng2", String.valueOf(lng2));
        data.putString("lat2", String.valueOf(lat2));

        // The bean is kept as returned; unlike LocationSearchTask, its rows get no search ID or
        // marker bitmaps.
        result = HttpComm.requestLocationInfo(data);

        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void arg) {
        if (listener != null) {
            // A non-null reply counts as success whatever its code.
            if (result != null) {
                listener.onSuccess(result);
            } else {
                listener.onEmpty();
            }
            listener.hideLoading();
        }
        super.onPostExecute(arg);
    }
}
