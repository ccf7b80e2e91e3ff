/*
 * The home screen's recommended-goods section: a title, a more link and a horizontal list that
 * callers fill through getListView. Tapping the title or the more link opens the goods tab with
 * classify 0 and sort mode 20.
 */
package com.alnoto.cloudshopping.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.goods.AllGoodsActivity;
import com.alnoto.cloudshopping.view.HorizontialListView;

public class LayoutViewRecommend extends LinearLayout implements View.OnClickListener {
	private TextView titleText, moreText;
	private HorizontialListView listView;
	
	public LayoutViewRecommend(Context context) {
		this(context, null);
	}

	public LayoutViewRecommend(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.view_home_recommend, this);
		titleText = (TextView) findViewById(R.id.home_recommend_title_text);
		moreText = (TextView) findViewById(R.id.home_recommend_more_text);
		listView = (HorizontialListView) findViewById(R.id.home_recommend_list_view);
		titleText.setOnClickListener(this);
		moreText.setOnClickListener(this);
	}
	
	public HorizontialListView getListView() {
		return listView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.home_recommend_title_text:
			case R.id.home_recommend_more_text:
				// The static fields are written even when no MainTabActivity exists, so they still
				// apply the next time the goods screen reads them.
				AllGoodsActivity.selectedClassifyId = 0;
				AllGoodsActivity.sortMode = 20;
				// The tab switch is skipped when the main tab activity has no instance.
				if (MainTabActivity.getInstance() != null) {
					MainTabActivity.getInstance().selectTab("goods");
				}
				break;
		}
	}
}
