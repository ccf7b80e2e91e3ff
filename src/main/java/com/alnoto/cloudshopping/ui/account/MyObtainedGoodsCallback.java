/*
 * Receives the outcome of the obtained-goods list request and writes it into
 * MyObtainedGoodsActivity. The activity is held only weakly, so a finished activity is simply
 * skipped. A success resets the activity's list to the first page, records the newest order number
 * in default preferences and switches the view to state 1. onComplete clears loadTask, and onError
 * maps tags to view states or, for tag 19, signs the user out.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.object.MyObtainedGoods;
import com.alnoto.cloudshopping.task.RaffleListCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class MyObtainedGoodsCallback implements RaffleListCallback {
	/**
	 * Weak so this callback does not keep the activity alive; each handler that touches the
	 * activity first checks get() against null.
	 */
	WeakReference<MyObtainedGoodsActivity> activityRef;
	
	public MyObtainedGoodsCallback(MyObtainedGoodsActivity activity) {
		this.activityRef = new WeakReference<MyObtainedGoodsActivity>(activity);
	}
	
	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(int tag, MyObtainedGoodsBean result) {
		if(activityRef.get() != null && result != null){
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activityRef.get());
			// The existing list is cleared rather than replaced, so an adapter built on that same
			// list object keeps showing it.
			if(activityRef.get().goodsList == null){
				activityRef.get().goodsList = new ArrayList<MyObtainedGoods>();
			}else{
				activityRef.get().goodsList.clear();
			}
			activityRef.get().totalCount = result.getCount();
			activityRef.get().goodsList.addAll(result.getRows());
			// page 1 means the first page is held, so the next MyObtainedGoodsLoadTask requests
			// FIdx 11 to EIdx 20.
			activityRef.get().page = 1;
			if(result.getCode() == 0 && activityRef.get().goodsList != null && activityRef.get().goodsList.size() > 0){
				int orderNo = activityRef.get().goodsList.get(0).getOrderNo();
				// The saved orderNo only grows; the -1 default sits below any non-negative
				// orderNo, so the first such value is stored.
				if(prefs.getInt("orderNo", -1) < orderNo){
					prefs.edit().putInt("orderNo", orderNo).commit();
				}
			}
			activityRef.get().showState(1, null);
		}
	}

	@Override
	public void onComplete() {
		if(activityRef.get() != null && activityRef.get().loadTask != null){
			activityRef.get().loadTask = null;
		}
	}

	@Override
	public void onError(int tag, MyObtainedGoodsBean result) {
		if(activityRef.get() != null){
			switch (tag) {
			case 0:
				activityRef.get().showState(0, null);
				break;
			case 4:
				activityRef.get().showState(4, result != null ? result.getMsg() : null);
				break;
			case 19:
				// Tag 19 shows a login-verification failure toast, blanks the stored VerifyCode so
				// later requests send an empty auth, and closes the activity.
				Toast.makeText(activityRef.get(), "用户登录验证失败", Toast.LENGTH_SHORT).show();
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activityRef.get());
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("VerifyCode", "");
				editor.commit();
				activityRef.get().finish();
				break;
			default:
				break;
			}
		}
	}

}
