/*
 * Expandable-list base activity with the same scheme as the other base activities: one loading
 * dialog, lifecycle logging, resumed and destroyed flags, loadData in onCreate, and the three init
 * hooks from setContentView(int).
 */
package com.alnoto.cloudshopping.ui.base;

import android.app.ExpandableListActivity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.LoadingView;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.view.GlobalLoadingDialog;

public abstract class BaseExpandableListActivity extends ExpandableListActivity implements LoadingView,PageLifecycle {

	private GlobalLoadingDialog loadingDialog;

	private boolean resumed = false;

	private boolean destroyed = false;

	@Override
	public void showLoading() {
		// Shows the default loading text through showToast; the dialog closes with back but not on
		// an outside touch.
		showToast(null);
	}

	@Override
	public void showToast(String message) {

		showCancelableDialog(message, false, true, null);
	}

	@Override
	public void showDialog(String message, boolean canceledOnTouchOutside,boolean cancelable) {
		showCancelableDialog(message, canceledOnTouchOutside, cancelable, null);
	}

	@Override
	public void showCancelableDialog(String message, boolean canceledOnTouchOutside,boolean cancelable, DialogInterface.OnCancelListener listener) {
		// Does nothing once destroyed is set. Exceptions raised while showing are caught and
		// dropped.
		if (!destroyed) {
			try {

				if (message == null || message.equals("")){
					message = getResources().getString(R.string.loading_loading);
				}
					// Any dialog on screen is dismissed first, so each call replaces it with a new
					// dialog that carries the new message and options.
					this.hideLoading();

					loadingDialog = new GlobalLoadingDialog(this, message);
					loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
					loadingDialog.setOnCancelListener(listener);
					loadingDialog.setCancelable(cancelable);
					loadingDialog.show();

			} catch (Exception e) {

			}
		}
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			// The field is not cleared here, so getLoadingDialog can return a dismissed dialog
			// afterwards.
			loadingDialog.dismiss();
		}
	}

	@Override
	public GlobalLoadingDialog getLoadingDialog() {
		return loadingDialog;
	}

	@Override
	public abstract String getLogTag();

	@Override
	public void initViews() {
	};

	@Override
	public void loadData() {
	};

	public boolean isActivityResumed(){
		return resumed;
	}
	@Override
	public void initListeners() {
	};

	@Override
	public void initAdapter() {
	};

	public boolean isActivityDestroyed(){
		return destroyed;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		AppLog.logDebug(getLogTag(), this + " onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.Default_Theme);
		AppLog.logDebug(getLogTag(), this + " onCreate");
		// Runs inside super.onCreate after the theme is set, so it comes before any code a
		// subclass places after its super call.
		loadData();
	}

	@Override
	protected void onDestroy() {
		AppLog.logDebug(getLogTag(), this + " onDestroy");
		// destroyed is set before hiding, so a showCancelableDialog call made during teardown is
		// ignored.
		destroyed=true;
		this.hideLoading();
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.c.a.g.a(this);
		resumed=false;
		AppLog.logDebug(getLogTag(), this + " onPause");
	}

	@Override
	protected void onRestart() {
		AppLog.logDebug(getLogTag(), this + " onRestart");
		super.onRestart();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		AppLog.logDebug(getLogTag(), this + " onRestoreInstanceState");
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.c.a.g.b(this);
		resumed=true;
		AppLog.logDebug(getLogTag(), this + " onResume");
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		AppLog.logDebug(getLogTag(), this + " onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		AppLog.logDebug(getLogTag(), this + " onStart");

	}

	@Override
	protected void onStop() {
		AppLog.logDebug(getLogTag(), this + " onStop");
		super.onStop();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Only this int overload of setContentView runs the hooks; the other overloads do not.
		initViews();
		initListeners();
		initAdapter();
	}
}
