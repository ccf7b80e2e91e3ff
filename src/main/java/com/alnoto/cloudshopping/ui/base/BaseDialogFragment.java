/*
 * Abstract dialog fragment base that logs every lifecycle callback under the subclass's
 * getLogTag() and runs the PageLifecycle hooks at fixed points. loadData() runs from onCreate,
 * before any view exists, and initViews(), initAdapter() and initListeners() run in that order
 * from onViewCreated once the view is available. The hooks have empty default bodies, so a
 * subclass overrides only the ones it needs, and getBaseActivity() gives typed access to the
 * hosting activity.
 */
package com.alnoto.cloudshopping.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.alnoto.cloudshopping.util.AppLog;

public abstract class BaseDialogFragment extends DialogFragment implements PageLifecycle {

	@Override
	public abstract String getLogTag();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		AppLog.logInfo(getLogTag(), "onActivityCreated");
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		AppLog.logInfo(getLogTag(), "onAttach");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppLog.logInfo(getLogTag(), "onCreate");
		// Data loading runs here, before the view is created, so an override of loadData must not
		// touch views.
		loadData();
	}

	@Override
	public void onDestroy() {
		AppLog.logInfo(getLogTag(), "onDestroy");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		AppLog.logInfo(getLogTag(), "onDestroyView");
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		AppLog.logInfo(getLogTag(), "onDetach");
		super.onDetach();
	}

	@Override
	public void onPause() {
		com.c.a.g.b(getLogTag());
		AppLog.logInfo(getLogTag(), "onPause");
		super.onPause();
	}

	@Override
	public void onResume() {
		com.c.a.g.a(getLogTag());
		AppLog.logInfo(getLogTag(), "onResume");
		super.onResume();

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		AppLog.logInfo(getLogTag(), "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onStart() {
		AppLog.logInfo(getLogTag(), "onStart");
		super.onStart();
	}

	@Override
	public void onStop() {
		AppLog.logInfo(getLogTag(), "onStop");
		super.onStop();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		AppLog.logInfo(getLogTag(), "onViewCreated");
		// Order matters for subclasses: initAdapter and initListeners run after initViews, so they
		// can use view fields set there.
		initViews();
		initAdapter();
		initListeners();
	}

	@Override
	public void initViews() {
	}

	@Override
	public void loadData() {
	};

	public BaseFragmentActivity getBaseActivity() {
		// The cast throws ClassCastException if the host is not a BaseFragmentActivity, and
		// getActivity() returns null while detached, so callers can get null.
		return (BaseFragmentActivity) getActivity();
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initAdapter() {
	}

}
