/*
 * Reports a draft load; ShaiDanDraftLoadTask uses onStart, onSuccess with type 1, onStatus 4 or 0,
 * and onEnd.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.ShaiDanDraftSQLBean;

public interface ShaiDanDraftCallback {
    public void onStart();


    public void onEnd();


    public void onIdle();


    public void onSuccess(int type, ShaiDanDraftSQLBean draft);


    public void onStatus(int status);

}
