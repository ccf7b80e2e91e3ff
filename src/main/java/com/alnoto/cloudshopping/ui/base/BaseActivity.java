/*
 * Base activity that shows a single loading dialog, logs lifecycle events under the subclass's log
 * tag and tracks resumed and destroyed flags. onCreate applies the default theme and calls
 * loadData. setContentView(int) sets the layout and then calls initViews, initListeners and
 * initAdapter in that order, so subclasses fill those hooks rather than overriding the lifecycle.
 */
package com.alnoto.cloudshopping.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.LoadingView;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.view.GlobalLoadingDialog;

public abstract class BaseActivity extends Activity implements LoadingView,PageLifecycle {
	private GlobalLoadingDialog loadingDialog;
	private boolean resumed = false;

	private boolean destroyed = false;

	@Override
	public void showLoading() {
		// A null message goes through showToast to the default loading text; the dialog closes
		// with back but not on an outside touch.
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
	public void showCancelableDialog(String message,boolean canceledOnTouchOutside,boolean cancelable, DialogInterface.OnCancelListener listener) {
		// Once destroyed is set, nothing is shown. Any exception while building or showing the
		// dialog is caught and dropped.
		if (!destroyed) {
			try {

				if (message == null || message.equals("")) {
					message = getResources().getString(R.string.loading_loading);

				}
				// A dialog already on screen is kept with its old message, so a second call only
				// takes effect after the first is hidden.
				if (loadingDialog == null || !loadingDialog.isShowing()) {
					loadingDialog = new GlobalLoadingDialog(this, message);

					loadingDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
					loadingDialog.setOnCancelListener(listener);
					loadingDialog.setCancelable(cancelable);
					loadingDialog.show();

				}
			} catch (Exception e) {

			}
		}
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			// Cleared only when the dialog was showing; a dialog that was already dismissed stays
			// referenced.
			loadingDialog = null;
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

	@Override
	public void initListeners() {
	};

	@Override
	public void initAdapter() {
	};

	public boolean isActivityResumed(){
		return resumed;
	}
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
		// loadData runs inside super.onCreate, so a subclass that calls super first gets loadData
		// before its own code, including its setContentView.
		loadData();
	}

	@Override
	protected void onDestroy() {
		AppLog.logDebug(getLogTag(), this + " onDestroy");
		// Hidden before destroyed is set and before super.onDestroy, while the window still
		// exists.
		this.hideLoading();
		destroyed=true;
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
		AppLog.logDebug(getLogTag(), this + " onResume");
		resumed=true;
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
		// The hooks run after the layout is set, so views can be looked up inside initViews.
		initViews();
		initListeners();
		initAdapter();
	}

}
