/*
 * Bottom-anchored dialog listing strings, with an optional title and confirm button. Setters may
 * run before or after the dialog is created: they store values in fields and touch views only once
 * they exist. onCreate finds the views, hides title and button, and then reapplies the stored
 * title, adapter, item listener and button. Width is nine tenths of the cached "widthPixels"
 * preference.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

public class BottomItemSelectDialog extends Dialog {
	Context context;
	Button confirmButton;
	TextView titleView;
	LinearLayout titleLayout;
	ListView listView;
	String title,buttonText;
	boolean titleShown = false;
	BottomItemAdapter adapter;
	int selectedPosition;
	AdapterView.OnItemClickListener itemClickListener;
	View.OnClickListener buttonClickListener;
	public BottomItemSelectDialog(Context context) {
		super(context, 2131427336);
		this.context = context;
	}
	public BottomItemSelectDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	/**
	 * The stored title is shown in onCreate only when it is non-empty.
	 */
	public BottomItemSelectDialog(Context context,String title) {
		super(context,2131427336);
		this.context = context;
		this.title = title;
	}

	public BottomItemSelectDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
		this.context = context;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener){
		itemClickListener = listener;
		if(listView!=null){
			listView.setOnItemClickListener(itemClickListener);
		}
	}
	
	/**
	 * text must be non-null because it is converted with toString.
	 */
	public void setConfirmButton(CharSequence text,View.OnClickListener listener){
		buttonText = text.toString();
		buttonClickListener = listener;
		if(confirmButton!=null){
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(text);
			confirmButton.setOnClickListener(listener);
		}
	}

	/**
	 * Uses the views directly, so it requires onCreate to have run.
	 */
	public void setTitleText(String text){
		titleLayout.setVisibility(View.VISIBLE);
		titleView.setText(text);
		titleShown = true;
	}
	
	public void setItemList(String[] array){
		// The adapter receives this dialog and is kept for onCreate if the list view does not
		// exist yet.
		adapter = new BottomItemAdapter(this, array);
		if(listView!=null){
			listView.setAdapter(adapter);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(2130903108);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		// The cache is read without measuring, so when it is absent the width is 0 * 9 / 10 = 0.
		int widthPixels = prefs.getInt("widthPixels",0);
		getWindow().getAttributes().width = widthPixels*9/10;
		getWindow().setGravity(Gravity.BOTTOM);
		confirmButton = (Button) findViewById(R.id.dialog_positive_button);
		titleView = (TextView)findViewById(R.id.title_view);
		titleLayout = (LinearLayout)findViewById(R.id.title_layout);
		listView = (ListView)findViewById(R.id.select_list_view);
		confirmButton.setVisibility(View.GONE);
		titleLayout.setVisibility(View.GONE);
		if(title!=null&&!title.equals("")){
			setTitleText(title);
		}
		if(adapter!=null&&listView!=null){
			listView.setAdapter(adapter);
		}
		if(listView!=null){
			// Applied even when itemClickListener is null, which clears any listener.
			listView.setOnItemClickListener(itemClickListener);
		}
		if(confirmButton!=null&&buttonText!=null){
			confirmButton.setVisibility(View.VISIBLE);
			confirmButton.setText(buttonText);
			confirmButton.setOnClickListener(buttonClickListener);
		}
	}
}
