/*
 * Lists a goods item's periods page by page and returns the selected period to the caller.
 * loadData reads the ids, the selected period and the total period count from the intent, and
 * starts from the list held in GoodsCache. initAdapter adds a loading footer while fewer periods
 * are loaded than the first period's code period. When scrolling stops at the last row,
 * onScrollStateChanged starts a PeriodGridLoadTask, or drops the footer once none remain.
 * returnSelectedPeriod writes the list back to GoodsCache and returns EXTRA_SELECTED_PERIOD with
 * RESULT_OK.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.GoodsPeriod;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.GoodsCache;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;

public class PeriodGridActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener {

    private static final String TAG = "PeriodGridActivity";

    public static final String EXTRA_PERIOD_COUNT = "extra_period_count";

    /**
     * The number of rows per page, which getVisibleCount adds to the loaded count.
     */
    public static final int PAGE_SIZE = 60;

    private TitleBar titleBar;

    private ListView listView;

    ArrayList<GoodsPeriod> periods;

    /**
     * onScrollStateChanged starts a new task only while this field is null.
     */
    PeriodGridLoadTask loadMoreTask;

    PeriodGridAdapter adapter;

    int codeId;

    int goodsId;

    private int periodCount;

    /**
     * Holds -1 when the intent carries no EXTRA_SELECTED_PERIOD.
     */
    int selectedPeriod;

    private View footerView;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initViews() {
        super.initViews();
        titleBar = (TitleBar) findViewById(R.id.title);
        listView = (ListView) findViewById(R.id.lv_period);
        footerView = new LoadingStatusView(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        Intent intent = getIntent();
        selectedPeriod = intent.getIntExtra(
                "EXTRA_SELECTED_PERIOD", -1);
        codeId = intent.getIntExtra("codeID", 0);
        goodsId = intent.getIntExtra("goodsID", 0);
        periodCount = intent.getIntExtra(EXTRA_PERIOD_COUNT, 0);
        // A null cache entry becomes an empty list, so later size() calls need no null check.
        periods = GoodsCache.getGoodsPeriodList();
        if (periods == null) {
            periods = new ArrayList<GoodsPeriod>();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * The result is the loaded count plus one page, capped at periodCount. With 60 loaded and a
     * total of 100, 120 is capped to 100. With a total of 500, the result is 120.
     */
    public int getVisibleCount() {
        return (periods.size() + PAGE_SIZE) >= periodCount ? periodCount
                : (periods.size() + PAGE_SIZE);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        listView.setOnScrollListener(this);
    }

    @Override
    public void initAdapter() {
        super.initAdapter();
        if (selectedPeriod >= 0) {
            titleBar.setRightText(0, "");
        } else {
            titleBar.setRightText(0, "");
        }
        titleBar.setLeftIcon(258, this);
        // For example, with 130 as the first period's code period and 60 periods loaded, the
        // footer is added. The footer count check stops a second call from adding it twice. Adding
        // the footer before setAdapter makes the list wrap the adapter in a HeaderViewListAdapter.
        if (periods.size() > 0
                && periods.size() < periods.get(0).getCodePeriod()
                && listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
        adapter = new PeriodGridAdapter(this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.period_grid_layout);
    }

    @Override
    protected void onPause() {
        com.c.a.g.b(TAG);
        super.onPause();
    }

    @Override
    protected void onResume() {
        com.c.a.g.a(TAG);
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This fires only when scrolling settles with the last position, footer included, on
        // screen.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && view.getLastVisiblePosition() == (view.getCount() - 1)) {
            // The remaining count is the first period's code period minus the loaded count, for
            // example 130 - 60 = 70, so a load starts. When the list is empty or nothing remains,
            // the footer is removed instead.
            if (periods.size() > 0 && periods.get(0).getCodePeriod() - periods.size() > 0) {
                if (loadMoreTask == null) {
                    loadMoreTask = new PeriodGridLoadTask(this);
                    loadMoreTask.execute();
                }
            } else {
                removeFooter();
            }
        }
    }

    /**
     * Removal is attempted only when a footer exists and the adapter is wrapped in a
     * HeaderViewListAdapter, which happens when the footer was added before setAdapter.
     */
    final void removeFooter() {
        if (listView.getFooterViewsCount() > 0) {
            if (listView.getAdapter() instanceof HeaderViewListAdapter) {
                listView.removeFooterView(footerView);
            }
        }
    }

    /**
     * The loaded list goes back to GoodsCache, so the next time the activity opens it starts from
     * these periods.
     */
    final void returnSelectedPeriod() {
        GoodsCache.setGoodsPeriodList(periods);
        Intent data = new Intent();
        data.putExtra("EXTRA_SELECTED_PERIOD", selectedPeriod);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
