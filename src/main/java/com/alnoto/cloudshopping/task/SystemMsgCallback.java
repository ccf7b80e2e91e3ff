/*
 * Lifecycle of a message-list load; SystemMsgLoadTask calls onStart, then onLoaded or onFailure,
 * then onFinish.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.SystemMsgBean;

public interface SystemMsgCallback {

    public void onStart();

    public void onLoaded(SystemMsgBean msgData);

    public void onFailure();

    public void onCancelled();

    public void onFinish();
}
