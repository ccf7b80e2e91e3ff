/*
 * Updates an order's delivery details and then reloads its processing steps, using two sequential
 * requests in doInBackground. The shipInfo Bundle must carry a MyObtainedGoods under "goodsInfo",
 * plus "contactID", "deliveryTime" and "remarks". Member/updateOrderShipInfoTran sends these
 * values. Only if that reply has code 0 and state 0 does Member/getOrderDoStepListByNO fetch the
 * order info into the result field. onPostExecute reads that field, shows a toast and tells the
 * OrderPaperListener.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.OrderInfoBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

import java.io.Serializable;
import java.net.URLEncoder;

/**
 * 订单配送信息修改任务
 * 
 */
public class OrderShipInfoTask extends BackgroundTask<Void, Void, Void> {
    
    private Context context;
    
    private Bundle shipInfo;
    
    private OrderInfoBean result;
    
    private OrderPaperListener callback;
    
    public OrderShipInfoTask(Context context, Bundle shipInfo,
            OrderPaperListener callback) {
        this.context = context;
        this.shipInfo = shipInfo;
        this.callback = callback;
    }
    
    @Override
    protected Void doInBackground(Void... params) {
        // A null shipInfo or context skips both requests, leaving result null so the failure toast
        // is shown.
        if (shipInfo != null && context != null) {
            try {
                
                // 领取商品信息
                Serializable goodsObj = shipInfo.getSerializable("goodsInfo");
                // Any other object under "goodsInfo", or none at all, also skips both requests.
                if (goodsObj != null && goodsObj instanceof MyObtainedGoods) {
                    
                    MyObtainedGoods goodsInfo = (MyObtainedGoods) goodsObj;
                    
                    // 更新配送信息
                    AppUtils.refreshLoginUser(context);
                    SharedPreferences shared = PreferenceManager
                            .getDefaultSharedPreferences(context);
                    
                    Bundle bundle = new Bundle();
                    bundle.putString("webTag", "Member");
                    bundle.putString("action", "updateOrderShipInfoTran");
                    bundle.putString("auth", shared.getString("VerifyCode", ""));
                    bundle.putString("orderno",
                            String.valueOf(goodsInfo.getOrderNo()));
                    // Bundle.getInt returns 0 when "contactID" is absent, so a missing key sends
                    // "0" rather than failing.
                    bundle.putString("contactID",
                            String.valueOf(shipInfo.getInt("contactID")));
                    // Free text is URL-encoded as UTF-8 before sending, e.g. a space becomes "+".
                    // Any exception thrown in this block is caught below and leaves result null.
                    bundle.putString("shipTime", URLEncoder.encode(
                            shipInfo.getString("deliveryTime"), "UTF-8"));
                    bundle.putString("shipRemark", URLEncoder.encode(
                            shipInfo.getString("remarks"), "UTF-8"));
                    
                    CodeBean codeBean = HttpComm.requestStatus(bundle);
                    
                    // Both fields must be 0; a reply with code 0 but another state stops here and
                    // ends as a failure.
                    if (codeBean != null && codeBean.getCode() == 0
                            && codeBean.getState() == 0) {
                        // 获取订单处理步骤
                        Bundle bundleStep = new Bundle();
                        bundleStep.putString("webTag", "Member");
                        bundleStep.putString("auth",
                                shared.getString("VerifyCode", ""));
                        bundleStep.putString("action",
                                "getOrderDoStepListByNO");
                        bundleStep.putString("orderno",
                                String.valueOf(goodsInfo.getOrderNo()));
                        
                        result = HttpComm.requestOrderInfo(bundleStep);
                    }
                }
            } catch (Exception e) {
            }
        }
        
        return null;
    }
    
    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onStart2();
        }
        super.onPreExecute();
    }
    
    @Override
    protected void onPostExecute(Void result) {
        
        // Without a callback, neither toast is shown and nothing is reported.
        if (callback != null) {
            // Success is judged by the second reply, the step list, not by the update reply. The
            // Bundle holds fixed values under "result" and "OrderState" rather than data taken
            // from the reply.
            if (this.result != null && this.result.getCode() == 0) {
                AppUtils.showTextToastOnMainThread(context, "提交成功");
                
                Bundle bundle = new Bundle();
                bundle.putInt("result", 28);
                bundle.putInt("OrderState", 2);
                callback.onSuccess(bundle);
            } else {
                AppUtils.showTextToastOnMainThread(context, "提交失败，请检查配送信息是否正确");
            }
            callback.onFinished();
        }
        
    }
}
