/*
 * Shows hot searches in a grid that starts with an empty list and a visible progress bar.
 * HotSearchFragmentLoadTask, started in onActivityCreated, fills the list and hides the bar. The
 * task swaps in hotSearchItems and notifies adapter, so both fields stay package-visible. A tap on
 * a cell hands that item's label to the host activity as the chosen keyword.
 */
package com.alnoto.cloudshopping.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.HotSearchItem;
import com.alnoto.cloudshopping.ui.base.BaseFragment;

import java.util.ArrayList;

/**
 * 热门搜索网格界面
 */
public class HotSearchFragment extends BaseFragment implements AdapterView.OnItemClickListener {
	private static final String TAG = "FragmentSearchGrid";
	HotSearchFragmentAdapter adapter;
	public static HotSearchFragment newInstance() {
		return new HotSearchFragment();
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();
		View view = getView();
		gridView = (GridView) view.findViewById(R.id.search_hot_grid);
		progressBar = (ProgressBar) view.findViewById(R.id.hot_search_progress);
		// Stays visible until the load task reaches onPostExecute.
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void loadData() {
		super.loadData();
		// An empty list gives the adapter a count of zero until the task's rows arrive.
		hotSearchItems = new ArrayList<HotSearchItem>();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		gridView.setOnItemClickListener(this);
	}

	@Override
	public void initAdapter() {
		adapter = new HotSearchFragmentAdapter(this);
		gridView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		new HotSearchFragmentLoadTask(this).execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (activity instanceof KeywordListener) {
			// Only a host implementing KeywordListener is kept, and onItemClick relies on one
			// having been set.
			keywordListener = (KeywordListener) activity;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pager_search_hot, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		keywordListener.onKeywordSelected(hotSearchItems.get(position).getItem());
	}

	@Override
	public void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}
	
	@Override
	public void onResume() {
		com.c.a.g.a(TAG);
		super.onResume();
	}
	
	private GridView gridView;
	private KeywordListener keywordListener;
	ProgressBar progressBar;
	
	ArrayList<HotSearchItem> hotSearchItems; // 热门搜索
}
