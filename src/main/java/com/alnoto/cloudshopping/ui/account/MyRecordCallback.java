/*
 * Handles the record-list load. showRecordsByState stores a page's count and rows in one of three
 * buckets on MyRecordActivity. showRecords maps status flags to list refreshes or to a forced
 * sign-out, and hideLoading clears loadTask.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.bean.MyRecordBean;
import com.alnoto.cloudshopping.task.RecordListCallback;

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
		activity.loadTask = null;
	}

	@Override
	public void showRecordsByState(int category, int winningState,
			MyRecordBean bean) {
		// winningState 1 and 3 each pick their own bucket, and any other value fills the
		// all-records bucket; each resets its page to 1. A null bean leaves all buckets untouched.
		if (bean != null) {
			if (1 == winningState) {
				activity.ongoingPage = 1;
				activity.ongoingCount = bean.getCount();
				activity.ongoingRecords = bean.getRows();
			} else if (3 == winningState) {
				activity.revealedPage = 1;
				activity.revealedCount = bean.getCount();
				activity.revealedRecords = bean.getRows();
			} else {
				activity.allPage = 1;
				activity.allCount = bean.getCount();
				activity.allRecords = bean.getRows();
			}
		}

		// The list is redrawn only for category 1, even when bean was null.
		if (category == 1)
			activity.refreshList(1, null);

	}

	@Override
	public void showRecords(int flag, MyRecordBean bean) {
		switch (flag) {
		case 0:
			activity.refreshList(0, null);
			break;

		case 4:
			String notice = "";
			if (bean != null) {
				notice = bean.getMsg();
			}
			activity.refreshList(4, notice);
			break;

		// Flag 19 shows a short toast, blanks the stored VerifyCode and closes the screen.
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
