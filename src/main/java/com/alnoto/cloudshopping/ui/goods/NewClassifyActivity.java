/*
 * Shows a grid of goods categories and returns the chosen category id to the caller. The grid is
 * built from two resource arrays and a fixed icon table. loadData pairs the i-th entries into
 * ClassifyItemBean objects and reads an optional title and itemID from the intent. initViews
 * attaches the adapter only when items is non-null, so it depends on loadData having run first.
 * The left title icon sends itemId back with result code 200, and the search button opens
 * SearchActivity.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.ClassifyAdapter;
import com.alnoto.cloudshopping.bean.ClassifyItemBean;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.home.SearchActivity;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class NewClassifyActivity extends BaseActivity implements
        View.OnClickListener {

	GridView gridView;
	List<ClassifyItemBean> items;
	/**
	 * Both arrays are read from application resources when the fields are initialized. loadData
	 * indexes names and icons with every index of numbers, so both must be at least as long as
	 * numbers. icons holds 15 entries.
	 */
	int[] numbers = GlobalApplication.getInstance().getResources()
			.getIntArray(R.array.persionCount);

	String[] names = GlobalApplication.getInstance().getResources()
			.getStringArray(R.array.AllMoney);
	int[] icons = { R.drawable.allclassify_16, R.drawable.allclassify_21,
			R.drawable.allclassify_24, R.drawable.allclassify_27,
			R.drawable.allclassify_30, R.drawable.allclassify_31,
			R.drawable.allclassify_32, R.drawable.allclassify_35,
			R.drawable.allclassify_37, R.drawable.allclassify_38,
			R.drawable.allclassify_4, R.drawable.allclassify_40,
			R.drawable.allclassify_43, R.drawable.allclassify_46,
			R.drawable.allclassify_8 };

	/**
	 * These defaults come from the first entries of the arrays, and loadData may replace them from
	 * the intent.
	 */
	String title = names[0];
	int itemId = numbers[0];

	TitleBar titleBar;

	TextView searchButton;

	private void setupViews() {
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBar) findViewById(R.id.headbar);
		// Passing this routes taps on the left icon to onClick's R.id.left case.
		titleBar.setLeftIcon(258, this);
		gridView = (GridView) findViewById(R.id.gv_classify);
		if (items != null) {
			ClassifyAdapter classifyAdapter = new ClassifyAdapter(this, items);
			gridView.setAdapter(classifyAdapter);
		}
		titleBar.setFocusable(true);
		titleBar.setFocusableInTouchMode(true);
		titleBar.requestFocus();
		titleBar.setRightText(0, "");
		// Grid item taps go to NewClassifyItemClickListener, which receives this activity.
		gridView.setOnItemClickListener(new NewClassifyItemClickListener(this));
		searchButton = (TextView) findViewById(R.id.tv_search_btn);
		searchButton.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		super.loadData();
		items = new ArrayList<ClassifyItemBean>();
		for (int i = 0; i < numbers.length; i++) {
			ClassifyItemBean item = new ClassifyItemBean();
			item.setContentText(names[i]);
			item.setIdIcon(icons[i]);
			item.setNum(numbers[i]);
			items.add(item);
		}
		Intent intent = getIntent();
		// Only an explicitly empty title falls to the else branch. An absent extra is null, so it
		// still takes the first branch, where itemID defaults to 0.
		if (intent != null && !"".equals(intent.getStringExtra("title"))) {
			title = intent.getStringExtra("title");
			itemId = intent.getIntExtra("itemID", 0);
		} else {
			title = names[0];
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Sends itemId back to the caller before closing with the close-exit animation.
		case R.id.left:
			returnResult();
			finish();
			overridePendingTransition(0, R.anim.activity_close_exit);
			break;
		case R.id.tv_search_btn:
			startActivity(new Intent(this, SearchActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public String getLogTag() {
		return null;
	}

	/**
	 * The component set on the intent starts nothing here. setResult only delivers the extras,
	 * with code 200 instead of RESULT_OK, to the caller's onActivityResult.
	 */
	final void returnResult() {
		Intent data = new Intent(this, AllGoodsActivity.class);
		data.putExtra("itemID", itemId);
		setResult(200, data);
		finish();
		overridePendingTransition(0, R.anim.activity_close_exit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The activity is registered under this instance's toString() instead of a fixed tag.
		GlobalApplication.putActivity(this.toString(), this);
		setContentView(R.layout.new_classify_layout);
		setupViews();
	}
}
