/*
 * Short-lived activity started by MainTabActivity.finish: it takes the exit dialog theme, finishes
 * as soon as it resumes, and when destroyed kills the app's whole process, ending every component
 * in it.
 */
package com.alnoto.cloudshopping.ui;

import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;

public class ExitActivity extends BaseActivity {
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setTheme(R.style.ExitDialog);
	}
    
	public static final String TAG="ExitActivity";
	
	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	protected void onPause() {
		com.c.a.g.b("ExitActivity");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		com.c.a.g.e(this);
		// The kill comes after super.onDestroy, so lifecycle cleanup runs first.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	@Override
	protected void onResume() {
		com.c.a.g.a("ExitActivity");
		super.onResume();
		finish();
	}
	
}
