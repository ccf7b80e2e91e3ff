/*
 * Fragment host that builds a single container in onCreate and swaps fragments into it with
 * switchFragment. It keeps its own list of entries alongside the FragmentManager back stack.
 * Transactions made while not resumed are held in pendingTransaction and committed in onResume.
 * onBackPressed pops the list and then lets the framework pop its own stack or close the activity.
 * It shares the loading-dialog, logging and init-hook scheme of the other base activities.
 */
package com.alnoto.cloudshopping.ui.base;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.LoadingView;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.view.GlobalLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragmentActivity extends FragmentActivity implements LoadingView,PageLifecycle {

	private GlobalLoadingDialog loadingDialog;

	/**
	 * Holds one transaction; deferring again before onResume replaces the held one.
	 */
	FragmentTransaction pendingTransaction;
	
	private boolean destroyed = false;
	
	private boolean resumed = false;
	
	private FragmentManager fragmentManager;

	/**
	 * Entries for the fragments shown, newest last. After each switch or back press, currentEntry
	 * is its last element.
	 */
	private final List<FragmentTabInfo> backStack = new ArrayList<FragmentTabInfo>();

	private FragmentTabInfo currentEntry;

	/**
	 * Used both as the view id of the FrameLayout created in onCreate and as the container for
	 * every fragment replace.
	 */
	private static final int containerId =1;
	
	@Override
	public void showLoading() {
		showToast((String) null);
	}
	
	public void commitOrDefer(FragmentTransaction transaction) {
		// commit() throws once the activity state is saved, so calls made while not resumed wait
		// for onResume.
		if (isActivityResumed()) {
			transaction.commit();
		} else {
			pendingTransaction = transaction;
		}
	}

	@Override
	public void showToast(String message) {
		showCancelableDialog(message, false, true,null);
	}
	
	/**
	 * 切换Fragment
	 */
	public void switchFragment(String title, Class<?> cls, Bundle bun) {
		// This overload passes the title argument and always records history.
		switchFragment(title, cls, bun,false);
	}

	/**
	 * 切换Fragment
	 * 
	 * @param title
	 * @param cls
	 * @param bun
	 * @param noHistory
	 *            是否不参与回退的flag
	 */
	public void switchFragment(String title, Class<?> cls, Bundle bun,
			boolean noHistory) {
		if (destroyed) {
			return;
		}
		// When the current entry's tag equals title, the fragment is replaced with no back-stack
		// entry and the last list entry is swapped out. Example: with list [Home, Cart], switching
		// to Cart again leaves size 2 with a new Cart fragment.
		if (currentEntry != null && currentEntry.tag.equals(title)) {
			FragmentTabInfo info = new FragmentTabInfo(title, cls, bun);
			info.fragment = Fragment.instantiate(this,
					info.fragmentClass.getName(), info.args);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(containerId, info.fragment);
			commitOrDefer(ft);
			backStack.remove(backStack.size() - 1);
			backStack.add(info);
			currentEntry = info;
		} else {
			FragmentTabInfo info = new FragmentTabInfo(title, cls, bun);
			info.fragment = Fragment.instantiate(this,
					info.fragmentClass.getName(), info.args);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.replace(containerId, info.fragment);
			// noHistory only skips the FragmentManager back stack; the entry is still appended to
			// backStack below.
			if (!noHistory) {
				ft.addToBackStack(null);
			}
			commitOrDefer(ft);
			backStack.add(info);
			currentEntry = info;
		}
		// Runs the just-committed transaction now. A deferred transaction is not committed yet and
		// waits for onResume.
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	public void showDialog(String message, boolean canceledOnTouchOutside,boolean cancelable) {
		showCancelableDialog(message, canceledOnTouchOutside, cancelable, null);
	}
	@Override
	public void showCancelableDialog(String message, boolean canceledOnTouchOutside,boolean cancelable, DialogInterface.OnCancelListener listener) {
		if (!destroyed) {
			try {

				if (message == null || message.equals("")){
					
					message = getResources().getString(R.string.loading_loading);
				}
 
				// Any showing dialog is dismissed first, so each call replaces it.
				hideLoading();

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
			loadingDialog.dismiss();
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
	}

	@Override
	public void loadData() {
	}


	@Override
	public void initListeners() {
	}


	@Override
	public void initAdapter() {
	}

	protected Fragment getCurrentFragment(){
		// currentEntry is null until switchFragment has run, so this needs a prior switch.
		return currentEntry.fragment;
	}
	
	public boolean isActivityResumed(){
		return resumed;
	}
	public boolean isActivityDestroyed(){
		return destroyed;
	}
	@Override
	public void onBackPressed() {
		try {
			// With more than one entry, the newest is dropped and currentEntry moves to the one
			// before it; with one entry or none, the activity finishes. Example: [A, B] becomes
			// [A] with A current.
			if (backStack.size() > 1) {
				backStack.remove(backStack.size() - 1);
				if (backStack.size() > 0) {
					currentEntry = backStack.get(backStack.size() - 1);
				} else {
					currentEntry = null;
					finish();
				}
			} else{
				finish();
			}
		} catch (Exception ex) {
			finish();
		}
		// Always runs, so the FragmentManager also pops its own back stack, or the activity
		// finishes when that stack is empty.
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		AppLog.logDebug(getLogTag(),"onConfigurationChanged");
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTheme(R.style.Default_Theme);
		FrameLayout fl = new FrameLayout(this);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		fl.setId(containerId);
		// The View overload is used, so the init hooks in setContentView(int) do not run here.
		setContentView(fl, params);
		// Assigned before loadData so that loadData can call switchFragment.
		fragmentManager = getSupportFragmentManager();
		
		loadData();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		hideLoading();
		destroyed = true;
		AppLog.logDebug(getLogTag(),"onDestroy");
	}
	@Override
	protected void onPause() {
		com.c.a.g.a(this);
		AppLog.logDebug(getLogTag(),"onPause");
		resumed = false;
		super.onPause();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		AppLog.logDebug(getLogTag(),"onRestart");
	}
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		AppLog.logDebug(getLogTag(),"onRestoreInstanceState");
	}
	@Override
	protected void onResume() {
		super.onResume();
		AppLog.logDebug(getLogTag(),"onResume");
		com.c.a.g.b(this);
		resumed = true;
		if (pendingTransaction != null) {
			pendingTransaction.commitAllowingStateLoss();
			pendingTransaction = null;
		}
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		AppLog.logDebug(getLogTag(),"onSaveInstanceState");
	}
	@Override
	protected void onStart() {
		super.onStart();
		AppLog.logDebug(getLogTag(),"onStart");
		
	}
	@Override
	protected void onStop() {
		super.onStop();
		AppLog.logDebug(getLogTag(),"onStop");
		
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initViews();
		initListeners();
		initAdapter();
	}
}
