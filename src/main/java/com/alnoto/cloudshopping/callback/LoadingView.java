/*
 * Contract for screens that show and hide a loading indicator, toasts and progress dialogs, and
 * that expose their GlobalLoadingDialog.
 */
package com.alnoto.cloudshopping.callback;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.view.GlobalLoadingDialog;

public interface LoadingView {
	public void showLoading();

	public void showToast(String message);

	public void showDialog(String message, boolean indeterminate, boolean cancelable);

	/**
	 * Variant of showDialog that also takes a listener for dialog cancellation.
	 */
	public void showCancelableDialog(String message, boolean indeterminate,
									 boolean cancelable, DialogInterface.OnCancelListener cancelListener);

	public void hideLoading();

	public GlobalLoadingDialog getLoadingDialog();
}
