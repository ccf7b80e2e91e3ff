/*
 * A ProgressDialog with its own layout. The message is kept in a field so that onCreate can copy
 * it into the loadingMessage view when the layout is built. Most overrides only pass the call
 * through to super. After creation, setMessage and setLoadingMessage update the field and call
 * super, but they do not write to messageView.
 */
package com.alnoto.cloudshopping.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

public class GlobalLoadingDialog extends ProgressDialog{

	private TextView messageView;
	private String message;
	
	public GlobalLoadingDialog(Context context) {
		super(context, R.style.loading_dialog);
	}

	public GlobalLoadingDialog(Context context, String message) {
		super(context, R.style.loading_dialog);
		this.message = message;
	}

	public void setLoadingMessage(String message) {
		this.message = message;
		super.setMessage(message);
	}

	@Override
	public int getMax() {
		return super.getMax();
	}

	@Override
	public int getProgress() {
		return super.getProgress();
	}

	@Override
	public int getSecondaryProgress() {
		return super.getSecondaryProgress();
	}

	@Override
	public boolean isIndeterminate() {
		return super.isIndeterminate();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.global_loading_dialog);
		messageView=(TextView) findViewById(R.id.loadingMessage);
		// A null or empty message leaves the layout's default text in place.
		if(message!=null&&!message.equals(""))
		{
			messageView.setText(message);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void setMax(int max) {
		super.setMax(max);
	}

	@Override
	public void setMessage(CharSequence message) {
		// A null argument throws a NullPointerException at toString().
		this.message=message.toString();
		super.setMessage(message);
	}

	@Override
	public void setProgress(int value) {
		super.setProgress(value);
	}

	@Override
	public void setProgressDrawable(Drawable d) {
		super.setProgressDrawable(d);
	}

	@Override
	public void setProgressStyle(int style) {
		super.setProgressStyle(style);
	}

	@Override
	public void setSecondaryProgress(int secondaryProgress) {
		super.setSecondaryProgress(secondaryProgress);
	}
}
