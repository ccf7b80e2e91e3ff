/*
 * Shows up to four latest announcements as item tiles, and its title and more links jump to the
 * newest tab. bindAnnounces fills each tile's image, text, background and click handlers by
 * position, and keeps the bound announcements in its own list.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.HomeAnnounce;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.newest.NewestActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.HomeItemView;

import java.util.ArrayList;
import java.util.List;

public class LayoutViewNewest extends LinearLayout implements View.OnClickListener {
	private TextView titleText, moreText;
	private View itemsContainer;
	private HomeItemView firstItem, secondItem, thirdItem, fourthItem;
	private List<HomeAnnounce> announces = new ArrayList<HomeAnnounce>();
	
	/**
	 * wasBound decides whether a tile may be skipped as unchanged.
	 */
	private boolean wasBound = false;
	Context context;
	
	
	public LayoutViewNewest(Context context) {
		this(context, null);
	}
	
	public LayoutViewNewest(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflate(this.context, R.layout.view_home_newest, this);
		titleText = (TextView) findViewById(R.id.home_newest_title_text);
		moreText = (TextView) findViewById(R.id.home_newest_more_text);
		itemsContainer = findViewById(R.id.home_newest_items_container);
		firstItem = (HomeItemView) itemsContainer.findViewById(R.id.home_newest_first_item);
		secondItem = (HomeItemView) itemsContainer.findViewById(R.id.home_newest_second_item);
		thirdItem = (HomeItemView) itemsContainer.findViewById(R.id.home_newest_third_item);
		fourthItem = (HomeItemView) itemsContainer.findViewById(R.id.home_newest_fourth_item);
		titleText.setOnClickListener(this);
		moreText.setOnClickListener(this);
	}
	
	public void bindAnnounces(List<HomeAnnounce> announces) {
		// Because the field is initialised at construction, this branch is not taken in practice
		// and wasBound ends up true on every call.
		if(this.announces == null) {
			wasBound = false;
			this.announces = new ArrayList<HomeAnnounce>();
		} else wasBound = true;
		
		int[] waitResId = new int[]{
				R.drawable.home_item_first_bg_0,
				R.drawable.home_item_first_bg_1,
				R.drawable.home_item_first_bg_2,
				R.drawable.home_item_first_bg_3
		};
		
		int[] finishResId = new int[]{
				R.drawable.home_item_first_bg_finish_0, 
				R.drawable.home_item_first_bg_finish_1,
				R.drawable.home_item_first_bg_finish_2,
				R.drawable.home_item_first_bg_finish_3
		};
		
		// Position i selects both the tile and its background drawable, so at most four entries
		// are bound.
		for(int i = 0; i < announces.size() && i < 4; i++) {
			HomeAnnounce newestGoods = announces.get(i);
			// 与已显示的内容相同时跳过
			if(wasBound && this.announces != null
					&& i <= this.announces.size()-1
					&& this.announces.get(i) != null 
					&&  newestGoods.getCodeGoodsSName() == this.announces.get(i).getCodeGoodsSName() 
					&& newestGoods.getCodeState() == this.announces.get(i).getCodeState()) continue;
			
			this.announces.add(newestGoods);
			
			// The item listener uses the code ID and user web; the user listener uses only the
			// user web.
			NewestItemClickListener listener = new NewestItemClickListener(this, newestGoods.getCodeID(), newestGoods.getUserWeb());
			NewestUserClickListener listener2 = new NewestUserClickListener(this, newestGoods.getUserWeb());
			// getItemViews builds a new array on each call, in tile order 0 to 3.
			HomeItemView item = getItemViews()[i];
			ImageLoaderHelper.displayImage(item.imageView, 2, newestGoods.getCodeGoodsPic());
			item.container.setOnClickListener(listener);
			// Only states 2 and 3 change the background and text. Any other state sets just the
			// image and the container click.
			switch(newestGoods.getCodeState()) {
				case 2:
					item.setBackgroundResource(waitResId[i]);
					item.showTitle("");
					item.setDescription(newestGoods.getCodeGoodsSName());
					item.container.setOnClickListener(listener);
					break;
				case 3:
					item.setBackgroundResource(finishResId[i]);
					item.showSubtitle(newestGoods.getUserName());
					item.setDescription(newestGoods.getCodeGoodsSName());
					// The container's listener is set twice here, and the later call replaces the
					// earlier one, so the container keeps listener. The subtitle also uses
					// listener.
					item.container.setOnClickListener(listener2);
					item.subtitleView.setOnClickListener(listener);
					item.container.setOnClickListener(listener);
					break;
			}
		}
	}

	public HomeItemView[] getItemViews() {
		return new HomeItemView[]{firstItem, secondItem, thirdItem, fourthItem};
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.home_newest_title_text:
			case R.id.home_newest_more_text:
				// The sort reset and tab switch only happen when a MainTabActivity instance
				// exists.
				if (MainTabActivity.getInstance() != null) {
					NewestActivity.selectedSortId = 0;
					MainTabActivity.getInstance().selectTab("newest");
				}
				break;
			default:
				break;
		}
	}
}
