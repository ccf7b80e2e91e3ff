/*
 * Dialog asking the user to phone customer service. It shows a number from string resources, with
 * part of the prompt colored, and a fixed working-hours line. Both buttons start hidden. The
 * setters use the views directly, so they must be called after onCreate, that is after show. Width
 * is five sixths of the cached "widthPixels" preference, or 0 when it is missing.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.util.ColorSpan;

public class CallDialog extends Dialog {
    Context context;
    Button positiveButton;
    Button negativeButton;
    TextView promptView;
    TextView workingHoursView;

    public CallDialog(Context context) {
	super(context,2131427336);
	this.context = context;
    }

    public CallDialog(Context context, int theme) {
	super(context, theme);
	this.context = context;
    }

    public CallDialog(Context context, boolean cancelable,
	    DialogInterface.OnCancelListener cancelListener) {
	super(context, cancelable, cancelListener);
	this.context = context;
    }

    /**
     * Makes the button visible and attaches text and listener; positiveButton is null before
     * onCreate.
     */
    public void setPositiveButton(CharSequence text, View.OnClickListener listener){
	positiveButton.setVisibility(View.VISIBLE);
	positiveButton.setText(text);
	positiveButton.setOnClickListener(listener);
    }
    public void setNegativeButton(CharSequence text,View.OnClickListener listener){
	negativeButton.setVisibility(View.VISIBLE);
	negativeButton.setText(text);
	negativeButton.setOnClickListener(listener);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(2130903097);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
	int widthPixels = prefs.getInt("widthPixels",0);
	getWindow().getAttributes().width = widthPixels*5/6;
	getWindow().setBackgroundDrawableResource(2130837854);
	promptView = (TextView)findViewById(R.id.call_policy);
	workingHoursView = (TextView)findViewById(R.id.hours_title);
	positiveButton = (Button)findViewById(R.id.dialog_positive_button);
	negativeButton = (Button)findViewById(R.id.dialog_negative_button);
	String series = getContext().getResources().getString(2131362243);
	SpannableString ss = new SpannableString("拨打 "+series+" 联系客服？");
	ColorSpan span = new com.alnoto.cloudshopping.util.ColorSpan(context.getResources().getColor(2131165216));
	// The span covers indices 3 to 15: the 12 characters after the three-character prefix. It
	// matches the number only when series is 12 characters long, and setSpan throws when the whole
	// string is shorter than 15 characters.
	ss.setSpan(span, 3, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	promptView.setText(ss);
	workingHoursView.setText("(工作时间：9:00-21:00)");
	// Buttons stay hidden until a setter supplies text and a listener.
	positiveButton.setVisibility(View.GONE);
	negativeButton.setVisibility(View.GONE);
    }
}
