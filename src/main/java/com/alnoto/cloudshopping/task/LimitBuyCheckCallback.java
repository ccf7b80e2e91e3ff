/*
 * Callback for a purchase-limit check, passing back the codeId the check was made for alongside
 * the parsed reply.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CheckLimitBuyForUserBean;

/**
 * 限制购买数量设定检查回调
 *
 */
public interface LimitBuyCheckCallback {
    
    void onResult(CheckLimitBuyForUserBean result, int codeId);
    
    void onFailure();
    
    void onCancel();

    void onFinish();
    
}
