/*
 * Applies the result of a verification-code request to OrderConfirmFragment's identifies list.
 * Each local OrderIdentify is blanked and then filled from the response row with the same isortID.
 * When the response has no rows, every entry is blanked instead. fillIdentifyValues() redraws the
 * fields only when the flag computed below is set. Start opens a loading dialog if none exists,
 * finish clears contactTask and dismisses dialogs, and errors and cancellation do nothing.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.os.Bundle;

import com.alnoto.cloudshopping.bean.OrderIdentifyBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.object.OrderIdentify;
import com.alnoto.cloudshopping.ui.account.order.OrderConfirmFragment;

import java.lang.ref.WeakReference;

/**
 * 验证码请求回调接口
 *
 */
public class OrderIdentifyCallback implements OrderPaperListener{

    /**
     * Checked before each use, so a result arriving after the fragment or its activity is gone is
     * ignored.
     */
    WeakReference<OrderConfirmFragment> fragmentRef;
    
    public OrderIdentifyCallback(OrderConfirmFragment fragment) {
        fragmentRef = new WeakReference<OrderConfirmFragment>(fragment);
    }
            
    @Override
    public void onCancelled() {
        
    }

    @Override
    public void onError(Bundle errorMsg) {
        
    }

    @Override
    public void onFinished() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            fragmentRef.get().contactTask = null;
            
            fragmentRef.get().dismissAllDialogs();
        }
    }

    @Override
    public void onStart2() {
        // The loading dialog is opened only when the fragment has none, so a dialog opened by
        // another request is not stacked.
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity() && fragmentRef.get().getLoadingDialog() == null) {
            fragmentRef.get().showLoadingDialog();
        }
    }

    @Override
    public void onSuccess(Bundle result) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            if(null != result) {
                // Read with getParcelable, so the bean must have been stored as a Parcelable under
                // result.
                OrderIdentifyBean bean = result.getParcelable("result");
                if(null != bean) {
                    if(bean.getCode() == 0) {
                        boolean isCodeFilled = false;
                        if(null != bean.getRows() && bean.getRows().size() > 0) {
                            //按isortID为每一项匹配验证码内容
                            if(null != fragmentRef.get().identifies && fragmentRef.get().identifies.size() > 0) {
                                for(int i=0;i<fragmentRef.get().identifies.size();++i) {
                                    OrderIdentify oi = fragmentRef.get().identifies.get(i);
                                    if(null == oi) {
                                        continue;
                                    } else {
                                        // Blanking before matching means an entry with no matching
                                        // row ends up empty instead of keeping an old code.
                                        oi.setIdentityContent("");
                                    }
                                    for(int j=0;j<bean.getRows().size();++j) {
                                        OrderIdentify identify = bean.getRows().get(j);
                                        // The first row with an equal isortID wins. For example,
                                        // with local ids 1 and 2 and a row only for 2, entry 1
                                        // becomes empty, entry 2 gets its code and the flag turns
                                        // true.
                                        if(null != identify && identify.getIsortID() == oi.getIsortID()) {
                                            oi.setIdentityContent(identify.getIdentityContent());
                                            isCodeFilled = true;
                                            break;
                                        }
                                    }
                                }
                                
                            }
                        } else {
                            //没有返回验证码，清空所有验证码内容
                            for(int i=0;i<fragmentRef.get().identifies.size();++i) {
                                // Every non-null entry is blanked and the flag is set, so the
                                // views are redrawn as empty.
                                OrderIdentify oi = fragmentRef.get().identifies.get(i);
                                if(null != oi) {
                                    oi.setIdentityContent("");
                                    isCodeFilled = true;
                                }
                            }
                        }
                        // In the matching branch the flag stays false when no row matched, so the
                        // views keep their current text even though the entries were blanked.
                        if(isCodeFilled) {
                            fragmentRef.get().fillIdentifyValues();
                        }
                    } else {
                        // onError is empty in this callback, so a failed code leaves the entries
                        // as they were.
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
