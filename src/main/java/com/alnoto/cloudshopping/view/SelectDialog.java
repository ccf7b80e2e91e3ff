/*
 * Single-choice dialog that lists Area entries through AreaAdapter and hands the Handler to that
 * adapter. Areas, handler and title code can be set before the dialog is shown. onCreate then
 * builds the adapter and applies the title once the views exist. Later calls to setAreas and
 * setTitleResource update the views directly.
 */
package com.alnoto.cloudshopping.view;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.AreaAdapter;
import com.alnoto.cloudshopping.object.Area;

import java.util.List;

/**
 * 下拉选择单选框
 *
 */
public class SelectDialog extends Dialog {
	
	public static final int TITLE_1=1;
	
	public static final int TITLE_2=2;
	
	public static final int TITLE_3=3;
	
	public static final int TITLE_4=4;
	
	/**标题类型(TITLE_1~TITLE_4)*/
	int titleResId;
	
	/**列表Adapter*/
	AreaAdapter adapter;
	
	/**标题*/
	TextView titleView;
	
	/**列表View*/
	ListView listView;
	
	/**地址数据列表*/
	List<Area> areas;
	
	/**
	 * Passed to each AreaAdapter as it is built; a new handler set with setHandler reaches no
	 * adapter already built until setAreas or onCreate makes a new one.
	 */
	Handler handler;
	
	public SelectDialog(Context context, int theme) {
		super(context, theme);
	}

	public SelectDialog(Context context, List<Area> areas, Handler handler) {
		this(context, R.style.AppBaseTheme_DialogWrapMatch);
		this.areas = areas;
		this.handler = handler;
	}

	/**
	 * 根据标题类型设置标题
	 * @param titleResId
	 */
	public void setTitleResource(int titleResId){
		this.titleResId = titleResId;
		// Before onCreate the code is only stored, and onCreate applies it.
		if (titleView!=null)
			setTitle(this.titleResId);
	}

	/**
	 * 设置handler
	 * @param handler
	 */
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	/**
	 * 设置标题文本
	 * @param titleText
	 */
	public void setTitleText(String titleText){
		if (this.titleView!=null){
			this.titleView.setText(titleText);
		}
	}
	
	public void setAreas(List<Area> areas) {
		// A null or empty list is ignored and the previous list stays.
		if (areas==null||areas.size()<=0)
			return;
		this.areas = areas;
		if (adapter!=null){
			adapter = new AreaAdapter(this.areas, this.handler);
			if (listView!=null)
				listView.setAdapter(adapter);
		}else{
			adapter = new AreaAdapter(this.areas, this.handler);
			if (listView!=null)
				listView.setAdapter(adapter);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog_general_for_single_selecthor);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
		// Screen size is read from default preferences; if the keys are missing both values are 0
		// and the window gets zero size.
		int width = prefs.getInt("widthPixels", 0);
		int height = prefs.getInt("heightPixels", 0);

		// Width is 5/6 and height 4/5 of the stored size, in integer math: 1080 by 1920 gives 900
		// by 1536.
		getWindow().getAttributes().width = width * 5 / 6;
		getWindow().getAttributes().height = height *4/5;
		getWindow().setBackgroundDrawableResource(R.drawable.dialog_fullbackground_drawable);

		titleView = (TextView) findViewById(R.id.title_text);
		listView = (ListView) findViewById(R.id.list_view);

		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.list_item_selector_bg);
	
		if (areas!=null){
			adapter = new AreaAdapter(areas, this.handler);
			listView.setAdapter(adapter);
		}
		// 0, the unset default, skips the title.
		if (titleResId>0)
			setTitle(titleResId);
	}

	@Override
	public void setTitle(int resId) {
		String title = null;
		switch(resId){
		case TITLE_1:
			title = this.getContext().getString(R.string.title_bank_type);
			break;
		case TITLE_2:
			title = this.getContext().getString(R.string.reg_selectAddr1);
			break;
		case TITLE_3:
			title = this.getContext().getString(R.string.reg_selectAddr2);
			break;
		case TITLE_4:
			title = this.getContext().getString(R.string.reg_selectAddr3);
			break;
		}
		if (title!=null){
			this.setTitleText(title);
		}
	}
	
}
