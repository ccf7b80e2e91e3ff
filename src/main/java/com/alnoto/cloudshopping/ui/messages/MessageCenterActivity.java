/*
 * Lists the user's message-center entries of four kinds (system, friend request, claimed goods,
 * chat) and routes each to its own screen. loadData5 starts a UserMessageTask whose
 * MessageDataCallback fills notifies, and registers a MessageBroadcastReceiver for new-message
 * broadcasts. Taps open sub-screens with startActivityForResult, and onActivityResult edits or
 * removes the matching entry in the list the MessageNotifyAdapter shares, then refreshes it.
 * MessageScrollListener calls loadMore, which pages through PrivateMessageTask3 using loadedCount.
 * On finish the summed unread counts go to GlobalApplication.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.object.MessageNotify;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.task.PrivateMessageCallback3;
import com.alnoto.cloudshopping.task.PrivateMessageTask3;
import com.alnoto.cloudshopping.task.UserMessageCallback;
import com.alnoto.cloudshopping.task.UserMessageTask;
import com.alnoto.cloudshopping.ui.account.MyObtainedGoodsActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.myfriends.ChatActivity;
import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.CompatListView;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心
 */
@SuppressLint("InflateParams")
public class MessageCenterActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = "MessageCenterActivity";

	//===========================================================
	// Constants
	//===========================================================

	private static final int REQUEST_SYSTEM = 0;

	/**
	 * These request codes are passed to startActivityForResult in onItemClick; REQUEST_FRIENDS,
	 * REQUEST_CHAT and REQUEST_ORDERS each have a branch in onActivityResult.
	 */
	private static final int REQUEST_FRIENDS = 1;

	private static final int REQUEST_CHAT = 2;

	private static final int REQUEST_ORDERS = 3;

	/**系统消息*/
	private static final int TYPE_SYSTEM = 0;

	/**好友请求消息*/
	private static final int TYPE_FRIEND = 1;

	/**商品领取消息*/
	private static final int TYPE_ORDER = 2;

	/**聊天消息*/
	private static final int TYPE_CHAT = 3;

	//===========================================================
	// Fields
	//===========================================================
	int pendingRequestCount;

	/**
	 * Set to the chatted user's id when a chat entry is opened.
	 */
	int chatUserId;

	private TitleBar titleBar;

	/**
	 * Package-private so the callbacks, receiver and listeners in this package can reach the list,
	 * views and data directly.
	 */
	CompatListView listView;
	EmptyView emptyView;

	MessageNotifyAdapter adapter;

	/**
	 * loadData5 starts a load only while this is null and otherwise just shows loading.
	 */
	UserMessageTask centerLoadTask;

	/**
	 * Kept from the last load and passed whole to the system and friend screens as extras "0" and
	 * "1".
	 */
	SystemMsgBean systemMsgBean;
	FriendsBean friendsBean;
	List<MessageNotify> notifies;

	/**
	 * Registered once by loadData5 and unregistered in onDestroy.
	 */
	private MessageBroadcastReceiver messageReceiver;
	View footerView;

	/**
	 * totalCount against loadedCount decides whether the footer shows; loadedCount also sets the
	 * next page's bounds.
	 */
	int totalCount;
	int loadedCount;
	/**
	 * Entries that MessageBroadcastReceiver moved to the top or added since the list was shown.
	 */
	int notifyUpdateCount;
	/**
	 * Non-null while a page request runs; loadMore starts one only when this is null.
	 */
	PrivateMessageTask3 moreLoadTask;

	//===========================================================
	// Methods for/from SuperClass/Interfaces
	//===========================================================

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(2131296888);
		listView = (CompatListView) findViewById(R.id.lv_lv);
		emptyView = (EmptyView) findViewById(2131296889);

		footerView = new LoadingStatusView(this);

		super.initViews();
	}

	@Override
	public void loadData() {
		// notifies must exist before initAdapter gives it to MessageNotifyAdapter, and a reload
		// keeps the existing list.
		if (notifies == null) {
			notifies = new ArrayList<MessageNotify>();
		}
		// Set true while this screen is in use and false again in finish.
		GlobalApplication.getInstance().setFlagN(true);
		super.loadData();
	}

	@Override
	public void finish() {
		// Adds only positive unread counts: entries with 3, 0 and 2 unread give 5, which is stored
		// as the page index.
		int readPosition = 0;
		for(int i = 0; i < notifies.size(); i++) {
			if(notifies.get(i).getUnRead() > 0)
				readPosition += notifies.get(i).getUnRead();
		}
		GlobalApplication.getInstance().setFlagN(false);
		GlobalApplication.getInstance().setPageIndex(readPosition);
		super.finish();
	}

	@Override
	public void initListeners() {
		listView.setOnItemClickListener(this);
		emptyView.setOnClickListener(this);
		listView.setOnScrollListener(scrollListener);	// 上拉更多
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		titleBar.setRightText(0, getString(R.string.user_msg_center));
		titleBar.setLeftIcon(258, this);
		titleBar.setTitleText(0, getString(R.string.my_msg_title), this);
		titleBar.setArrowVisible(false);
		// The adapter shares notifies, so later edits only need notifyDataSetChanged.
		adapter = new MessageNotifyAdapter(this, notifies);
		listView.setAdapter(adapter);

		// Starts the load and registers the receiver once views and adapter are ready.
		loadData5();
	}

	/**
	 * 子界面返回类型
	 * @see {@link #REQUEST_ORDERS}
	 * @see {@link #REQUEST_CHAT}
	 * @see {@link #REQUEST_FRIENDS}
	 * @see {@link #REQUEST_SYSTEM}
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			if (requestCode == REQUEST_FRIENDS && resultCode == RESULT_OK) {
		        // -1 marks a missing extra, which leaves the list untouched.
		        int requestCount = data.getIntExtra("friendRequestCount", -1);
		        if (requestCount >= 0) {
		        	for (int i = 0; i < notifies.size(); i++) {
		        		if (notifies.get(i).getType() == TYPE_FRIEND) {
		        			// A positive count updates the first friend entry's unread number;
		        			// zero means no requests remain, so the entry is removed.
		        			if (requestCount > 0) {
		        				if(notifies.get(i).getUnRead() != requestCount) {
		        					notifies.get(i).setUnRead(requestCount);
		        				}
		        			} else {
		        				// The loop breaks right after removal, so the shifted indices are
		        				// never read.
		        				notifies.remove(i);
		        			}
		        			break;
		        		}
		        	}
					adapter.notifyDataSetChanged();
		        }
			}
			if (requestCode == REQUEST_CHAT && resultCode == RESULT_OK) {
				// Needs both the chat partner's id and the last message; the matching chat entry
				// gets zero unread plus that message's time and text.
				int chatId = data.getIntExtra("inceptID", -1);
		        PrivateMessage lastMsg = data.getParcelableExtra("lastMsg");
		        if (lastMsg != null && chatId > 0) {
		        	for (int i = 0; i < notifies.size(); i++) {
		        		if (notifies.get(i).getType() == TYPE_CHAT && notifies.get(i).getUserID() == chatId) {
		        			notifies.get(i).setUnRead(0);
		        			notifies.get(i).setLastTime(lastMsg.getSendTime());
		        			notifies.get(i).setLastMsg(lastMsg.getMsgContents());
		        			break;
		        		}
		        	}
					adapter.notifyDataSetChanged();
		        }
			}

			// Returning from the goods screen removes the first claimed-goods entry, whatever
			// extras came back.
			if (requestCode == REQUEST_ORDERS && resultCode == RESULT_OK) {
				for (int i = 0; i < notifies.size(); i++) {
					if (notifies.get(i).getType() == TYPE_ORDER) {
						notifies.remove(i);
						break;
					}
				}
				adapter.notifyDataSetChanged();
			}

			// Removing the last entry switches to the retry view.
			if(notifies != null && notifies.size() == 0) {
				showState(4);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131297434:
		case R.id.left:
			finish();
			break;

		case R.id.tv_clear:
			// Clearing asks for confirmation first; the dialog's buttons dismiss it or clear the
			// messages through their listeners.
			if(notifies == null || (notifies!=null && notifies.size() == 0)) {
				AppUtils.showLongToast(this, getString(R.string.msg_have_not_message));
			} else {
				final GlobalDialog dialog = new GlobalDialog(this);
				dialog.show();
				dialog.setMessageTextSize(15);
				dialog.setMessageText(getString(R.string.msg_is_clear_all_notify));
				dialog.setNegativeButton(getString(R.string.dialog_btn_cancel), new DismissDialogListener(this, dialog));
				dialog.setPositiveButton(getString(R.string.top_clear), new ClearMessagesClickListener(this, dialog));
			}
			break;

		case 2131296803:
			// Reruns loadData5, which only shows loading if a task is already running.
			loadData5();
			break;

		default:
			break;
		}
	}

	//===========================================================
	// Other Methods
	//===========================================================

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_list5);
		GlobalApplication.putActivity(TAG, this);
		// 允许主线程网络请求
		if (Build.VERSION.SDK_INT > 9) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
	}

	/**
	 * <p>Title: loadData5</p>
	 * <p>Description:获取服务器数据 </p>
	 */
	private void loadData5() {
		if (centerLoadTask == null) {
			centerLoadTask = new UserMessageTask(this, loadListener);
			centerLoadTask.execute(new Void[0]);
		} else {
			showLoading();
		}

		// The null check keeps repeated loads from registering the receiver twice.
		if (messageReceiver == null) {
			messageReceiver = new MessageBroadcastReceiver(this);
		    IntentFilter filter = new IntentFilter();
		    filter.addAction("com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_CENTER_MESSAGE");
		    registerReceiver(messageReceiver, filter);
		}
	}

	/**
	 * <p>Title: showState</p>
	 * <p>Description: 显示不同的页面</p>
	 * @param itemId
	 */
	void showState(int itemId) {
		switch (itemId) {
		case 0:
			emptyView.showEmptyState();
			listView.setVisibility(View.GONE);//将 listView 隐藏
			titleBar.setTitleText(8, getString(R.string.my_msg_title), this);
			titleBar.setArrowVisible(false);
			AppUtils.showTextToastOnMainThread(this, getString(R.string.content_empty));
			break;

		case 1:
			adapter.notifyDataSetChanged();
			AppLog.logWarning(TAG, totalCount + " , " + loadedCount);
			// The footer needs more than 9 entries, a server total beyond what is loaded and no
			// footer yet; for example 12 entries with total 30 and loaded 12 adds it.
			if (notifies.size() > 9 && totalCount > loadedCount && listView.getFooterViewsCount() == 0) {
				listView.addFooterView(footerView);
			}
			emptyView.setVisibility(View.GONE);//隐藏 EMPTY RETRY
			listView.setVisibility(View.VISIBLE);//显示  listView
			titleBar.setTitleText(0, getString(R.string.my_msg_title), this);
			titleBar.setArrowVisible(false);
			break;

		case 4:
			emptyView.showRetryState();
			listView.setVisibility(View.GONE);//将listView 隐藏
			titleBar.setTitleText(8, getString(R.string.my_msg_title), this);
			titleBar.setArrowVisible(false);
			break;

		default:
			break;
		}
	}

	private UserMessageCallback loadListener = new MessageDataCallback(this);

	private PrivateMessageCallback3 moreListener = new PrivateMessageCallback(this);

	private PauseOnScrollListener scrollListener = new MessageScrollListener(this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);

	final void loadMore() {
		PrivateMessageTask3 oldTask = moreLoadTask;
		if (oldTask == null) {
			// Pages by loadedCount rather than list size: with 20 loaded it asks for 21 through
			// 30.
			moreLoadTask = new PrivateMessageTask3(this, loadedCount + 1, loadedCount + 10, moreListener);
			moreLoadTask.execute(new Void[0]);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions at or past the list size, such as the footer row, are ignored.
		if(notifies != null && notifies.size() > 0 && position < notifies.size()) {
			MessageNotify notify = notifies.get(position);

			switch (notify.getType()) {
			case TYPE_SYSTEM:
				Intent systemIntent = new Intent();
				systemIntent.setClass(this, SystemMessagesActivity.class);
				// SystemMessagesActivity reads this bean back under the same key "0".
				systemIntent.putExtra("0", systemMsgBean);
				startActivityForResult(systemIntent, REQUEST_SYSTEM);
				break;

			case TYPE_FRIEND:
				Intent title = new Intent();
				title.setClass(this, FriendRequestsActivity.class);
				title.putExtra("1", friendsBean);
				startActivityForResult(title, REQUEST_FRIENDS);
				break;

			case TYPE_CHAT:
				// Saved before launching so the field holds the partner of the open chat.
				chatUserId = notify.getUserID();
				Intent inchat = new Intent(this, ChatActivity.class);
				inchat.putExtra("inceptID", notify.getUserID());// 用户id
				inchat.putExtra("inceptWeb", notify.getUserWeb());// 网站
				inchat.putExtra("inceptName", notify.getTitle());// 用户名称
				startActivityForResult(inchat, REQUEST_CHAT);
				break;

			case TYPE_ORDER:
				// Claimed goods need a stored verify code; without one the login screen opens and
				// this screen closes.
				if(GlobalApplication.hasVerifyCode()) {
					startActivityForResult(new Intent(this, MyObtainedGoodsActivity.class), REQUEST_ORDERS);
				} else {
					startActivity(new Intent(this, LoginActivity.class));
					finish();
					overridePendingTransition(2130968589, 2130968595);
				}
				break;

			default:
				break;
			}
		}

	}


	@Override
	protected void onDestroy()
	{
		GlobalApplication.removeActivity(TAG);
		//清除广播接收器
		try {
			if (messageReceiver != null) {
				unregisterReceiver(messageReceiver);
			}
		} catch (Exception e) {
		    // probably receiver was not registered
		}
		super.onDestroy();
	}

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
