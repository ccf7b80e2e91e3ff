/*
 * Type filter panel built on BaseInFromTopLayout. onInit inflates four option rows into the panel,
 * and selectedItems keeps the chosen option for each menu. An option is marked by giving its row
 * text the highlight color and showing its icon. showPanel first clears the currently marked row,
 * then selectItem, setPrimarySelection, refreshItem or hidePanel marks the row for the given or
 * stored option. OPTION_0 maps to the first row, OPTION_2 to the second, OPTION_3 to the third and
 * OPTION_4 to the fourth; any other value leaves no row marked. Row clicks go to whatever listener
 * is passed to setOnClickListener.
 */
package com.alnoto.cloudshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 从上下而下滑出的类型筛选选择面板 ScreeningTypeDialog
 * 
 */
@SuppressLint("SimpleDateFormat")
public class ScreeningTypeLayout extends BaseInFromTopLayout {
    public static final String TAG3 = "ScreeningTypeDialog";

    public static final int OPTION_0 = 0;
    public static final int OPTION_1 = 1;
    public static final int OPTION_2 = 2;
    public static final int OPTION_3 = 3;
    public static final int OPTION_4 = 4;
    public static final int OPTION_5 = 5;

    /**
     * 已选中的类型，0：整个父菜单，之后依次是子菜单
     */
    public List<Integer> selectedItems;
    
    public SimpleDateFormat dateTimeFormat;
    
    public SimpleDateFormat chineseDateFormat;
	
    /**
     * 分类项目View
     */  
	 private LinearLayout firstLayout;
	 private TextView firstText;
	 private ImageView firstIcon;
	 private LinearLayout secondLayout;
	 private TextView secondText;
	 private ImageView secondIcon;
	 private LinearLayout thirdLayout;
	 private TextView thirdText;
	 private ImageView thirdIcon;
	 private LinearLayout fourthLayout;
	 private TextView fourthText;
	 private ImageView fourthIcon;   
	
	public ScreeningTypeLayout(Context context) {
		super(context, null);
	}

	public ScreeningTypeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onInit() {
		
		// Starts with a single slot holding the first row's view id, so only menu 0 can be set
		// until initSelections rebuilds the list with more slots.
		selectedItems = new ArrayList<Integer>();
		selectedItems.add(R.id.first_layout);
		
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		chineseDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		// Inflated without a parent; addContent below is what places it in the panel.
		View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_screening_split_right_selector, null);
		
		firstLayout = (LinearLayout) v.findViewById(R.id.first_layout);
	    firstText = (TextView) v.findViewById(R.id.first_text);
		firstIcon = (ImageView) v.findViewById(R.id.first_icon);
	    
		secondLayout = (LinearLayout) v.findViewById(R.id.second_layout);
		secondText = (TextView) v.findViewById(R.id.second_text);
		secondIcon = (ImageView) v.findViewById(R.id.second_icon);

		thirdLayout = (LinearLayout) v.findViewById(R.id.third_layout);
		thirdText = (TextView) v.findViewById(R.id.third_text);
		thirdIcon = (ImageView) v.findViewById(R.id.third_icon); 

		fourthLayout = (LinearLayout) v.findViewById(R.id.fourth_layout);
		fourthText = (TextView)v.findViewById(R.id.fourth_text);
		fourthIcon = (ImageView)v.findViewById(R.id.fourth_icon);		
		
		this.setHighlightColor(getResources().getColor(R.color.card_bg));
		super.addContent(v,null,false);
	}
	/**
	 * 设置指定的子菜单item为当前选中项
	 * @param menuNo 菜单号
	 * @param itemNo 子菜单项
	 */
	public void selectItem(int menuNo,int itemNo){
		// menuNo must be below the list size, or set throws IndexOutOfBoundsException; after
		// initSelections(n) the valid menus are 0..n.
		selectedItems.set(menuNo, itemNo);
		// Clearing the old mark first keeps a single row marked, since showPanel unmarks only one
		// row.
		showPanel();
		//更新图标及箭头显示
		switch (itemNo){
		case OPTION_0:
			firstText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			firstIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_2:
			secondText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			secondIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_3:
			thirdText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			thirdIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_4:
			fourthText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			fourthIcon.setVisibility(View.VISIBLE);
			break;
		}
	}
	public void initSelections(int count){
		selectedItems = new ArrayList<Integer>();
		// Makes count+1 slots, slot 0 for the parent menu and one per sub-menu; count 3 gives four
		// zeros, all meaning OPTION_0.
		for (int i=0;i<count+1;i++){
			selectedItems.add(0);
		}
	}
		
	
	/**
	 * 设置第一个子菜单
	 * @param itemNo
	 */
	public void setPrimarySelection(int itemNo){
		showPanel();
		// Same marking as selectItem, fixed to slot 0.
		selectedItems.set(0, itemNo);
		switch (itemNo){
		case OPTION_0:
			firstText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			firstIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_2:
			secondText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			secondIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_3:
			thirdText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			thirdIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_4:
			fourthText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			fourthIcon.setVisibility(View.VISIBLE);
			break;
		}
	}
	
	public void refreshItem(int menuNo){
		showPanel();
		// Redraws from the stored choice rather than from an argument, then shows the panel.
		int itemNo = selectedItems.get(menuNo);
		switch (itemNo){
		case OPTION_0:
			firstText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			firstIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_2:
			secondText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			secondIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_3:
			thirdText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			thirdIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_4:
			fourthText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			fourthIcon.setVisibility(View.VISIBLE);
			break;
		}
		show();		
	}
	
	public void showPanel(){
	    // Unmarks only the first marked row found from top to bottom; the else-if chain relies on
	    // at most one row being marked at a time.
	    if(firstIcon.getVisibility() == View.VISIBLE){
	    	firstText.setTextColor(getContext().getResources().getColor(R.color.ngt_bg_text_primary));
	    	firstIcon.setVisibility(View.INVISIBLE);
	    }
	    else if(secondIcon.getVisibility() == View.VISIBLE){
	    	secondText.setTextColor(getContext().getResources().getColor(R.color.ngt_bg_text_primary));
	    	secondIcon.setVisibility(View.INVISIBLE);
	    }
	    else if(thirdIcon.getVisibility() == View.VISIBLE){
	    	thirdText.setTextColor(getContext().getResources().getColor(R.color.ngt_bg_text_primary));
	    	thirdIcon.setVisibility(View.INVISIBLE);
	    }
	    else if(fourthIcon.getVisibility() == View.VISIBLE){
	    	fourthText.setTextColor(getContext().getResources().getColor(R.color.ngt_bg_text_primary));
	    	fourthIcon.setVisibility(View.INVISIBLE);
	    }
	}
	//选择分类面板不隐藏，常驻状态
	public void hidePanel() {
		showPanel();
		// Re-marks the stored choice of slot 0, the parent menu, and keeps the panel on screen
		// with show().
		int itemId = selectedItems.get(0);
		
		switch (itemId){
		case OPTION_0:
			firstText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			firstIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_2:
			secondText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			secondIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_3:
			thirdText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			thirdIcon.setVisibility(View.VISIBLE);
			break;
		case OPTION_4:
			fourthText.setTextColor(getContext().getResources().getColor(R.color.card_night_text_highlight));
			fourthIcon.setVisibility(View.VISIBLE);
			break;
		}
		show();
	}

	public void close() {
		// hide() comes from the base layout; in this class this is the only call that takes the
		// panel off screen.
		hide();
	}

	@Override
	public void setOnClickListener(OnClickListener listener) {
		// The override sends the listener to the four rows rather than to this layout; it needs
		// the rows bound in onInit.
		firstLayout.setOnClickListener(listener);
		secondLayout.setOnClickListener(listener);
		thirdLayout.setOnClickListener(listener);
		fourthLayout.setOnClickListener(listener);		
	}
}
