/*
 * Passes an order paper and attribute response to OrderProgressFragment's handleOrderPaper. The
 * bean is rewrapped under GetOrderPaperAndAttrTask in a new Bundle, and a null result or bean
 * shows the network-error toast. This request shares a loading dialog with OrderInfoCallback.
 * Start opens the dialog only when none exists, and finish clears loadAttrTask and closes dialogs
 * only if orderPaperTask is already null.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.OrderPaperAndAttrBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.account.order.OrderProgressFragment;

import java.lang.ref.WeakReference;

public class OrderPaperUnitCallback implements OrderPaperListener {
    /**
     * Checked in each callback, so late responses after the screen is gone are dropped.
     */
    WeakReference<OrderProgressFragment> fragmentRef;
    
    public OrderPaperUnitCallback(OrderProgressFragment fragment) {        
        fragmentRef = new WeakReference<OrderProgressFragment>(fragment);
    }
    
    @Override
    public void onCancelled() {
        // Cancelling also clears loadAttrTask, so the sibling request can still close the dialog
        // when it ends.
        onFinished();
    }

    @Override
    public void onError(Bundle errorMsg) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            AppUtils.showLongToast(fragmentRef.get().getActivity(),
                    fragmentRef.get().getString(R.string.bad_network_connection));
        }
        
    }
    
    @Override
    public void onFinished() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            fragmentRef.get().loadAttrTask = null;
            // For example, if OrderInfoCallback finished first, orderPaperTask is null and this
            // call closes the dialog; otherwise that callback closes it later.
            if(null == fragmentRef.get().orderPaperTask) {
                fragmentRef.get().dismissAllDialogs();
            }
        }
    }

    @Override
    public void onStart2() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity() && fragmentRef.get().getLoadingDialog() == null) {
            fragmentRef.get().showLoadingDialog();
        }
    }

    @Override
    public void onSuccess(Bundle result) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            if(null != result) {
                // No response code is checked, so every non-null bean is passed on.
                OrderPaperAndAttrBean bean = (OrderPaperAndAttrBean)result.getParcelable("result");
                if(null != bean) {
                    Bundle orderArg = new Bundle();
                    orderArg.putParcelable("GetOrderPaperAndAttrTask", bean);
                    fragmentRef.get().handleOrderPaper(orderArg);
                } else {
                    onError(null);
                }
            } else {
                onError(null);
            }
        }
    }
}
