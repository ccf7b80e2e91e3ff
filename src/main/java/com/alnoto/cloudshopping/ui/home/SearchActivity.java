/*
 * Runs the search screen. The title bar input supplies keywords, and onCreate places a
 * SearchContentFragment in the content layout. onKeywordSelected is the one path that starts a
 * search. It is reached from a tap on the title text, from a keyword in the intent, and through
 * KeywordListener. Each search hides the keyboard, copies the keyword into the input, shows a
 * cancelable dialog and runs SearchTask. goodsList, pageIndex, lastKeyword and searchTask are left
 * package-private for the search helper classes.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.ui.base.BaseFragmentActivity;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;

public class SearchActivity extends BaseFragmentActivity
		implements View.OnClickListener, KeywordListener {

	public final static String EXTRA_SEARCH = "search";

	private static final String TAG = "SearchActivity";

	public static final String EXTRA_KEYWORD = "EXTRA_KEYWORD";
	public static final String EXTRA_GOODS_LIST = "EXTRA_GOODS_LIST";
	public static final String EXTRA_ALL_GOODS_COUNT = "EXTRA_ALL_GOODS_COUNT";
	public static final int PAGE_SIZE = 20;

	ArrayList<Goods> goodsList;

	int pageIndex = 0;

	/**
	 * Keyword of the last search. onKeywordSelected skips a repeat of it, and onBackPressed resets
	 * it to an empty string so the same keyword can run again.
	 */
	String lastKeyword;

	SearchTask searchTask;

	private String initialKeyword;

	private TitleBar titleBar;
	private EditText searchInput;

	private void showLoadingDialog() {

		showCancelableDialog(getResources().getString(R.string.wait_please),
				false, true, new SearchCancelListener(this));
	}

	@Override
	public void onKeywordSelected(String keyword) {
		PageTracker.logEvent(this, "click_search_friend");
		// A blank or whitespace-only keyword is replaced with a fixed default, so there is always
		// a term to search. For example, "  " trims to "" and becomes the default, while " shoes "
		// becomes "shoes".
		keyword = keyword.trim();
		if (keyword.equals("")) {
			keyword = "iPhone";
		}
		// Runs only when the keyword differs from lastKeyword. The input gets the cleaned keyword
		// and the cursor moves to its end before the dialog and task start.
		if (keyword.equals(lastKeyword) == false && keyword.equals("") == false) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
			searchInput.setText(keyword);
			Selection.setSelection(searchInput.getText(), keyword.length());
			showLoadingDialog();
			searchTask = new SearchTask(this, keyword);
			searchTask.execute();
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBar) this.findViewById(R.id.titlebar);
		// The search field belongs to the title bar, and its divider is shown on this screen.
		titleBar.divider.setVisibility(View.VISIBLE);
		searchInput = titleBar.searchInput;
	}

	@Override
	public void loadData() {
		super.loadData();
		goodsList = new ArrayList<Goods>();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		titleBar.setLeftIcon(258, this);
		titleBar.setTitleText(0, "搜索", this);
		titleBar.setArrowVisible(false);
		searchInput.setHint(getResources().getString(R.string.find_good_tip));

	}

	@Override
	public void onBackPressed() {
		// Clearing lastKeyword and the input lets the next search rerun any keyword. The content
		// fragment added in onCreate is the first back stack entry. With only that one entry, back
		// therefore finishes the activity instead of popping to an empty container.
		lastKeyword = "";
		searchInput.setText("");
		FragmentManager fm = getSupportFragmentManager();
		if (fm != null && fm.getBackStackEntryCount() > 1) {
			fm.popBackStack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			// left acts as back, and title_text submits the current input as a keyword.
			onBackPressed();
			break;
		case R.id.title_text:
			onKeywordSelected(searchInput.getText().toString());
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Registered under toString(), which gives the class name and identity hash unless
		// overridden, so each instance gets its own key.
		GlobalApplication.putActivity(toString(), this);
		// Reads the same key that EXTRA_SEARCH holds.
		initialKeyword = this.getIntent().getStringExtra("search");

		FragmentManager fm = getSupportFragmentManager();
		Fragment fragment = SearchContentFragment.newInstance();
		// The fragment goes onto the back stack, and onBackPressed counts on that entry. The
		// transaction is handed to commitOrDefer instead of being committed here.
		commitOrDefer(fm.beginTransaction()
				.replace(R.id.layout_content, fragment,
						"FragmentSearchContent")
				.addToBackStack(null));

		// A non-empty keyword from the intent starts a search right away.
		if (initialKeyword != null && !initialKeyword.equals("")) {
			onKeywordSelected(initialKeyword);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Page timing for analytics ends in onPause and starts in onResume, both under TAG.
		PageTracker.pageEnd(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		PageTracker.pageStart(TAG);
		super.onResume();
	}

}
