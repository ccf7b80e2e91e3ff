/*
 * Shows the purchase records of a goods item in a list. Records are loaded by GoodsBuyRecordTask,
 * which gets the launching intent's extras plus a sortType value. onCreate sets up the views and
 * then calls loadRecords. The task reports to PurchaseRecordCallback, which is given this
 * activity, and showState switches between the list, empty and retry displays. Title taps go to
 * PurchaseRecordTabListener. The empty view's container retries loadRecords, and the load-more
 * button starts a PurchaseRecordLoadTask.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.os.Bundle;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.BuyRecordAdapter;
import com.alnoto.cloudshopping.object.GoodsBuyRecord;
import com.alnoto.cloudshopping.task.GoodsBuyRecordTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class PurchaseRecordActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = "PurchaseRecordActivity";

    EmptyView emptyView;
    TitleBar titleBar;
    ListView listView;
    View footerView;
    BuyRecordAdapter adapter;

    public List<GoodsBuyRecord> records;

    /**
     * A value of 0 shows the tab_nearest icon and any other value shows tab_newest. The value is
     * sent to the task as a string.
     */
    public int sortType = 0;

    public int totalCount = 0;

    public int pageIndex = 1;

    private void setupViews() {
        emptyView = (EmptyView) findViewById(R.id.empty_layout);
        emptyView.setContainerClickListener(this);
        titleBar = (TitleBar) findViewById(R.id.title);
        titleBar.setRightText(0, "所有参与记录");
        titleBar.setLeftIcon(258, new PurchaseRecordCloseListener(this));
        titleBar.setTitleText(0, "", new PurchaseRecordTabListener(this));
        listView = (ListView) findViewById(R.id.listView);
        footerView = new LoadingStatusView(this);
        listView.setCacheColorHint(0);
        listView.setSelector(R.drawable.list_bg_selector);
        listView.setOnScrollListener(scrollListener);
        // Both views stay hidden until showState picks one of them.
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
    }

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this listener
     * already exists when setupViews attaches it.
     */
    private com.nostra13.universalimageloader.core.listener.PauseOnScrollListener scrollListener = new PurchaseRecordScrollListener(
            this, com.nostra13.universalimageloader.core.ImageLoader.getInstance(),
            ImageLoaderHelper.imageCacheEnabled,
            ImageLoaderHelper.loadImagesEnabled);


    // state 1: records loaded, 0: nothing to show, 4: loading failed
    void showState(int state) {
        // The footer is added before setAdapter so the list wraps the adapter in a
        // HeaderViewListAdapter, which the removal check below depends on.
        if (listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView);
        }
        if (state == 1) {
            if (records == null) {
                records = new ArrayList<GoodsBuyRecord>();
            }
            // A new adapter is built on every call, so the list is rebuilt from records each time.
            adapter = new BuyRecordAdapter(this, records);
            listView.setAdapter(adapter);
            // With totalCount 25 and 25 records loaded, the difference is 0 and the footer is
            // removed. With 10 of 25 loaded, the footer stays for loading more.
            if (listView.getAdapter() instanceof HeaderViewListAdapter
                    && totalCount - records.size() <= 0) {
                listView.removeFooterView(footerView);
            }
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (state == 0) {
            listView.setVisibility(View.GONE);
            // Any state other than 1, 0 or 4 changes no views, but it still reaches hideLoading.
            emptyView.showEmptyState();
        } else if (state == 4) {
            listView.setVisibility(View.GONE);
            emptyView.showRetryState();
        }
        // hideLoading runs for every state.
        hideLoading();
    }

    final void loadRecords() {
        if (sortType == 0) {
            titleBar.setTitleIcon(R.drawable.tab_nearest);
        } else {
            titleBar.setTitleIcon(R.drawable.tab_newest);
        }
        showToast(getResources().getString(R.string.loading_indicator));
        Bundle extras = getIntent().getExtras();
        // sortType is written into the bundle returned by getExtras before the task is built, so
        // the task receives the original extras plus the sort order.
        extras.putString("sortType", String.valueOf(sortType));
        GoodsBuyRecordTask task = new GoodsBuyRecordTask(extras,
                new PurchaseRecordCallback(this));
        task.execute();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.buy_record_layout);
        GlobalApplication.putActivity(TAG, this);
        setupViews();
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The registration is removed after super.onDestroy, using the same tag it was registered
        // under.
        GlobalApplication.removeActivity(TAG);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_container:
                loadRecords();
                break;
            case R.id.load_more_button:
                new PurchaseRecordLoadTask(this).execute();
                break;
        }
    }

}
