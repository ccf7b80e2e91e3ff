/*
 * Receives PointDetailsTask results; onSuccess also gets back the latitude and longitude that were
 * queried.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.PointDetailsBean;

public interface PointDetailsCallback {

    public void onStart();

    // 根据点查询
    public void onSuccess(PointDetailsBean result, double lat, double lng);

    public void onNoResult();

    public void onFinish();

}
