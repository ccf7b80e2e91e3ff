/*
 * Writes the results of a fresh record load into ConsumeDetailActivity's fields and asks it to
 * show the load state. Each loaded callback replaces its whole list rather than appending to it.
 * It also sets the page counter that ConsumeLoadTask uses for the next page, and keeps the server
 * message as the empty-list hint.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.object.Consume;
import com.alnoto.cloudshopping.task.ConsumeCallback;

import java.util.ArrayList;

class ConsumeListener implements ConsumeCallback{
	
	final ConsumeDetailActivity activity;
	
	ConsumeListener(ConsumeDetailActivity activity){
		this.activity = activity;
	}

	@Override
	public void showLoading() {
	}

	@Override
	public void onResultCode(int resultCode) {
		// Only code 1 changes the state; other codes are ignored here.
		if (resultCode == 1) {
			activity.showState(1, null);
		}
	}

	@Override
	public void onResult(int result, ConsumeBean resultBean) {
		switch (result) {
		case 0:
			activity.showState(0, null);
			break;
		case 19:
			// Clearing VerifyCode makes later requests send an empty auth value; commit writes it
			// synchronously before the activity finishes.
			Toast.makeText(activity.getBaseContext(), "用户登录验证失败", Toast.LENGTH_SHORT).show();
			// 清除验证码
			SharedPreferences msharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
			SharedPreferences.Editor meditor = msharedPreferences.edit();
			meditor.putString("VerifyCode", "");
			meditor.commit();
			activity.finish();
			break;
		case 4:
			String hint = null;
			// With a null bean the hint stays null; otherwise any type other than 1 takes the
			// type-two text.
			if (resultBean!=null) {
				if (activity.currentType==1) {
					hint = activity.typeOneEmptyText;
				}else {
					hint = activity.typeTwoEmptyText;
				}
			}
			activity.showState(4, hint);
			break;
		}
		
	}

	@Override
	public void onConsumptionsLoaded(ConsumeBean result, int initType) {
		activity.typeOneTotal = result.getCount();
		activity.typeOneAmount = result.getMoney();
		// The list is made once and then reused, so ConsumeLoadTask finds one to append to.
		if (activity.typeOneRecords == null) {
			activity.typeOneRecords = new ArrayList<Consume>();
		}
		activity.typeOneRecords.clear();
		activity.typeOneRecords.addAll(result.getRows());
		activity.pageType = initType;
		activity.typeOneEmptyText = result.getMsg();
	}

	@Override
	public void onRechargesLoaded(ConsumeBean result, int loadType) {
		activity.typeTwoTotal = result.getCount();
		activity.typeTwoAmount = result.getMoney();
		if (activity.typeTwoRecords==null) {
			activity.typeTwoRecords = new ArrayList<Consume>();
		}
		activity.typeTwoRecords.clear();
		activity.typeTwoRecords.addAll(result.getRows());
		activity.loadType = loadType;
		activity.typeTwoEmptyText = result.getMsg();
	}
}
