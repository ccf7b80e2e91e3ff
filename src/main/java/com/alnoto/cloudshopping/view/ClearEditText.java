/*
 * LinearLayout wrapping an inflated EditText and a clear ImageButton. The button is visible only
 * when the text is non-empty at construction. After that, a text watcher and a click listener,
 * each given this view, are attached. setClearClickListener only stores its listener in the
 * clickListener field.
 */
package com.alnoto.cloudshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.alnoto.cloudshopping.R;

/**
 * 带清除图标的EditText
 */
public class ClearEditText extends LinearLayout {
    Context context;
    public EditText editText;
    public ImageButton clearButton;
    View.OnClickListener clickListener;

    public ClearEditText(Context context) {
	this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
	super(context, attrs);
	this.context = context;
	inflate(context, 2130903120, this);
	// initViews must run first, because bindListeners uses the editText and clearButton fields it
	// sets.
	initViews();
	bindListeners();
    }

    private void initViews() {
	editText = (EditText) findViewById(R.id.edit_text);
	clearButton = (ImageButton) findViewById(R.id.clear_text_btn);
	if (editText.getText().length() > 0) {
	    clearButton.setVisibility(View.VISIBLE);
	} else {
	    clearButton.setVisibility(View.GONE);
	}
    }

    private void bindListeners() {
	editText.addTextChangedListener(new ClearTextWatcher(this));
	clearButton.setOnClickListener(new ClearEditTextClickListener(this));
    }
    
    public void setClearClickListener(View.OnClickListener listener){
	clickListener = listener;
    }
}
