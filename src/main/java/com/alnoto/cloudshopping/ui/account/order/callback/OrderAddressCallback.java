/*
 * Applies the result of an address list request to OrderConfirmFragment. On success it picks the
 * default address, shows it, and copies every returned row into the fragment's addressList.
 * Failure mode 0 shows a network-error toast, and mode 4 swaps the address block for the
 * add-address hint. When loading ends, the fragment's orderPaperTask is cleared and dialogs are
 * dismissed unless queryIdentity() returns true. Each callback first checks that the fragment and
 * its activity still exist, so results that arrive after the screen is gone are dropped.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.view.View;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.AddressBean;
import com.alnoto.cloudshopping.task.AddressListCallback;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.Address;
import com.alnoto.cloudshopping.ui.account.order.OrderConfirmFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 地址相关请求回调接口实现类
 *
 */
public class OrderAddressCallback implements AddressListCallback{
    /**
     * Weak, so a pending request does not keep a closed fragment in memory.
     */
    WeakReference<OrderConfirmFragment> fragmentRef;
    
    public OrderAddressCallback(OrderConfirmFragment fragment) {        
        fragmentRef = new WeakReference<OrderConfirmFragment>(fragment);
    }
    
    /* (non-Javadoc)
     * @see com.alnoto.cloudshopping.task.AddressListCallback#showLoading()
     */
    @Override
    public void showLoading() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            fragmentRef.get().showLoadingDialog();
        }
    }

    @Override
    public void onFailure(int failureMode) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            // Only modes 0 and 4 are handled; any other value does nothing.
            switch(failureMode) {
                case 0:
                    AppUtils.showLongToast(fragmentRef.get().getActivity(),
                            fragmentRef.get().getString(R.string.bad_network_connection));
                    break;
                case 4:
                    //地址为空，显示添加地址提示
                    fragmentRef.get().addressLayout.setVisibility(View.GONE);
                    fragmentRef.get().addAddressHint.setVisibility(View.VISIBLE);
                    break;
            }
        }   
    }

    @Override
    public void onSuccess(int type, AddressBean bean) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            if(null != fragmentRef.get()) {
                if(null != bean) {
                    if(bean.getCode() == 0) {
                        if(null != bean.getRows() && bean.getRows().size() > 0) {
                            //找到默认地址
                            for(int i=0;i<bean.getRows().size();++i) {
                                if(bean.getRows().get(i).getContactDefault() == 1) {
                                    fragmentRef.get().selectedAddress = bean.getRows().get(i);
                                    break;
                                }
                            }
                            
                            // If no row is default, an address already set on the fragment is
                            // kept. Row 0 is used only when nothing was set before.
                            if(fragmentRef.get().selectedAddress == null) {
                                fragmentRef.get().selectedAddress = bean.getRows().get(0);
                            }
                            
                            //显示选中的地址
                            fragmentRef.get().showAddress(fragmentRef.get().selectedAddress, true);
                            fragmentRef.get().addAddressHint.setVisibility(View.GONE);
                            
                            // The existing list object is cleared and refilled rather than
                            // replaced; a new list is created only when none exists yet.
                            if(null != fragmentRef.get().addressList) {
                                fragmentRef.get().addressList.clear();
                            } else {
                                fragmentRef.get().addressList = new ArrayList<Address>();
                            }
                            
                            fragmentRef.get().addressList.addAll(bean.getRows());
                        } else {
                            // An empty or null row list counts as having no address, so the
                            // add-address hint is shown instead.
                            onFailure(4);
                        }
                    } else {
                        // A nonzero response code is handled like a null bean, with the
                        // network-error toast.
                        onFailure(0);
                    }
                } else {
                    onFailure(0);
                }
            }
        }
    }
    
    @Override
    public void hideLoading() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            // The task field is cleared before queryIdentity() runs. Dialogs stay open when
            // queryIdentity() returns true.
            fragmentRef.get().orderPaperTask = null;
            if(!fragmentRef.get().queryIdentity()) {
                fragmentRef.get().dismissAllDialogs();
            }
        }
    }

    @Override
    public void onCancelled() {
        // Cancellation goes through the same cleanup as a normal end of loading.
        hideLoading();
    }
}
