/*
 * Handles the submission of verification codes from OrderProgressFragment. Start shows a submit
 * message dialog. A code 0 response shows a success toast, sets the goods to order state 2 and
 * identify state 3, returns it as RESULT_FIRST_USER under goodsInfo, and redraws the fragment.
 * Every other outcome shows the submit-failure toast, and finish clears identifyTask and dismisses
 * dialogs.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.account.order.OrderProgressFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;

/**
 * 提交确认订单相关请求回调接口实现
 *
 */
public class OrderIdentifySubmitCallback implements OrderPaperListener {

    /**
     * Each callback returns silently once the fragment or its activity is gone.
     */
    WeakReference<OrderProgressFragment> fragmentRef;
    
    public OrderIdentifySubmitCallback(OrderProgressFragment fragment) {
        fragmentRef = new WeakReference<OrderProgressFragment>(fragment);
    }
    
    
    @Override
    public void onCancelled() {
    }

    @Override
    public void onError(Bundle errorMsg) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            AppUtils.showTextToastOnMainThread(fragmentRef.get().getActivity(),
                    fragmentRef.get().getString(R.string.bad_submit));
        }
    }
    
    @Override
    public void onFinished() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            fragmentRef.get().identifyTask = null;
            
            fragmentRef.get().dismissAllDialogs();
        }
    }

    @Override
    public void onStart2() {
        // This start callback shows its message dialog without first checking for an existing
        // loading dialog.
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            fragmentRef.get().showMessageDialog(fragmentRef.get().getString(R.string.loading_submit));
        }
    }

    @Override
    public void onSuccess(Bundle result) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            if(null != result) {
                // getSerializable together with the instanceof check sends a missing or
                // differently typed result to the failure toast instead of throwing.
                Serializable se = result.getSerializable("result");
                if(null != se && se instanceof CodeBean && ((CodeBean)se).getCode() == 0) {
                    AppUtils.showTextToastOnMainThread(fragmentRef.get().getActivity(),
                            fragmentRef.get().getString(R.string.submit_success));
                    //提交验证码成功
                    //更新页面和状态 
                    fragmentRef.get().goods.setOrderState(2);
                    fragmentRef.get().goods.setIdentidyState(3);
                    Intent data = new Intent();
                    data.putExtra("goodsInfo", fragmentRef.get().goods);
                    fragmentRef.get().getActivity().setResult(Activity.RESULT_FIRST_USER, data);
                    // The views are refreshed after goods is updated, so they show the new states.
                    fragmentRef.get().refreshViews();
                } else {
                    onError(null);
                }
            } else {
                onError(null);
            }
        }
    }
    
}
