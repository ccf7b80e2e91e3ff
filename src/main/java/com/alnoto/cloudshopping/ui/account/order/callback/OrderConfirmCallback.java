/*
 * Handles the order submission request for OrderConfirmFragment. Start shows a submit message
 * dialog. On success the callback updates the fragment's goods and returns it to the calling
 * activity as RESULT_FIRST_USER under the goodsInfo extra. It then removes the confirm screen from
 * the back stack and adds an OrderProgressFragment for the same goods. A missing result, a missing
 * bean or a failed code shows the submit-failure toast, and finish clears submitTask and dismisses
 * dialogs.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.account.order.OrderConfirmFragment;
import com.alnoto.cloudshopping.ui.account.order.OrderProgressFragment;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;

import java.lang.ref.WeakReference;

/**
 * 提交订单请求回调接口实现类
 *
 */
public class OrderConfirmCallback implements OrderPaperListener{

    /**
     * Every callback checks this reference and its activity first, so responses arriving after the
     * screen is gone are ignored.
     */
    WeakReference<OrderConfirmFragment> orderFragment;
    
    public OrderConfirmCallback(OrderConfirmFragment orderFragment) {
        this.orderFragment = new WeakReference<OrderConfirmFragment>(orderFragment);
    }
    
    @Override
    public void onCancelled() {
        
    }

    @Override
    public void onError(Bundle errorMsg) {
        if(null != orderFragment.get() && null != orderFragment.get().getActivity()) {
            AppUtils.showLongToast(orderFragment.get().getActivity(),
                    orderFragment.get().getString(R.string.bad_submit));
        }
    }

    @Override
    public void onFinished() {
        if(null != orderFragment.get() && null != orderFragment.get().getActivity()) {
            orderFragment.get().submitTask = null;
            orderFragment.get().dismissAllDialogs();
        }
    }

    @Override
    public void onStart2() {
        if(null != orderFragment.get() && null != orderFragment.get().getActivity()) {
            orderFragment.get().submitTask = null;
            orderFragment.get().showMessageDialog(orderFragment.get().getString(R.string.loading_submit));
        }
    }

    @Override
    public void onSuccess(Bundle result) {
        if(null != orderFragment.get() && null != orderFragment.get().getActivity()) {
            if(null != result) {
                // Bundle.get returns Object and the value is cast straight to CodeBean, so any
                // other type stored under result would throw ClassCastException.
                CodeBean bean = (CodeBean)result.get("result");
                if(null != bean) {
                    // Both conditions must hold. For example, code 0 with state 0 goes to the
                    // error toast.
                    if(bean.getCode() == 0 && bean.getState() == 1) {
                        if(null != orderFragment.get().getActivity()) {
                            //提示用户订单提交成功
                            AppUtils.showTextToastOnMainThread(orderFragment.get().getActivity(), 
                                    orderFragment.get().getString(R.string.submit_success));
                            
                            // The order state becomes 2 in every success case. The identify state
                            // is set to 1 only when needCheck is 1 and is left unchanged
                            // otherwise.
                            orderFragment.get().goods.setOrderState(2);
                            if(orderFragment.get().goods.getNeedCheck() == 1) {
                                orderFragment.get().goods.setIdentidyState(1);
                            }
                            
                            // The same updated goods object is sent back to the caller and handed
                            // to the new progress fragment.
                            MyObtainedGoods goods = orderFragment.get().goods;
                            Intent data = new Intent();
                            data.putExtra("goodsInfo", goods);
                            orderFragment.get().getActivity().setResult(Activity.RESULT_FIRST_USER, data);
                            
                            FragmentManager fm = orderFragment.get().getActivity().getSupportFragmentManager();
                            // Pops back to and including the entry named OrderConfirmFragment, so
                            // the confirm screen leaves the stack before the progress screen is
                            // added.
                            fm.popBackStack("OrderConfirmFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
                            //跳转到订单进度页面
                            if(orderFragment.get().getActivity() instanceof BaseFragmentActivity) {
                                BaseFragmentActivity bfa = (BaseFragmentActivity)orderFragment.get().getActivity();
                                bfa.commitOrDefer(fm.beginTransaction()
                                                    .add(android.R.id.content, OrderProgressFragment.newInstance(goods), "OrderProgressFragment")
                                                    .addToBackStack("OrderProgressFragment"));
                            }
                        }
                            
                    } else {
                        // onError ignores its argument and only shows the submit-failure toast, so
                        // null is enough here.
                        onError(null);
                    }
                } else {
                    onError(null);
                }
            } else {
                onError(null);
            }
        }
    }

}
