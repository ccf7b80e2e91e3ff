/*
 * Passes results of the post-state request to MyPostSingleActivity. Success data goes to
 * showPostState, failure tags go to showPostStateCode, and hideLoading clears the activity's
 * loadTask.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.alnoto.cloudshopping.bean.MyPostStateBean;
import com.alnoto.cloudshopping.task.MyPostStateCallback;

class MyPostCallback implements MyPostStateCallback {
	final MyPostSingleActivity activity;
	
	MyPostCallback(MyPostSingleActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void showLoading() {
	}

	@Override
	public void showPostState(int tag, MyPostStateBean result) {
		// Only tag 1 with a body replaces postList wholesale and resets totalCount and the page
		// number; later pages are appended by MyPostLoadTask.
		if(tag == 1 && result != null){
			activity.postList = result.getRows();
			activity.pageNumber = 1;
			activity.totalCount = result.getTotalCount();
			activity.refreshList(1, null);
		}
	}

	@Override
	public void hideLoading() {
		activity.loadTask = null;
	}

	@Override
	public void showPostStateCode(int tag, MyPostStateBean result) {
		// Tags 0 and 4 become refreshList states, and 4 carries the response message or an empty
		// string. Tag 19 shows a login-verification failure toast, blanks the stored VerifyCode
		// and closes the activity. Other tags are ignored.
		switch (tag) {
		case 0:
			activity.refreshList(0, null);
			break;
		case 4:
			activity.refreshList(4, result != null ? result.getMsg() : "");
			break;
		case 19:
			Toast.makeText(activity.getBaseContext(), "用户登录验证失败", Toast.LENGTH_SHORT).show();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getBaseContext());
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("VerifyCode", "");
			editor.commit();
			activity.finish();
			break;
		default:
			break;
		}
	}

}
