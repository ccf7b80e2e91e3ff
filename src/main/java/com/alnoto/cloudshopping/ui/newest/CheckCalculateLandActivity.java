/*
 * A second version of the calculation screen lays out the same header of leading records, body
 * list, and footer of sum, remainder and result, but keeps its data in instance fields. loadData
 * copies the references from CheckCalculateActivity's static fields, and onCreate may overwrite
 * them from a saved bundle. It renders at once only when all four are present; otherwise
 * requestData starts a load task that reports to loadListener. Its orientation control does not
 * rotate this screen: it starts CheckCalculateActivity with the data as intent extras and then
 * finishes.
 */
package com.alnoto.cloudshopping.ui.newest;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.alnoto.cloudshopping.task.LotteryRecordCallback;
import com.alnoto.cloudshopping.task.LotteryRecordLoadTask;
import com.alnoto.cloudshopping.object.TimeRecord;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.view.CheckCalculateItem;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;

/**
 * 查看计算结果
 */
@SuppressLint("HandlerLeak")
public class CheckCalculateLandActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Holds the same string as CheckCalculateActivity's TAG, so both screens register with
	 * GlobalApplication and report page views under one name.
	 */
	private String tag = "CheckCalculateActivity";
	/**
	 * Must match the keys CheckCalculateActivity reads in loadData and onCreate, since
	 * openPortraitActivity passes the data under them.
	 */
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
	/**
	 * Instance fields, unlike the portrait screen's statics; loadData assigns the same list
	 * objects, so both screens hold references to shared lists.
	 */
	public ArrayList<TimeRecord> usefulList; // 时间记录列表
	public ArrayList<TimeRecord> preList; // 前段记录
	public ArrayList<TimeRecord> behList; // 后段记录
	public CalculatorResultBean calculatorResult; // 计算结果
	TimeRecordAdapter adapter; // 适配器

	public Handler handler = new CalculateLandHandler(this);

	@Override
	public String getLogTag() {
		return tag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.normal_listview);
		GlobalApplication.putActivity(tag, this);
		initPageViews();
		// Restored values replace those copied in loadData; a missing key yields null and leads to
		// a new request below.
		if (savedInstanceState != null) {
			usefulList = savedInstanceState.getParcelableArrayList(USEFUL_LIST_KEY);
			preList = savedInstanceState.getParcelableArrayList(PRE_LIST_KEY);
			behList = savedInstanceState.getParcelableArrayList(BEH_LIST_KEY);
			calculatorResult = (CalculatorResultBean) savedInstanceState.getSerializable(CALCULATOR_RESULT_KEY);
		}
		if (usefulList != null && preList != null && behList != null && calculatorResult != null) {
			showState(1);
		} else {
			requestData();
		}
	}

	/**
	 * 加载数据
	 */
	private LotteryRecordCallback loadListener = new CalculateLandResultListener(this);

	/**
	 * Uses LotteryRecordLoadTask with a LotteryRecordCallback, where the portrait screen uses the
	 * reload task; the codeID extra defaults to 0.
	 */
	private void requestData() {
		showToast(getResources().getString(R.string.sending_request));
		LotteryRecordLoadTask task = new LotteryRecordLoadTask(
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
		// The layout is chosen by the current configuration alone, whereas the portrait screen
		// also checks the requested orientation; below Gingerbread neither branch runs.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				titleBar.setTitleButton(0, R.drawable.land, this);
			} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				titleBar.setVisibility(View.GONE);
				backImage = (ImageView) findViewById(R.id.newest_detail_imageView1);
				orientationButton = (TextView) findViewById(R.id.newest_detail_textView1);
				orientationButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.portrait_selector, 0);
				backImage.setOnClickListener(this);
				orientationButton.setOnClickListener(this);
			}
		}
		// Header and footer are inflated on every call before the list is looked up; they are
		// attached below only if the list has no header or footer yet.
		View headerView = LayoutInflater.from(this).inflate(
				R.layout.calculate_item_pre, null);
		preLayout = (LinearLayout) headerView
				.findViewById(R.id.layout_header_pre);
		cutoffText = (TextView) headerView.findViewById(R.id.cutoff_time);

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
		listView = (ListView) findViewById(R.id.listItem);
		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.item_bg_normal);
		if (listView.getHeaderViewsCount() == 0) {
			listView.addHeaderView(headerView);
		}
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
		// The list stays hidden until showState(1) makes it visible.
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * 显示状态
	 */
	void showState(int stateValue) {
		if (stateValue == 1) { // 有数据
				// Builds rows as the portrait screen does: one item per record and a 1-pixel
				// divider between neighbours, appended to the existing children.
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
				// Only a null result skips the footer text; the list is made visible either way.
				if (calculatorResult != null) {
					// Example: checksum 250 and quantity 60 give 250 % 60 = 10, shown as 10 +
					// 10000001 = 10000011.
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
					// A mismatch with getCodeRNO shows both warnings and names the stored code as
					// the winning one.
					if ((10000001 + yu) != calculatorResult.getCodeRNO()) {
						warningText1.setVisibility(View.VISIBLE);
						warningText.setVisibility(View.VISIBLE);
						warningText.setText("计算结果 " + (10000001 + yu)
								+ " 未被购买，取差值最小的云购码 "
								+ calculatorResult.getCodeRNO() + " 为幸运云购码");
					}
				}
				listView.setVisibility(View.VISIBLE);
				emptyView.setVisibility(View.GONE);
		} else if (stateValue == 0) { // 无数据
			// State 0 shows the empty view by visibility alone, without the showEmptyState call
			// the portrait screen uses.
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		showLoading();
	}

	// 竖屏打开
	private void openPortraitActivity() {
		// Does nothing until all four values are loaded, so the orientation control has no effect
		// while a request is pending. The extras go under the keys read by
		// CheckCalculateActivity.loadData, and finish() leaves only the portrait screen open.
		if (usefulList != null && preList != null && behList != null
				&& calculatorResult != null) {
			Intent intent = new Intent(CheckCalculateLandActivity.this,
					CheckCalculateActivity.class);
			intent.putParcelableArrayListExtra(USEFUL_LIST_KEY, usefulList);
			intent.putParcelableArrayListExtra(PRE_LIST_KEY, preList);
			intent.putParcelableArrayListExtra(BEH_LIST_KEY, behList);
			intent.putExtra(CALCULATOR_RESULT_KEY, calculatorResult);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public void loadData() {
		super.loadData();
		// Copies references from the portrait screen's static fields; if that screen has loaded
		// nothing yet, they are null here.
		usefulList = CheckCalculateActivity.usefulList;
		preList = CheckCalculateActivity.preList;
		behList = CheckCalculateActivity.behList;
		calculatorResult = CheckCalculateActivity.calculatorResult;
	}

	@Override
	public void onClick(View v) {
		// The back controls finish the screen, the orientation controls hand off to the portrait
		// screen, and the empty view retries the request.
		switch (v.getId()) {
		case R.id.newest_detail_imageView1:
		case R.id.left:
			this.finish();
			break;
		case R.id.newest_detail_textView1:
		case R.id.title_text:
			openPortraitActivity();
			break;
		case R.id.empty_container:
			requestData();
			break;
		}
	}

	@Override
	protected void onResume() {
		// Page tracking is paired across onResume and onPause under the shared tag.
		PageTracker.onPageStart(tag);
		super.onResume();
	}

	@Override
	protected void onPause() {
		PageTracker.onPageEnd(tag);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the registry entry added in onCreate under the shared tag.
		GlobalApplication.removeActivity(tag);
	}
}
