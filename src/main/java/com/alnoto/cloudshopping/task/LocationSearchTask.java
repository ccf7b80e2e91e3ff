/*
 * Requests map location rows for a search ID, a level and two longitude/latitude pairs in the
 * background and reports them to a LocationSearchCallback. After a successful reply, each row is
 * stamped with the search ID. Rows whose areaStat is above 1 also get a text marker bitmap showing
 * that number. A silent task shows no loading indicator, but it still calls hideLoading and passes
 * silent on to onSuccess.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.os.Bundle;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.alnoto.cloudshopping.bean.LocationInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.LocationInfo;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.BitmapUtils;

public class LocationSearchTask extends BackgroundTask<Void, Void, Void> {
    private Context context;
    private LocationSearchCallback listener;
    private int searchId;
    private int level;
    private double lng1;
    private double lat1;
    private double lng2;
    private double lat2;
    /**
     * When true, onPreExecute skips showLoading, though onPostExecute still calls hideLoading.
     */
    private boolean silent;

    private LocationInfoBean result;

    public LocationSearchTask(Context context, LocationSearchCallback listener,
                              int searchId, int level, double lng1, double lat1, double lng2,
                              double lat2, boolean silent) {
        this.context = context;
        this.listener = listener;
        this.searchId = searchId;
        this.level = level;
        this.lng1 = lng1;
        this.lat1 = lat1;
        this.lng2 = lng2;
        this.lat2 = lat2;
        this.silent = silent;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        Bundle data = new Bundle();
        data.putString("webTag", "ServerMap");
        data.putString("action", "getAreaGoodsByGoodsId");
        data.putString("keywords", String.valueOf(searchId));
        data.putString("level", String.valueOf(level));
        data.putString("lng1", String.valueOf(lng1));
        data.putString("lat1", String.valueOf(lat1));
        data.putString("lng2", String.valueOf(lng2));
        data.putString("lat2", String.valueOf(lat2));

        this.result = HttpComm.requestLocationInfo(data);

        // Rows are only touched when the code is 0 and there is at least one row. A non-zero code
        // still reaches onSuccess unchanged, because onPostExecute checks only for null.
        if (this.result != null && this.result.getCode() == 0
                && this.result.getRows() != null
                && this.result.getRows().size() > 0) {
            for (int i = 0; i < this.result.getRows().size(); i++) {
                LocationInfo location = this.result.getRows().get(i);
                // Every row gets the search ID, whether or not it also gets a marker.
                location.setSearchID(searchId);
                // Only counts above 1 get a marker; e.g. areaStat 5 gets a marker showing "5",
                // while 1 or 0 leaves the bitmap untouched.
                if (location.getAreaStat() > 1) {
                    // Built inside doInBackground, so the bitmaps are already set when onSuccess
                    // receives the rows.
                    BitmapDescriptor bitmap = BitmapUtils.createTextMarker(context, String.valueOf(location.getAreaStat()));
                    location.setBitmap(bitmap);
                }
            }
        }

        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null && !silent) {
            listener.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void arg) {
        if (listener != null) {
            // Any non-null bean counts as success regardless of its code; only null gives onEmpty.
            if (result != null) {
                listener.onSuccess(result, silent);
            } else {
                listener.onEmpty();
            }
            listener.hideLoading();
        }
        super.onPostExecute(arg);
    }
}
