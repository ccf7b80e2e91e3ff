/*
 * Shows a fixed-layout dialog five sixths of the screen width that closes from its negative
 * button. Screen size is cached in default SharedPreferences under "widthPixels" and
 * "heightPixels". It is measured through AppUtils only when the cached width is 0, and the other
 * dialogs here read the same cache.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;

import com.alnoto.cloudshopping.R;

public class AutoBuyNextDialog extends Dialog implements View.OnClickListener {
    Context context;
    Button dismissButton;
    public AutoBuyNextDialog(Context context) {
	super(context,2131427336);
	this.context = context;
    }

    public AutoBuyNextDialog(Context context, int theme) {
	super(context, theme);
	this.context = context;
    }

    public AutoBuyNextDialog(Context context, boolean cancelable,
	    DialogInterface.OnCancelListener cancelListener) {
	super(context, cancelable, cancelListener);
	this.context = context;
    }

    @Override
    public void onClick(View view){
	// Only the negative button's id is handled; any other view id is ignored.
	switch(view.getId()){
	case R.id.dialog_negative_button:
	    dismiss();
	    break;
	}
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2130903095);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		int widthPixels = prefs.getInt("widthPixels",0);
		// When the cache is empty, the display is measured once; commit writes both values
		// synchronously.
		if(widthPixels==0){
		    DisplayMetrics dm = com.alnoto.cloudshopping.util.AppUtils.getDisplayMetrics2(getContext());
		    prefs.edit().putInt("widthPixels", dm.widthPixels).putInt("heightPixels", dm.heightPixels).commit();
		    widthPixels = dm.widthPixels;
		}
		// For example, 1080 pixels wide gives 1080 * 5 / 6 = 900.
		getWindow().getAttributes().width = widthPixels*5/6;
		getWindow().setBackgroundDrawableResource(2130837854);
		dismissButton = (Button)findViewById(R.id.dialog_negative_button);
	dismissButton.setOnClickListener(this);
    }
}
