/*
 * A dialog with a title, a message and up to two buttons, built from custom_dialog in onCreate.
 * Both buttons start hidden, and setConfirmButton or setCancelButton reveals and wires one of
 * them. Every setter uses views that onCreate looks up, so it works only once the dialog has been
 * created, for example after show().
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

public class UpgradeDialog extends Dialog {

	Context context;
	Button cancelButton, confirmButton;
	TextView contentText;
	TextView titleText;
	
	public UpgradeDialog(Context context) {
		super(context, R.style.MyDialogStyleDark);
		this.context = context;
	}

	public UpgradeDialog(Context context, int style) {
		super(context, style);
		this.context = context;
	}

	public UpgradeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener listener) {
		super(context, cancelable, listener);
		this.context = context;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		// Read from the default preferences, 0 when the key is missing. The dialog takes five
		// sixths of it: 1080 gives 900.
		int width = PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("widthPixels", 0);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.width = width * 5 / 6;
		getWindow().setBackgroundDrawableResource(R.drawable.confirm_dialog);
		titleText = (TextView) findViewById(R.id.dialog_title);
		contentText = (TextView) findViewById(R.id.dialog_content);
		confirmButton = (Button) findViewById(R.id.btn_confirm);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		confirmButton.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	public void setTitleText(String text) {
		titleText.setText(text);
	}
	
	public void setContentText(String content) {
		contentText.setText(content);
	}
	
	public void setConfirmButton(CharSequence text, View.OnClickListener listener) {
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText(text);
		confirmButton.setOnClickListener(listener);
	}
	public void setCancelButton(CharSequence text, View.OnClickListener listener) {
		cancelButton.setVisibility(View.VISIBLE);
		cancelButton.setText(text);
		cancelButton.setOnClickListener(listener);
	}
}
