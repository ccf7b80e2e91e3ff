/*
 * Receiver for the post state query: success arrives through showPostState, and every other result
 * through showPostStateCode with a numeric code, followed by hideLoading.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.MyPostStateBean;

/**
 * @ClassName: MyPostStateCallback
 * @Description: 我分享的晒单状态查询回调
 */
public interface MyPostStateCallback {
    public void showLoading();
    
    public void showPostState(int code, MyPostStateBean postStateBean);
    
    public void showPostStateCode(int code, MyPostStateBean postStateBean);
    
    public void hideLoading();
}
