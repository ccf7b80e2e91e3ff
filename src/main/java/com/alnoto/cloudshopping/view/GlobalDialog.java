/*
 * A dialog with a fixed layout holding a title, a message, a checkbox and two buttons. The views
 * are looked up only in onCreate, which runs when the dialog is first shown. Any setter or getter
 * that touches a view therefore needs show() to have been called first, because the fields are
 * null until then. The window width is set to five sixths of the screen width, which is cached in
 * the default SharedPreferences.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.AppUtils;

public class GlobalDialog extends Dialog {

	Context context;

	TextView titleView;
	TextView messageView;

	Button positiveButton;
	Button negativeButton;

	CheckBox checkBox;

	CharSequence title;

	/**
	 * This constructor applies the theme_dialog style.
	 */
	public GlobalDialog(Context context) {
		super(context, R.style.theme_dialog);
		this.context = context;
	}

	public GlobalDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public GlobalDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public Button getPositiveButton() {
		return positiveButton;
	}

	public void setTitleTextSize(int size) {
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	public void setTitleText(SpannableString title) {
		titleView.setText(title);
	}

	public void setTitleText(CharSequence title) {
		titleView.setText(title);
	}

	/**
	 * onCreate hides this button, so it appears only after this call, with the given text and
	 * listener.
	 */
	public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
		positiveButton.setVisibility(View.VISIBLE);
		positiveButton.setText(text);
		positiveButton.setOnClickListener(listener);
	}

	/**
	 * The checkbox is also hidden in onCreate until this call. resourceId replaces its button
	 * drawable.
	 */
	public void setCheckBox(CharSequence text, boolean isCheck, int resourceId, CompoundButton.OnCheckedChangeListener listener) {
		checkBox.setVisibility(View.VISIBLE);
		checkBox.setButtonDrawable(resourceId);
		checkBox.setChecked(isCheck);
		checkBox.setText(text);
		checkBox.setOnCheckedChangeListener(listener);
	}

	public Button getNegativeButton() {
		return negativeButton;
	}

	public void setMessageTextSize(int size) {
		messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
	}

	/**
	 * onCreate leaves the message view's visibility as the layout sets it, so this call shows it
	 * explicitly.
	 */
	public void setMessageText(CharSequence text) {
		messageView.setVisibility(View.VISIBLE);
		messageView.setText(text);
	}

	public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
		negativeButton.setVisibility(View.VISIBLE);
		negativeButton.setText(text);
		negativeButton.setOnClickListener(listener);
	}

	public TextView getTitleView() {
		return titleView;
	}

	public TextView getMessageView() {
		return messageView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_dialog);
		// A stored width of 0 means the screen size has not been saved yet. In that case it is
		// measured once, and both the width and the height are saved for later dialogs.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getContext());
		int width = sp.getInt("widthPixels", 0);
		if (width == 0) {
			DisplayMetrics dm = AppUtils.getDisplayMetrics2(getContext());
			sp.edit().putInt("widthPixels", dm.widthPixels).putInt("heightPixels", dm.heightPixels).commit();
			width = dm.widthPixels;
		}
		// The multiplication happens before the division so the integer maths does not truncate
		// 5/6 to 0. For example, 1080 * 5 / 6 gives a 900px window.
		getWindow().getAttributes().width = width * 5 / 6;
		getWindow().setBackgroundDrawableResource(R.drawable.rounded_button_white);
		titleView = (TextView) findViewById(R.id.dialog_title);
		messageView = (TextView) findViewById(R.id.message);
		checkBox = (CheckBox) findViewById(R.id.checkbox);
		positiveButton = (Button) findViewById(R.id.positive_button);
		negativeButton = (Button) findViewById(R.id.negative_button);
		// The buttons and checkbox start hidden; only the setters called after creation make them
		// visible.
		titleView.setText(title);
		checkBox.setVisibility(View.GONE);
		positiveButton.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
	}
}
