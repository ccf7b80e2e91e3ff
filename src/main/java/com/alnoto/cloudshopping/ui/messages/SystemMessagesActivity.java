/*
 * Shows the system messages handed over by the message center and pages in more as the user
 * scrolls. loadData takes the first page's rows and total from the SystemMsgBean extra, and
 * initAdapter then picks the list or the retry state through loadData6. showState builds a
 * SystemMessageAdapter over the shared messages list and adds a loading footer while rows remain.
 * loadMore starts a SystemMsgLoadTask reporting to SystemMessagesCallback, and a new page is
 * requested only while loadTask is null.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.object.SystemMsg;
import com.alnoto.cloudshopping.task.SystemMsgCallback;
import com.alnoto.cloudshopping.task.SystemMsgLoadTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

/**
 * 系统消息列表
 * @see {@link MessageCenterActivity#startActivityForResult(android.content.Intent, int)}
 */
public class SystemMessagesActivity extends BaseActivity implements
		View.OnClickListener {

	private static final String TAG = "SystemMessagesActivity";

	//===========================================================
	// Constants
	//===========================================================

	private static final int TYPE_NOTICE = 0;

	private static final int TYPE_REMINDER = 1;

	private static final int TYPE_ALERT = 2;

	//===========================================================
	// Fields
	//===========================================================

	private TitleBar titleBar;

	/**
	 * Package-private so the callback and scroll listener can update the list, adapter, rows,
	 * footer and task directly.
	 */
	ListView listView;
	private EmptyView emptyView;

	SystemMessageAdapter adapter;
	List<SystemMsg> messages;
	/**
	 * Loading indicator attached as a footer by showState(1) only while fewer than totalCount
	 * messages are loaded.
	 */
	View footerView;
	/**
	 * Total reported by the bean; stays 0 when no bean arrives.
	 */
	private int totalCount;
	SystemMsgLoadTask loadTask;
	private SystemMsgCallback loadListener = new SystemMessagesCallback(this);
	private PauseOnScrollListener scrollListener = new SystemMessagesScrollListener(this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);

	/**
	 * <p>Title: showState</p>
	 * <p>Description:显示页面 </p>
	 * @param itemId
	 */
	private void showState(int itemId) {
		// State 0 shows the empty view with a toast, 1 the list, 4 the retry view; other values
		// change nothing.
		switch (itemId) {
		case 0:
			emptyView.showEmptyState();
			listView.setVisibility(View.GONE);//将 listView 隐藏
			AppUtils.showTextToastOnMainThread(this, getString(R.string.content_empty));
			break;

		case 1:
			// A fresh adapter each call, over the shared messages list.
			adapter = new SystemMessageAdapter(this, messages);
			// The footer goes on only when not all messages are loaded and none is attached; 10 of
			// 40 adds it, 40 of 40 does not.
			if (messages.size() != totalCount && listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
			// Set after the footer so the list wraps the adapter to include it.
			listView.setAdapter(adapter);
			emptyView.setVisibility(View.GONE);//隐藏 EMPTY RETRY
			listView.setVisibility(View.VISIBLE);//显示  listView
			break;

		case 4:
			emptyView.showRetryState();
			listView.setVisibility(View.GONE);//将listView 隐藏
			break;

		default:
			break;
		}
	}

	private void loadData6() {
		// Null or empty messages shows retry instead of the list.
		if(messages != null && messages.size() > 0) {
    		showState(1);
		} else {
			showState(4);
		}
	}

	//===========================================================
	// Methods for/from SuperClass/Interfaces
	//===========================================================

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(2131296981);
		listView = (ListView) findViewById(2131296982);
		emptyView = (EmptyView) findViewById(2131296983);

		footerView = new LoadingStatusView(this);

		titleBar.setRightText(0, getString(2131362509));
		titleBar.setLeftIcon(258, this);

		super.initViews();
	}

	@Override
	public void loadData() {
		// Key "0" matches the extra MessageCenterActivity puts the system bean under.
		SystemMsgBean bean = getIntent().getParcelableExtra("0");
		// Without a bean or rows, messages stays null and totalCount 0, so loadData6 later shows
		// the retry view.
		if (bean != null && bean.getRows() != null) {
			totalCount = bean.getCount();
			messages = bean.getRows();
		}
		super.loadData();
	}

	@Override
	public void initListeners() {
		listView.setOnScrollListener(scrollListener);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		// Runs after loadData has filled messages, choosing the list or retry view.
		loadData6();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131297434:
		case R.id.left:
			// Closes the screen; unlike the friend screen, no result is set.
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list);
	}


	final void loadMore() {

		SystemMsgLoadTask oldTask = loadTask;
		if (oldTask == null) {
			// Bounds follow the current size: with 10 messages loaded it asks for 11 through 20,
			// so messages must not be null here.
			loadTask = new SystemMsgLoadTask(this, messages.size() + 1, messages.size() + 10, loadListener);
			loadTask.execute(new Void[0]);
		}
	}

	//===========================================================
	// Other Methods
	//===========================================================

	@Override
	protected void onPause()
	{
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		com.c.a.g.a(TAG);
		super.onResume();
	}

}
