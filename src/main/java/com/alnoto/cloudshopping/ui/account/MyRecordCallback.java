package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.bean.MyRecordBean;
import com.alnoto.cloudshopping.task.RecordListCallback;

/**
 * Receives record-list results for MyRecordActivity and stores each one in the cache for its
 * winning state.
 */
public class MyRecordCallback implements RecordListCallback {

	private final MyRecordActivity activity;

	public MyRecordCallback(MyRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {
		// Clearing the task reference lets the activity start a new record request.
		activity.recordTask = null;
	}

	@Override
	public void showRecordsByState(int category, int winningState,
			MyRecordBean bean) {
		if (bean != null) {
			// States 1 and 3 each keep their own page, count and list, and every other state uses
			// the default set. Each refresh resets that page to 1.
			if (1 == winningState) {
				activity.stateOnePage = 1;
				activity.stateOneCount = bean.getCount();
				activity.stateOneList = bean.getRows();
			} else if (3 == winningState) {
				activity.stateThreePage = 1;
				activity.stateThreeCount = bean.getCount();
				activity.stateThreeList = bean.getRows();
			} else {
				activity.defaultPage = 1;
				activity.defaultCount = bean.getCount();
				activity.defaultList = bean.getRows();
			}
		}

		// Only category 1 redraws the screen here; other categories only store the data.
		if (category == 1)
			activity.showResult(1, null);

	}

	@Override
	public void showRecords(int flag, MyRecordBean bean) {
		switch (flag) {
		case 0:
			activity.showResult(0, null);
			break;

		case 4:
			String notice = "";
			if (bean != null) {
				notice = bean.getMsg();
			}
			activity.showResult(4, notice);
			break;

		// Flag 19 means login verification failed, so the stored VerifyCode is blanked and the
		// screen closes.
		case 19:
			Toast.makeText(activity.getBaseContext(), "用户登录验证失败",
					Toast.LENGTH_SHORT).show();
			SharedPreferences preferences = PreferenceManager
					.getDefaultSharedPreferences(activity.getBaseContext());
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString("VerifyCode", "");
			editor.commit();
			activity.finish();
			break;

		default:
			break;
		}
	}
}
