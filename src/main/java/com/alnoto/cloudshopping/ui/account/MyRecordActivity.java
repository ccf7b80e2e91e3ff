/*
 * Shows the user's participation records under three filters: all, ongoing and revealed. Each
 * filter keeps its own cached list, total count, page number and load type. Choosing a radio
 * button sets filterType and starts a RecordListTask for that filter. refreshList copies the
 * chosen filter's list into displayedRecords, the single list the adapter holds, and switches
 * between the list, the in-list empty view and the error view. The title bar's extra slot shows
 * the cart count from ShoppingDao and opens the cart tab. Running tasks are cancelled in finish.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.ParticipationRecordAdapter;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.MyRecord;
import com.alnoto.cloudshopping.task.RecordListTask;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;
import com.analytics.agent.PageTracker;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyRecordActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	RelativeLayout rootLayout;
	EmptyView errorView;
	LinearLayout contentLayout;
	TitleBar titleBar;

	RadioGroup filterGroup;
	RadioButton allRadio;
	RadioButton ongoingRadio;
	RadioButton revealedRadio;
	ListView listView;
	EmptyView emptyListView;
	LoadingStatusView loadMoreView;
	/**
	 * -1 selects all records, 1 ongoing and 3 revealed. The value picks the list in refreshList
	 * and is passed to RecordListTask.
	 */
	public int filterType = -1;
	ParticipationRecordAdapter adapter;

	public List<MyRecord> allRecords;
	public List<MyRecord> ongoingRecords;
	public List<MyRecord> revealedRecords;
	/**
	 * This is the only list the adapter is built on; switching filters refills it in place.
	 */
	public List<MyRecord> displayedRecords;
	private String logTag = "MyRecordActivity";

	// 我的云购记录列表--所有
	public int allCount = 0;
	public int allPage = 1;
	// 进行中的
	public int ongoingCount = 0;
	public int ongoingPage = 1;
	// 已揭晓的
	public int revealedCount = 0;
	public int revealedPage = 1;
	/**
	 * Starting value for the current and per-filter load types. onCheckedChanged copies the chosen
	 * filter's type here, so a retry uses the type of the selected filter.
	 */
	public int currentLoadType = 4;// 当前列表的加载类型

	public int allLoadType = 4;
	public int ongoingLoadType = 4;
	public int revealedLoadType = 4;

	public boolean loading = false;
	/*
	 * 滚动加载监听
	 */
	private PauseOnScrollListener scrollListener = new MyRecordScrollListener(this,
			ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);
	MyRecordLoadTask pendingTask;
	
	private void loadData(int type) {
		showToast(getResources().getString(R.string.loading_costly_data));
		// While loadTask is non-null, a call only shows the toast. type and filterType are read
		// only when the task is created, so a filter change during a running load starts no load
		// for the new filter here.
		if (loadTask == null) {
			loadTask = new RecordListTask(this, type, filterType, new MyRecordCallback(this));
			loadTask.execute(new Void[0]);
		}
	}

	//异步任务，加载云购记录
	RecordListTask loadTask;
	final void refreshList(int param, String error) {
		if (displayedRecords == null) {
			displayedRecords = new ArrayList<MyRecord>();
		}
		// The footer is added once, before any branch, so it also exists on the failure and empty
		// paths.
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(loadMoreView);
		}
		if (param == 1) {
			// All three lists must be non-null here; onCreate creates them. Each filter branch
			// below then overrides this check using its own list alone. Example: with filterType
			// 1, ongoingCount 10 and 10 ongoing records, the footer ends in its error state even
			// when allCount exceeds allRecords.size().
			if (revealedCount - revealedRecords.size() > 0 || ongoingCount - ongoingRecords.size() > 0
					|| allCount - allRecords.size() > 0) {
				loadMoreView.showLoading();
			}
			if (1 == filterType) {
				if (ongoingCount - ongoingRecords.size() <= 0) {
					loadMoreView.showError();
				} else {
					loadMoreView.showLoading();
				}
				// Refilling displayedRecords in place keeps an existing adapter valid, so
				// notifyDataSetChanged is enough once one exists.
				displayedRecords.clear();
				displayedRecords.addAll(ongoingRecords);

				if (adapter == null) {
					adapter = new ParticipationRecordAdapter(this, displayedRecords, titleBar, rootLayout);
				} else {
					adapter.notifyDataSetChanged();
				}
				// The ongoing and revealed branches turn the adapter's status display off. The all
				// branch leaves that setting unchanged.
				adapter.setShowStatus(false);

				// Checking the radio fires onCheckedChanged, but filterType already matches this
				// filter, so no reload starts.
				ongoingRadio.setChecked(true);
			} else if (3 == filterType) {
				if (revealedCount - revealedRecords.size() <= 0) {
					loadMoreView.showError();
				} else {
					loadMoreView.showLoading();
				}
				displayedRecords.clear();
				displayedRecords.addAll(revealedRecords);

				if (adapter == null) {
					adapter = new ParticipationRecordAdapter(this, displayedRecords, titleBar, rootLayout);
				} else {
					adapter.notifyDataSetChanged();
				}
				adapter.setShowStatus(false);

				revealedRadio.setChecked(true);
			} else {
				if (allCount - allRecords.size() <= 0) {
					loadMoreView.showError();
				} else {
					loadMoreView.showLoading();
				}
				displayedRecords.clear();
				displayedRecords.addAll(allRecords);

				if (adapter == null) {
					adapter = new ParticipationRecordAdapter(this, displayedRecords, titleBar, rootLayout);
				} else {
					adapter.notifyDataSetChanged();
				}
				allRadio.setChecked(true);
			}
			// The adapter is set on the list again on every successful refresh, even when it was
			// only notified above.
			listView.setAdapter(adapter);

			if (adapter.getCount() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyListView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyListView.showRetryState();
			}

			contentLayout.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
		} else if (param == 4) {
			// On failure the displayed rows are cleared but the content layout stays visible. The
			// message appears in the list's empty view when the adapter reports no rows.
			displayedRecords.clear();

			if (adapter == null) {
				adapter = new ParticipationRecordAdapter(this, displayedRecords, titleBar, rootLayout);
				listView.setAdapter(adapter);
			} else {
				adapter.notifyDataSetChanged();
			}

			if (adapter.getCount() > 0) {
				listView.setVisibility(View.VISIBLE);
				emptyListView.setVisibility(View.GONE);
			} else {
				listView.setVisibility(View.GONE);
				emptyListView.showMessage(error);
			}

			contentLayout.setVisibility(View.VISIBLE);
		} else if (param == 0) {
			contentLayout.setVisibility(View.GONE);
			errorView.showEmptyState();
		}
		// Runs for every param value, so the cart badge and loading indicator are updated whatever
		// the outcome.
		updateCartBadge();
		hideLoading();
	}

	private void initPageViews() {
		errorView = (EmptyView) findViewById(R.id.error);
		contentLayout = (LinearLayout) findViewById(R.id.layout_content);
		emptyListView = (EmptyView) findViewById(R.id.list_empty);
		emptyListView.showRetryState();

		errorView.setContainerClickListener(this);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setRightText(0, "我的云购记录");
		titleBar.setLeftIcon(258, this);

		titleBar.extraLayout.setOnClickListener(this);
		titleBar.showExtra();

		filterGroup = (RadioGroup) findViewById(R.id.radio_record);
		allRadio = (RadioButton) findViewById(R.id.radio_record_all);
		ongoingRadio = (RadioButton) findViewById(R.id.radio_record_ongoing);
		revealedRadio = (RadioButton) findViewById(R.id.radio_record_revealed);
		filterGroup.setOnCheckedChangeListener(this);
		allRadio.setText("  全  部  ");
		ongoingRadio.setText("进行中");
		revealedRadio.setText("已揭晓");

		listView = (ListView) findViewById(R.id.record_list);
		loadMoreView = new LoadingStatusView(this);
		listView.setOnScrollListener(scrollListener);

		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.list_selector_holo_light);

		contentLayout.setVisibility(View.GONE);
		errorView.setVisibility(View.GONE);
		emptyListView.setVisibility(View.GONE);
		// rootLayout is passed to every adapter created in refreshList, so it is looked up here
		// before any load starts.
		rootLayout = (RelativeLayout) findViewById(R.id.layout_record);

	}

	/**
	 * A count of zero or less hides the badge with INVISIBLE, so the title bar keeps its layout
	 * space.
	 */
	private void updateCartBadge() {
		int number = ShoppingDao.getInstance().getCartCount();
		titleBar.extraText.setText(String.valueOf(number));
		if (number > 0) {
			titleBar.extraText.setVisibility(View.VISIBLE);
		} else {
			titleBar.extraText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public String getLogTag() {
		return logTag;
	}

	@Override
	public void finish() {
		// 取消正在运行的异步任务
		if (loadTask != null) {
			// Both tasks are cancelled with interruption here rather than in onDestroy, so they
			// stop whenever the screen closes through finish.
			loadTask.cancel(true);
		}
		if (pendingTask != null) {
			pendingTask.cancel(true);
		}
		super.finish();
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_record_all:
			// The guard skips work when the tapped filter is already active. It also stops the
			// setChecked calls in refreshList from causing reloads.
			if (-1 != filterType) {
				filterType = -1;
				currentLoadType = allLoadType;
				allRadio.setChecked(true);
				loadData(currentLoadType);
			}
			break;
		case R.id.radio_record_ongoing:
			if (1 != filterType) {
				filterType = 1;
				currentLoadType = ongoingLoadType;
				ongoingRadio.setChecked(true);
				loadData(currentLoadType);
			}
			break;
		case R.id.radio_record_revealed:
			if (3 != filterType) {
				filterType = 3;
				currentLoadType = revealedLoadType;
				revealedRadio.setChecked(true);
				loadData(currentLoadType);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		// With a live MainTabActivity, the cart tab is selected and every registered activity is
		// closed. Otherwise a new MainTabActivity is started with the "tab" extra set to "cart".
		case R.id.extra_layout:
			if (MainTabActivity.getInstance() != null) {
				MainTabActivity.getInstance().selectTab("cart");
				GlobalApplication.finishAllActivities();
				overridePendingTransition(R.anim.translate_up_current, R.anim.translate_up_new);
			} else {
				intent = new Intent(this, MainTabActivity.class);
				intent.putExtra("tab", "cart");
				startActivity(intent);
			}
			break;
		case R.id.left:
			finish();
			break;
		// Retries with the load type of the currently selected filter.
		case R.id.empty_container:
			loadData(currentLoadType);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myrecord);
		GlobalApplication.putActivity(logTag, this);
		// All four lists are created before the first load because refreshList reads every filter
		// list's size.
		allRecords = new ArrayList<MyRecord>();
		ongoingRecords = new ArrayList<MyRecord>();
		revealedRecords = new ArrayList<MyRecord>();
		displayedRecords = new ArrayList<MyRecord>();

		initPageViews();
		loadData(currentLoadType);
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(logTag);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		PageTracker.onPageEnd(logTag);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Refreshing the badge on each resume picks up cart changes made on other screens.
		updateCartBadge();
		PageTracker.onPageStart(logTag);
		super.onResume();
	}
}
