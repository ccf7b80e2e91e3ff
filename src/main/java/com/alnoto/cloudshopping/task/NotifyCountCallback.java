/*
 * Receiver for the notification count task: showLoading first, then showNotifyCount or showError,
 * then hideLoading.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.NewNotifyCountBean;

public interface NotifyCountCallback {
    public void onTaskCancelled();
    
    public void showNotifyCount(NewNotifyCountBean notifyCountBean);
    
    public void showError();
    
    public void hideLoading();
    
    public void showLoading();
}
