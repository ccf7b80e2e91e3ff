/*
 * Passes an order paper and attribute response to OrderConfirmFragment. A non-null
 * OrderPaperAndAttrBean is rewrapped in a new Bundle under GetOrderPaperAndAttrTask and handed to
 * onOrderPaperLoaded. A missing result or bean shows the network-error toast. Finish clears
 * identityTask and closes dialogs only when orderPaperTask is already null. OrderAddressCallback
 * clears that field when its own loading ends.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.OrderPaperAndAttrBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.account.order.OrderConfirmFragment;

import java.lang.ref.WeakReference;

public class OrderPaperCallback implements OrderPaperListener {
    /**
     * Each callback ignores responses once the fragment or its activity is gone.
     */
    WeakReference<OrderConfirmFragment> fragmentRef;
    
    public OrderPaperCallback(OrderConfirmFragment fragment) {        
        fragmentRef = new WeakReference<OrderConfirmFragment>(fragment);
    }
    
    @Override
    public void onCancelled() {
        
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
            fragmentRef.get().identityTask = null;
            if(null == fragmentRef.get().orderPaperTask) {
                fragmentRef.get().dismissAllDialogs();
            }
        }
    }

    @Override
    public void onStart2() {
        // Opens a loading dialog only if none exists, since the address request may already have
        // opened one.
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity() && fragmentRef.get().getLoadingDialog() == null) {
            fragmentRef.get().showLoadingDialog();
        }
    }

    @Override
    public void onSuccess(Bundle result) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            if(null != result) {
                // No response code is checked here, so any non-null bean reaches the fragment.
                OrderPaperAndAttrBean bean = (OrderPaperAndAttrBean)result.getParcelable("result");
                if(null != bean) {
                    Bundle orderArg = new Bundle();
                    // The bean is rewrapped under GetOrderPaperAndAttrTask instead of result, the
                    // same key OrderPaperUnitCallback uses.
                    orderArg.putParcelable("GetOrderPaperAndAttrTask", bean);
                    fragmentRef.get().onOrderPaperLoaded(orderArg);
                    
                } else {
                    onError(null);
                }
            } else {
                onError(null);
            }
        }
    }
}
