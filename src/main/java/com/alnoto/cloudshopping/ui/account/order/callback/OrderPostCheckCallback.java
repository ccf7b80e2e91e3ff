/*
 * Handles an order-status update request from OrderProgressFragment. On a code 0 response it sets
 * the goods to order state 10, returns it as RESULT_FIRST_USER under goodsInfo and redraws the
 * fragment. If the goods can then be posted, it opens a GlobalDialog prompt; otherwise it shows a
 * success toast. Failures show the submit-failure toast, and finish clears extraTask and dismisses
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
import com.alnoto.cloudshopping.view.GlobalDialog;

import java.lang.ref.WeakReference;

/**
 * 订单状态更新请求回调接口实现
 *
 */
public class OrderPostCheckCallback implements OrderPaperListener {
    /**
     * Each callback returns early once the fragment or its activity is gone.
     * PostReleaseClickListener also reads this reference.
     */
    WeakReference<OrderProgressFragment> fragmentRef;
    
    public OrderPostCheckCallback(OrderProgressFragment fragment) {
        fragmentRef = new WeakReference<OrderProgressFragment>(fragment);
    }
    @Override
    public void onCancelled() {
        
    }

    @Override
    public void onError(Bundle errorMsg) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            AppUtils.showLongToast(fragmentRef.get().getActivity(),
                    fragmentRef.get().getString(R.string.bad_submit));
        }
    }

    @Override
    public void onFinished() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            fragmentRef.get().extraTask = null;
            
            fragmentRef.get().dismissAllDialogs();
        }
    }

    @Override
    public void onStart2() {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity() && fragmentRef.get().getLoadingDialog() == null) {
            // The extraTask reset and the message dialog both happen only when no loading dialog
            // is already open.
            fragmentRef.get().extraTask = null;
            fragmentRef.get().showMessageDialog(fragmentRef.get().getString(R.string.loading_submit));
        }
    }

    @Override
    public void onSuccess(Bundle result) {
        if(null != fragmentRef.get() && null != fragmentRef.get().getActivity()) {
            if(null != result) {
                // Cast from Bundle.get, so any other type stored under result throws
                // ClassCastException.
                CodeBean bean = (CodeBean)result.get("result");
                if(null != bean) {
                    if(bean.getCode() == 0 ) {
                        if(null != fragmentRef.get().getActivity()) {
                            //更新订单状态
                            fragmentRef.get().goods.setOrderState(10);
                            Intent data = new Intent();
                            data.putExtra("goodsInfo", fragmentRef.get().goods);
                            fragmentRef.get().getActivity().setResult(Activity.RESULT_FIRST_USER, data);
                            //刷新界面
                            fragmentRef.get().refreshViews();
                            
                            
                            // isCanPost on the updated goods chooses between the post prompt and a
                            // plain success toast.
                            if(fragmentRef.get().goods.isCanPost()) {
                                GlobalDialog dialog = new GlobalDialog(fragmentRef.get().getActivity());
                                dialog.setCanceledOnTouchOutside(true);
                                // The texts and buttons are set after show(), on the already
                                // visible dialog.
                                dialog.show();
                                dialog.setMessageText(fragmentRef.get().getString(R.string.good_post_message));
                                dialog.setTitleText(fragmentRef.get().getString(R.string.good_post_title));
                                // The positive button only closes the dialog, and the negative
                                // one, labelled ok, starts the post flow. Both listeners receive
                                // this callback so they can reach the fragment.
                                dialog.setPositiveButton(fragmentRef.get().getString(R.string.good_post_really_not), new PostDialogDismissListener(this, dialog));
                                dialog.setNegativeButton(fragmentRef.get().getString(R.string.ok), new PostReleaseClickListener(this, dialog));
                            } else {
                                AppUtils.showTextToastOnMainThread(fragmentRef.get().getActivity(), fragmentRef.get().getString(R.string.submit_success));
                            }
                        }
                    } else {
                        // onError ignores its argument and only shows the submit-failure toast.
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
