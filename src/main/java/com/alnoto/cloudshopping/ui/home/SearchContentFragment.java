/*
 * Presents two pages in a ViewPager: the stored search history as a list and hot searches as a
 * grid. Two tab labels and two indicator views are kept in step with the current page. Both page
 * views are inflated by hand in initViews and held in pageViews, which SearchPagerAdapter reads.
 * History is reloaded from ShoppingDao whenever its page is shown or the fragment resumes. Six
 * built-in hot items are shown until HotSearchLoadTask replaces them, and taps on either page
 * reach the host activity through keywordListener.
 */
package com.alnoto.cloudshopping.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.HotSearchItem;
import com.alnoto.cloudshopping.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 关键字界面（搜索历史，热门搜索界面）
 */
@SuppressLint("InflateParams")
public class SearchContentFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
	public static final String TAG = "FragmentSearchContent";
	/**
	 * The tab constants double as page indices, matching the order in which initViews adds the
	 * pages.
	 */
	private static final int TAB_HISTORY = 0;
	private static final int TAB_HOT = 1;
	
	private TextView historyTab;
	private TextView hotTab;
	private View historyView;
	private View hotView;
	private ViewPager pager;
	private SearchPagerAdapter pagerAdapter;

	ArrayList<View> pageViews;
	// 历史记录
	private Button clearButton;
	private ListView historyList;
	private SearchHistoryAdapter historyAdapter;
	ArrayList<String> historyKeywords;
	// 热门搜索
	private GridView hotGrid;
	HotGridAdapter hotAdapter;
	ArrayList<HotSearchItem> hotSearchItems;
	
	// 切换到指定的标签页
	private void showTab(int tab) {
		// Moves the pager and shows only the matching indicator. INVISIBLE keeps the other
		// indicator's space in the layout, and any value other than the two tabs is ignored.
		switch(tab) {
		case TAB_HISTORY:
			pager.setCurrentItem(TAB_HISTORY);
			historyView.setVisibility(View.VISIBLE);
			hotView.setVisibility(View.INVISIBLE);
			break;
		case TAB_HOT:
			pager.setCurrentItem(TAB_HOT);
			hotView.setVisibility(View.VISIBLE);
			historyView.setVisibility(View.INVISIBLE);
			break;
		}
	}
	
	public static SearchContentFragment newInstance() {
		return new SearchContentFragment();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	public void initViews() {
		super.initViews();
		historyTab = (TextView) getView().findViewById(R.id.search_tab_history);
		hotTab = (TextView) getView().findViewById(R.id.search_tab_hot);
		historyView = getView().findViewById(R.id.shared_prefs_view);
		hotView = getView().findViewById(R.id.search_hot_view);
		pager = (ViewPager) getView().findViewById(R.id.search_content_pager);
		
		// The adapter is set while pageViews is still empty and is notified once both pages are
		// added. pageViews is created in loadData, so that must run before this method.
		pagerAdapter = new SearchPagerAdapter(this);
		pager.setAdapter(pagerAdapter);
		
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.pager_search_history, null);
		clearButton = (Button)view.findViewById(R.id.search_history_clear);
		historyList = (ListView)view.findViewById(R.id.search_history_list);
		
		View hotPage = LayoutInflater.from(getActivity()).inflate(R.layout.pager_search_hot, null);
		hotGrid = (GridView) hotPage.findViewById(R.id.search_hot_grid);
		
		pageViews.add(view);
		pageViews.add(hotPage);
		pagerAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void loadData() {
		super.loadData();
		pageViews = new ArrayList<View>();
		historyKeywords = ShoppingDao.getInstance().getSearchHistory();
		// Defaults shown in the grid until HotSearchLoadTask delivers rows from the server.
		hotSearchItems = new ArrayList<HotSearchItem>();
		HotSearchItem item = new HotSearchItem();
		item.setItem("iPhone");
		hotSearchItems.add(item);
		item = new HotSearchItem();
		item.setItem("小米");
		hotSearchItems.add(item);
		item = new HotSearchItem();
		item.setItem("红米");
		hotSearchItems.add(item);
		item = new HotSearchItem();
		item.setItem("平板电脑");
		hotSearchItems.add(item);
		item = new HotSearchItem();
		item.setItem("单反相机");
		hotSearchItems.add(item);
		item = new HotSearchItem();
		item.setItem("汽车");
		hotSearchItems.add(item);
	}
	
	public void refreshHistory() {
		// Refills the same list object the adapter reads, then shows the clear button only when
		// entries exist. historyAdapter must already exist, so this needs initAdapter to have run.
		if(historyKeywords!=null) {
			historyKeywords.clear();
		} else {
			historyKeywords = new ArrayList<String>();
		}
		historyKeywords.addAll(ShoppingDao.getInstance().getSearchHistory());
		historyAdapter.notifyDataSetChanged();
		if(historyKeywords!=null && historyKeywords.size()>0) {
			clearButton.setVisibility(View.VISIBLE);
		} else {
			clearButton.setVisibility(View.GONE);
		}
		// The history page sits at index 0, and invalidating it asks for a redraw.
		if(pageViews.get(0)!=null) {
			pageViews.get(0).invalidate();
		}
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		historyTab.setOnClickListener(this);
		hotTab.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// The fragment itself handles tab taps, the clear button and page changes.
		pager.setOnPageChangeListener(this);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		hotGrid.setOnItemClickListener(new HotItemClickListener(this));
	}
	
	@Override
	public void initAdapter() {
		super.initAdapter();
		showTab(TAB_HISTORY);
		historyAdapter = new SearchHistoryAdapter(this);
		hotAdapter = new HotGridAdapter(this);
		historyList.setAdapter(historyAdapter);
		hotGrid.setAdapter(hotAdapter);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// 如果历史记录为空，则显示热门搜索
		if(historyKeywords.size()<=0) {
			pager.setCurrentItem(TAB_HOT);
			// Refreshing here hides the clear button, since the history is empty.
			refreshHistory();
		}
		// 重新拉取热门搜索
		new HotSearchLoadTask(this).execute();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Only a host implementing KeywordListener is kept, so keywordListener stays null
		// otherwise, and both item listeners check for that.
		if(activity instanceof KeywordListener) {
			keywordListener = (KeywordListener) activity;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_tab_history:
			showTab(TAB_HISTORY);
			break;
		case R.id.search_tab_hot:
			showTab(TAB_HOT);
			break;
		case R.id.search_history_clear:
			// 清理历史纪录并刷新列表
			ShoppingDao.getInstance().clearSearchHistory();
			// refreshHistory then reloads from the now-cleared store, so the list ends up empty
			// and the clear button hidden.
			if(historyKeywords!=null) {
				historyKeywords.clear();
			} else {
				historyKeywords = new ArrayList<String>();
			}
			refreshHistory();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search_content, container, false);
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int position) {
		// Keeps the indicators in step with swipes and reloads history each time its page comes
		// into view.
		showTab(position);
		if(position == TAB_HISTORY) {
			refreshHistory();
		}
	}
	
	@Override
	public void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		// Each return to this screen reloads history, picking up searches made since it was last
		// shown.
		refreshHistory();
		hotAdapter.notifyDataSetChanged();
		com.c.a.g.a(TAG);
		super.onResume();
	}

	/**
	 * Set in onAttach and read by HistoryItemClickListener and HotItemClickListener.
	 */
	KeywordListener keywordListener;
}
