/*
 * Shows a user's code numbers for one item as an expandable list grouped by purchase time, under a
 * summary line built from a count in the intent. loadData reads the code list from GoodsCache and
 * turns it into parallel groups and children lists. initAdapter binds those lists to a
 * GroupedGoodsAdapter with every group expanded, so it needs loadData and initViews to have run
 * first. finish clears the cache entry, and PageTracker is told when the page starts and ends.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.GroupInfo;
import com.alnoto.cloudshopping.adapter.GroupedGoodsAdapter;
import com.alnoto.cloudshopping.bean.UserBuyGoodsCodeInfo;
import com.alnoto.cloudshopping.ui.base.BaseExpandableListActivity;
import com.alnoto.cloudshopping.ui.base.PageLifecycle;
import com.alnoto.cloudshopping.util.GoodsCache;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class UserRecordActivity extends BaseExpandableListActivity implements PageLifecycle {

	private static final String TAG = "UserRecordActivity";
	public static final String EXTRA_USER_RECORD_INFO = "EXTRA_USER_RECORD_INFO";
	private ArrayList<GroupInfo> groups = new ArrayList<GroupInfo>();
	private ArrayList<List<String>> children = new ArrayList<List<String>>();
	private ExpandableListView expandableListView;
	private GroupedGoodsAdapter adapter;
	private TextView summaryText;
	private String count;
	private ArrayList<UserBuyGoodsCodeInfo> codeInfos;
	private TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903091);
	}

	/**
	 * Rebuilds groups and children as parallel lists. Entry i of each belongs to element i of
	 * userCodeList: the group is named by its buy time and its children are its comma-separated
	 * codes.
	 */
	private void loadRecords(ArrayList<UserBuyGoodsCodeInfo> userCodeList) {

		if (groups == null) {
			groups = new ArrayList<GroupInfo>();
		} else {
			groups.clear();
		}
		if (children == null) {
			children = new ArrayList<List<String>>();
		} else {
			children.clear();
		}

		for (int i = 0; i < userCodeList.size(); i++) {
			GroupInfo group = new GroupInfo();
			group.name = userCodeList.get(i).getBuyTime();
			group.count = 0;
			groups.add(group);
			
			ArrayList<String> child = new ArrayList<String>();
			children.add(child);

			// For example, a code string of 101,102,105 splits into three children for that group.
			String[] codes = userCodeList.get(i).getRnoNum().split(",");
			for (int j = 0; j < codes.length; j++) {
				child.add(codes[j]);
			}
		}

	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		summaryText = (TextView) findViewById(R.id.activity_userrecord_history_summary_text);
		expandableListView = getExpandableListView();
	}

	@Override
	public void initListeners() {

	}

	@Override
	public void loadData() {

		if (getIntent() != null) {
			// The count is kept as text because it is appended to the summary; a missing extra
			// gives 0.
			count = String.valueOf(getIntent().getIntExtra("count", 0));
		}
		// When the cache holds no list, no groups are built, and initAdapter then skips both the
		// summary and the adapter.
		codeInfos = GoodsCache.getUserBuyGoodsCodeList();
		if (codeInfos != null) {
			loadRecords(codeInfos);
		}

	}

	@Override
	public void initAdapter() {

		titleBar.setRightText(0, "云购码");
		titleBar.setLeftIcon(258, new UserRecordBackClickListener(this));

		if (codeInfos != null) {
			SpannableStringBuilder builder = new SpannableStringBuilder("商品获得者本云总共参与 ");
			builder.append(count);
			builder.append(" 人次");
			// The span colours only the count, from the end of the prefix to the start of the
			// trailing suffix, so a count of 12 colours just those two characters.
			builder.setSpan(new ForegroundColorSpan(getResources().getColor(2131165216)), "商品获得者本云总共参与 ".length(),
					builder.length() - " 人次".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			summaryText.setText(builder);
			adapter = new GroupedGoodsAdapter(this, groups, children);
			expandableListView.setAdapter(adapter);

			// Every group is expanded up front so that all codes are visible without tapping.
			for (int i = 0; i < adapter.getGroupCount(); i++) {
				expandableListView.expandGroup(i);
			}
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	protected void onResume() {
		PageTracker.pageStart(TAG);
		super.onResume();
	}

	@Override
	protected void onPause() {
		PageTracker.pageEnd(TAG);
		super.onPause();
	}

	@Override
	public void finish() {
		// The cached list is dropped as the screen closes, so a later loadData finds a list only
		// if one is set again.
		GoodsCache.setUserBuyGoodsCodeList(null);
		super.finish();
	}

}
