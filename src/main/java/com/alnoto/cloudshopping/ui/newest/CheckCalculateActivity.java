/*
 * Shows how a draw result was computed: a header lists the leading time records, the list body
 * shows the main records, and a footer lists the trailing records plus the sum, remainder and
 * final code taken from a CalculatorResultBean. The three record lists and the result live in
 * static fields. loadData fills them from intent extras, and onCreate may replace them from a
 * saved bundle. onCreate renders at once through showState(1) only when all four are non-null;
 * otherwise requestData starts a load task whose callback goes to loadListener. The landscape
 * screen reads the same statics, and onSaveInstanceState writes them back under the keys onCreate
 * reads.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.TimeRecordAdapter;
import com.alnoto.cloudshopping.bean.CalculatorResultBean;
import com.alnoto.cloudshopping.task.LotteryRecordReloadCallback;
import com.alnoto.cloudshopping.task.LotteryRecordReloadTask;
import com.alnoto.cloudshopping.object.TimeRecord;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.CheckCalculateItem;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;

/**
 * 查看计算结果
 */
@SuppressLint({"HandlerLeak", "InflateParams"})
public class CheckCalculateActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "CheckCalculateActivity";
	// CheckCalculateLandActivity uses these same four strings when it starts this activity, so the
	// two screens must keep them in step.
	private static final String USEFUL_LIST_KEY = "EXTRA_USEFUL_LIST";
	private static final String PRE_LIST_KEY = "EXTRA_PRE_LIST";
	private static final String BEH_LIST_KEY = "EXTRA_BEH_LIST";
	private static final String CALCULATOR_RESULT_KEY = "EXTRA_CALCULATOR_RESULT";
	ListView listView; // 主列表
	LinearLayout preLayout; // 列表头记录
	LinearLayout behLayout; // 列表尾记录
	RelativeLayout footerLayout; // 尾
	EmptyView emptyView;
	TextView cutoffText; // 截止时间
	TextView sumText; // 求和
	TextView remainderText; // 取余
	TextView resultText; // ＋10000001
	TextView warningText1;
	TextView warningText; // 警告
	TitleBar titleBar;
	private TextView orientationButton;
	private ImageView backImage;
	// Static, so the values outlive this instance and are read directly by
	// CheckCalculateLandActivity.loadData; any instance that assigns them changes what the other
	// screen sees.
	public static ArrayList<TimeRecord> usefulList; // 时间记录列表
	public static ArrayList<TimeRecord> preList; // 前段记录
	public static ArrayList<TimeRecord> behList; // 后段记录
	public static CalculatorResultBean calculatorResult; // 计算结果
	TimeRecordAdapter adapter; // 适配器

	public Handler handler = new CheckCalculateActivityHandler(this);

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_listview);
		GlobalApplication.putActivity(TAG, this);
		initPageViews();
		// A restored bundle overrides whatever the static fields held; a key missing from the
		// bundle sets its field to null, which forces a fresh request below.
		if (savedInstanceState != null) {
			usefulList = savedInstanceState.getParcelableArrayList(USEFUL_LIST_KEY);
			preList = savedInstanceState.getParcelableArrayList(PRE_LIST_KEY);
			behList = savedInstanceState.getParcelableArrayList(BEH_LIST_KEY);
			calculatorResult = (CalculatorResultBean) savedInstanceState.getSerializable(CALCULATOR_RESULT_KEY);
		}
		// All four values are needed to render; if any is null the data is requested again using
		// the codeID extra.
		if (usefulList != null && preList != null && behList != null && calculatorResult != null) {
			showState(1);
		} else {
			requestData();
		}
		// Posted 50 ms after creation, by which time the header and footer have been added to the
		// list.
		handler.postDelayed(new ScrollToTopRunnable(CheckCalculateActivity.this), 50);
	}

	private LotteryRecordReloadCallback loadListener = new CalculateResultListener(this);

	// Sends the codeID extra, or 0 when the intent lacks it, to the reload task; the response
	// reaches this screen only through loadListener. It also runs when the empty view is tapped,
	// so it can run more than once.
	private void requestData() {
		showToast(getResources().getString(R.string.sending_request));
		LotteryRecordReloadTask task = new LotteryRecordReloadTask(
				getIntent().getIntExtra("codeID", 0), loadListener);
		task.execute();
	}

	/**
	 * 构造函数后调用对其他成员如视图初始化
	 */
	private void initPageViews() {
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		emptyView.setContainerClickListener(this);
		titleBar = (TitleBar) findViewById(R.id.titleBar);
		titleBar.setRightText(0, "计算详情");
		titleBar.setLeftIcon(258, this);
		// Below Gingerbread neither branch runs and the title bar keeps no orientation button.
		// Each branch needs the requested orientation and the current configuration to agree;
		// otherwise the title bar is left as set above.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				titleBar.setTitleButton(0, R.drawable.land_selector, this);
			} else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					&& getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				// In landscape the title bar is hidden, and a separate back image and orientation
				// text view take over its two clicks; these two fields stay null in portrait.
				titleBar.setVisibility(View.GONE);
				backImage = (ImageView) findViewById(R.id.newest_detail_imageView1);
				orientationButton = (TextView) findViewById(R.id.newest_detail_textView1);
				orientationButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.portrait_selector, 0);
				orientationButton.setOnClickListener(this);
				backImage.setOnClickListener(this);
			}
		}
			listView = (ListView) findViewById(R.id.listItem);
			listView.setCacheColorHint(0);
			listView.setSelector(R.drawable.item_bg_normal);
			// The counts stop a second header or footer being added if this runs again on the same
			// list; the text-view fields are set only when the view is inflated here.
			if (listView.getHeaderViewsCount() == 0) {
				View headerView = LayoutInflater.from(this).inflate(
						R.layout.calculate_item_pre, null);
				preLayout = (LinearLayout) headerView
						.findViewById(R.id.layout_header_pre);
				cutoffText = (TextView) headerView.findViewById(R.id.cutoff_time);
				listView.addHeaderView(headerView);
			}
			if (listView.getFooterViewsCount() == 0) {
				View footerView = LayoutInflater.from(this).inflate(
						R.layout.calculate_item_beh, null);
				behLayout = (LinearLayout) footerView
						.findViewById(R.id.layout_footer_beh);
				footerLayout = (RelativeLayout) footerView
						.findViewById(R.id.footer_layout);
				sumText = (TextView) footerView
						.findViewById(R.id.sum);
				remainderText = (TextView) footerView
						.findViewById(R.id.remainder);
				resultText = (TextView) footerView
						.findViewById(R.id.result);
				warningText1 = (TextView) footerView
						.findViewById(R.id.warning_1);
				warningText = (TextView) footerView.findViewById(R.id.warning);
				listView.addFooterView(footerView);
			}
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 显示状态
	 */
	void showState(int stateValue) {
		if (stateValue == 1) { // 有数据
			try {

					// Each record becomes a CheckCalculateItem, with a 1-pixel divider between
					// items but none after the last: three records give three items and two
					// dividers. Views are appended, not replaced, so a second call doubles the
					// rows.
					if (preList != null) {
						for (int i = 0; i < preList.size(); i++) {
							CheckCalculateItem item = new CheckCalculateItem(this);
							item.bindRecord(preList.get(i));
							preLayout.addView(item);
							if (i != preList.size() - 1) {
								View view2 = new View(this);
								view2.setLayoutParams(new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT, 1));
								view2.setBackgroundColor(getResources().getColor(
										R.color.tab_text_color));
								preLayout.addView(view2);
							}
						}
					}
					if (behList != null) {
						for (int i = 0; i < behList.size(); i++) {
							CheckCalculateItem item = new CheckCalculateItem(this);
							item.bindRecord(behList.get(i));
							behLayout.addView(item);
							if (i != behList.size() - 1) {
								View view2 = new View(this);
								view2.setLayoutParams(new ViewGroup.LayoutParams(
										ViewGroup.LayoutParams.FILL_PARENT, 1));
								view2.setBackgroundColor(getResources().getColor(
										R.color.tab_text_color));
								behLayout.addView(view2);
							}
						}
					}
					adapter = new TimeRecordAdapter(this, usefulList);
					listView.setAdapter(adapter);
					// Needs a positive checksum and quantity; the quantity check keeps the modulo
					// below from dividing by zero. If either check fails, the empty state is shown
					// even though the lists were already bound.
					if (calculatorResult != null && calculatorResult.getCodeRCheckSum() > 0L && calculatorResult.getCodeQuantity() > 0) {
						// Example: checksum 123456 and quantity 100 give yu = 56, so the result
						// line shows 56 + 10000001 = 10000057.
						int yu = (int) (calculatorResult.getCodeRCheckSum() % calculatorResult
								.getCodeQuantity());
						cutoffText.setText("截止揭晓时间【" + calculatorResult.getCodeRTime()
								+ "】\n最后100条全站购买记录");
						sumText.setText("求和：" + calculatorResult.getCodeRCheckSum()
								+ " (上面100条云购记录时间取值相加之和)");
						remainderText.setText("取余：" + calculatorResult.getCodeRCheckSum()
								+ " (100条时间记录之和) % "
								+ calculatorResult.getCodeQuantity() + " (本商品总需参与人次) = "
								+ yu + " (余数)");
						resultText.setText("结果：" + yu + " (余数) + 10000001 = "
								+ (10000001 + yu));
						// When the computed code differs from getCodeRNO, both warning views are
						// shown and the text names the stored code instead; nothing here hides
						// them again.
						if ((10000001 + yu) != calculatorResult.getCodeRNO()) {
							warningText1.setVisibility(View.VISIBLE);
							warningText.setVisibility(View.VISIBLE);
							warningText.setText("计算结果 " + (10000001 + yu)
									+ " 未被购买，取差值最小的云购码 "
									+ calculatorResult.getCodeRNO() + " 为幸运云购码");
						}
						listView.setVisibility(View.VISIBLE);
						emptyView.setVisibility(View.GONE);
					} else {
						listView.setVisibility(View.GONE);
						emptyView.showEmptyState();
					}
			} catch (Exception e) {
				// Any exception while binding falls back to the empty state and returns early, so
				// showLoading is not called on this path.
				showState(0);
				return;
			}
		} else if (stateValue == 0) { // 无数据
			listView.setVisibility(View.GONE);
			emptyView.showEmptyState();
		}
		// Reached for state 1 without an exception and for state 0; any other value skips both
		// branches and only reaches this call.
		showLoading();
	}

	// 小屏与大屏切换
	private void toggleOrientation() {
		// Flips only between explicit portrait and landscape requests; any other requested
		// orientation is left unchanged. The configuration field is written too, because
		// initPageViews picks a title-bar layout only when the request and the configuration
		// agree.
		if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			getResources().getConfiguration().orientation = Configuration.ORIENTATION_PORTRAIT;
		} else if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			getResources().getConfiguration().orientation = Configuration.ORIENTATION_LANDSCAPE;
		}
	}

	@Override
	public void loadData() {
		super.loadData();
		// Reads the four values the landscape screen packs into its intent; absent extras set the
		// fields to null.
		Intent intent = this.getIntent();
		usefulList = intent.getParcelableArrayListExtra(USEFUL_LIST_KEY);
		preList = intent.getParcelableArrayListExtra(PRE_LIST_KEY);
		behList = intent.getParcelableArrayListExtra(BEH_LIST_KEY);
		calculatorResult = (CalculatorResultBean) intent.getSerializableExtra(CALCULATOR_RESULT_KEY);
	}

	@Override
	public void onClick(View v) {
		// The back controls of both layouts finish the screen, both orientation controls toggle
		// it, and tapping the empty view retries the request.
		switch (v.getId()) {
		case R.id.left:
		case R.id.newest_detail_imageView1:
			this.finish();
			break;
		case R.id.title_text:
		case R.id.newest_detail_textView1:
			toggleOrientation(); // 小屏与大屏切换
			break;
		case R.id.empty_container:
			requestData();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves only a complete set, matching the all-non-null check in onCreate; a partial set is
		// not saved, so the next creation requests the data again.
		if (usefulList != null && preList != null && behList != null && calculatorResult != null) {
			outState.putParcelableArrayList(USEFUL_LIST_KEY, usefulList);
			outState.putParcelableArrayList(PRE_LIST_KEY, preList);
			outState.putParcelableArrayList(BEH_LIST_KEY, behList);
			outState.putSerializable(CALCULATOR_RESULT_KEY, calculatorResult);
		}
	}

	@Override
	protected void onResume() {
		// Page start and end are recorded in onResume and onPause as a matched pair under TAG.
		PageTracker.onPageStart(TAG);
		super.onResume();
	}

	@Override
	protected void onPause() {
		PageTracker.onPageEnd(TAG);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the entry that onCreate registered under TAG.
		GlobalApplication.removeActivity(TAG);
	}
}
