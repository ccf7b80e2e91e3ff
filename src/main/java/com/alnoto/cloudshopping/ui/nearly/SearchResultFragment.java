/*
 * Shows a paged list of goods for the result type given in its arguments, loading 10 rows at a
 * time with MapGoodsInfoTask. onCreateContent sets the layout and reads the type and price
 * strings, then initViews wires the list and requests the first page. ResultLoadCallback fills the
 * list and clears loadTask when a request ends. Both ScrollLoadListener and taps on the empty view
 * request more rows, and ItemClickHandler forwards row taps to itemClickListener.
 */
package com.alnoto.cloudshopping.ui.nearly;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.callback.GoodsSelectionCallback;
import com.alnoto.cloudshopping.object.MapGoodsInfo;
import com.alnoto.cloudshopping.task.MapGoodsInfoListener;
import com.alnoto.cloudshopping.task.MapGoodsInfoTask;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.view.indicator.IndicatorFragment;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "ValidFragment", "InflateParams" })
public class SearchResultFragment extends IndicatorFragment implements 
View.OnClickListener {
	
	public static final String ARG_DATA_RESULT_KEY = "data_result";
	public static final String ARG_DATA_RESULT = "data_result";
	public static final String ARG_INDEX = "index";
	
	private static final String TAG = "SearchResultFragment";
	// Set only by the one-argument constructor.
	GoodsSelectionCallback itemClickListener;
	// Non-null while a page request runs; loadNextPage starts no other request while it is set.
	MapGoodsInfoTask loadTask;
	ListView listView;
	View footerView;
	SearchResultAdapter adapter;
	EmptyView emptyView;
	ProgressBar progressBar;
	// Starts as an empty list, and the first page replaces it with the bean's rows.
	List<MapGoodsInfo> goodsList;
	private MapGoodsInfoListener loadListener = new ResultLoadCallback(this);
	private PauseOnScrollListener scrollListener = new ScrollLoadListener(
			this, ImageLoader.getInstance(), 
			ImageLoaderHelper.imageCacheEnabled, 
			ImageLoaderHelper.loadImagesEnabled);
	private int resultType;
	String pricePrefix;
	String priceSuffix;
	
	public SearchResultFragment() {

	}
	
	public SearchResultFragment(GoodsSelectionCallback callback) {
		this.itemClickListener = callback;
	}
	
	private void initViews() {
		// Created before loadNextPage runs, because that method reads its size.
		goodsList = new ArrayList<MapGoodsInfo>();
		listView = (ListView) findViewById(R.id.result_list);
		footerView = new LoadingStatusView(getActivity());
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		
		emptyView.setOnClickListener(this);
		listView.setOnScrollListener(scrollListener);
		listView.setOnItemClickListener(new ItemClickHandler(this));
		
		loadNextPage();
	}
	
	// Requests rows size+1 to size+10. An empty list asks for rows 1 to 10, and after ten rows the
	// next call asks for 11 to 20.
	final void loadNextPage() {
		if(loadTask == null) {
			loadTask = new MapGoodsInfoTask(resultType, 
					goodsList.size() + 1, 
					goodsList.size() + 10, loadListener);
			loadTask.execute();
		}
	}

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		super.onCreateContent(savedInstanceState);
		setContentView(2130903141);
		
		Bundle bundle = getArguments();
		// A missing key reads as 0; getArguments must not return null here.
		resultType = bundle.getInt(ARG_DATA_RESULT_KEY);
		pricePrefix = getActivity().getResources().getString(
				2131362529);
		priceSuffix = getActivity().getResources().getString(
				2131362527);
		// Runs after setContentView so that its findViewById lookups find the layout's views.
		initViews();
	}

	@Override
	public void onClick(View v) {
		loadNextPage();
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
	
}
