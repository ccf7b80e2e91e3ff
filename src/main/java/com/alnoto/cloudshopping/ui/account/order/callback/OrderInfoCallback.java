/*
 * Applies an order-info response to OrderProgressFragment. The bean goes to setOrderInfo, and the
 * buyer, phone and address from rows2 go to showAddress. When the order is far enough along, a
 * text built from the first logistics entry is passed to showProgress. A missing result, a missing
 * bean or a nonzero code shows the network-error toast. This request shares one loading dialog
 * with OrderPaperUnitCallback.
 */
package com.alnoto.cloudshopping.ui.account.order.callback;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.OrderInfoBean;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.OrderLogisticsInfo;
import com.alnoto.cloudshopping.ui.account.order.OrderProgressFragment;

import java.lang.ref.WeakReference;

/**
 * 订单信息相关请求回调实现
 *
 */
public class OrderInfoCallback implements OrderPaperListener {
    /**
     * Each callback checks this reference and its activity, dropping results that arrive after the
     * screen is gone.
     */
    WeakReference<OrderProgressFragment> fragmentRef;
    
    public OrderInfoCallback(OrderProgressFragment fragment) {
        fragmentRef = new WeakReference<OrderProgressFragment>(fragment);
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
            fragmentRef.get().orderPaperTask = null;
            
            // OrderPaperUnitCallback makes the mirror check on orderPaperTask, so whichever of the
            // two requests finishes second closes the dialogs.
            if(null == fragmentRef.get().loadAttrTask) {
                fragmentRef.get().dismissAllDialogs();
            }
        }
    }

    @Override
    public void onStart2() {
        // Opens the loading dialog only when none is showing, because the sibling request may
        // already have opened it.
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity() && fragmentRef.get().getLoadingDialog() == null) {
            fragmentRef.get().showLoadingDialog();
        }
    }

    @Override
    public void onSuccess(Bundle result) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            if(null != result) {
                // Cast from Bundle.get, so any other type stored under result throws
                // ClassCastException.
                OrderInfoBean bean = (OrderInfoBean)result.get("result");
                if(null != bean) {
                    // setOrderInfo receives the bean before its code is checked, so it also gets
                    // responses that then fail.
                    fragmentRef.get().setOrderInfo(bean);
                    
                    if(bean.getCode() == 0) {
                        //设置物流信息等
                        String dyNo = "";
                        // expName and dyNo stay empty unless rows2 lists at least one delivery,
                        // and only the first delivery is read.
                        String expName = "";
                        if(null != bean.getRows2()){
                            fragmentRef.get().showAddress(bean.getRows2().getOrderBuyer() , bean.getRows2().getOrderMobile(), bean.getRows2().getOrderAddress());
                            
                            if(null != bean.getRows2().getOrderDelivery() && bean.getRows2().getOrderDelivery().size() > 0) {
                                expName = bean.getRows2().getOrderDelivery().get(0).getTypeName();
                                dyNo = bean.getRows2().getOrderDelivery().get(0).getDyNO();
                            }
                        }
                        
                        // Order state above 2 always shows tracking. State 2 shows it only if
                        // needCheck is 0 or the identify state is 4, and a null goods leaves it
                        // false. For example, state 2 with needCheck 1 and identify state 3 gives
                        // false, while state 3 gives true.
                        boolean ok = false;
                        if(fragmentRef.get().goods != null) {
                            if(fragmentRef.get().goods.getOrderState() > 2) {
                                ok = true;
                            } else if (fragmentRef.get().goods.getOrderState() == 2) {
                                if(fragmentRef.get().goods.getNeedCheck() == 0) {
                                    ok = true;
                                } else if(fragmentRef.get().goods.getIdentidyState() == 4) {
                                    ok = true;
                                } else {
                                    ok = false;
                                }
                            } else {
                                ok = false;
                            }
                        }
                        // Only the first spanList entry is read, and a null or empty list shows no
                        // progress text.
                        if(ok && null != bean.getSpanList() && bean.getSpanList().size() > 0) {
                            try{
                                //直接读取最新状态
                                OrderLogisticsInfo ali = bean.getSpanList().get(0);
                                // A null first entry skips showProgress entirely.
                                if(null != ali) {
                                    SpannableStringBuilder span = new SpannableStringBuilder();
                                    // A positive stepID shows only its step description. Otherwise
                                    // the text is assembled from courier name, tracking number,
                                    // address and remark.
                                    if(ali.getStepID() > 0) {
                                        if(null != ali.getStepDescription()) {
                                            span.append(ali.getStepDescription());
                                        }
                                    } else {
                                        
                                        if(null != expName && !"".equals(expName)) {
                                            span.append(fragmentRef.get().getResources().getString(R.string.express_title)).append(expName);
                                        }
                                        
                                        if(null != dyNo && !"".equals(dyNo)) {
                                            span.append(fragmentRef.get().getString(R.string.order_shipping_code)).append(dyNo).append("\n");
                                        }
                                        // Adds a separator only when courier or tracking text was
                                        // written. With a tracking number the courier block ends
                                        // in two newlines; with only a courier name it ends in
                                        // one.
                                        if(span.length() > 0) {
                                            span.append("\n");
                                        }
                                        
                                        //用于设置颜色变化
                                        int startIndex = span.length();
                                        if(null != ali.getAc_address() && !"".equals(ali.getAc_address())) {
                                            span.append("【").append(ali.getAc_address()).append("】");
                                        }
                                        if(null != ali.getAc_remark() && !"".equals(ali.getAc_remark())) {
                                            span.append(ali.getAc_remark());
                                        }
                                        
                                        //设置颜色
                                        if(span.length() >= startIndex) {
                                            // Red covers only what follows startIndex, the
                                            // bracketed address and the remark. If neither was
                                            // appended, the range has zero length.
                                            span.setSpan(new ColorSpan(fragmentRef.get().getResources().getColor(R.color.global_text_red_color)), startIndex, span.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                        }
                                    }
                                    
                                    // The flag tells showProgress whether the text came from a
                                    // step description.
                                    fragmentRef.get().showProgress(span, ali.getStepID() > 0);
                                }
                            } catch(Exception e) {
                                // An exception while building the text is printed and swallowed.
                                // showProgress is then skipped, but setOrderInfo and showAddress
                                // have already run.
                                e.printStackTrace();
                            }
                        }
                        
                    } else {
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
