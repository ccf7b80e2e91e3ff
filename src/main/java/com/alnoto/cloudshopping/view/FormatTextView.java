/*
 * Wraps a FormatInnerView in a vertical LinearLayout and forwards size, text, weight, line-count
 * and color settings to it, redrawing after most changes.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.util.AppLog;

public class FormatTextView extends LinearLayout {
	FormatInnerView innerView=null;
	
	float offsetX;
	float offsetY;
	@SuppressLint("InlinedApi")
	public FormatTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		innerView=new FormatInnerView(this,context,attrs);
		
		android.widget.LinearLayout.LayoutParams params=new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.gravity=Gravity.CENTER_VERTICAL;
		
		this.addView(innerView,params);
		
		setOrientation(LinearLayout.VERTICAL);
	}
	
	public void setTextSize(int size){
		// Sizes of zero or less are ignored and the previous size stays; the int is widened to
		// float for the inner view.
		if(size>0){
			innerView.setTextSize((float) size);
			invalidate();
		}
	}
	
	public void setText(CharSequence text){
		// Null text or a String equal to "" is skipped, so this method cannot clear the shown
		// text.
		if(text!=null && !text.equals("")){
			innerView.setText(text);
		}
	}

	public void setBold(boolean isBold){
		innerView.setBold(isBold);
		invalidate();
	}

	public void setMaxLines(int num){
		AppLog.logDebug("InnerView", num+"");
		// Counts of zero or less are logged but otherwise ignored.
		if(num>0){
			innerView.setMaxLines(num);
			invalidate();
		}
	}
		
	public void setTextColor(int textColor){
		innerView.setTextColor(textColor);
		invalidate();
	}
	
}
