/*
 * Receives ad-load results; AdLoadTask invokes only onSuccess, with the first Banner.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.object.Banner;

public interface AdCallback {

    public void onIdle();


    public void onSuccess(int type, Banner banner);


    public void onStatus(int status);
}
