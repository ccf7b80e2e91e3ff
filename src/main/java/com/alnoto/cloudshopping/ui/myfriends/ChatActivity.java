/*
 * Shows a private conversation with one friend whose id, web key and name arrive as intent extras.
 * loadData reads and checks those extras, marks a pending task on the application object and
 * starts a history query. initAdapter then sets up the title bar and calls startSync, which starts
 * a latest-messages task and registers a receiver for new private-message broadcasts. Results come
 * back through callback objects built with this activity, and the shared fields they can reach
 * (messages, the list views, canSend, sendingCount) are left package-visible. finish hands the
 * latest settled message back to the caller, unless sends are still counted as outstanding; in
 * that case it asks the user first.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.task.CheckMessageCallback;
import com.alnoto.cloudshopping.task.CheckPrivateMessageTask;
import com.alnoto.cloudshopping.task.FriendApplyTask;
import com.alnoto.cloudshopping.task.PrivateMessageCallback;
import com.alnoto.cloudshopping.task.PrivateMessageTask;
import com.alnoto.cloudshopping.task.SendMessageCallback;
import com.alnoto.cloudshopping.task.SendPrivateMessageTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天窗口
 */
@SuppressLint("InflateParams")
public class ChatActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "ChatActivity";

	/**
	 * Extra keys used by MyFriendsActivity and SearchMyFriendsActivity to pass the chosen friend;
	 * EXTRA_INCEPT_ID is also reused as a key on the result intent built in finish.
	 */
	public static final String EXTRA_INCEPT_ID = "inceptID";
	public static final String EXTRA_INCEPT_WEB = "inceptWeb";
	public static final String EXTRA_INCEPT_NAME = "inceptName";

	/**
	 * Message type codes for refreshMessages; only MSG_REFRESH is acted on there, and the other
	 * values fall through the switch with no effect.
	 */
	private static final int MSG_REFRESH = 1;
	private static final int MSG_RETRY = 2;
	private static final int MSG_CLOSE = 3;
	
	/**
	 * 标题栏
	 */
	private TitleBar titleBar;
	
	/**
	 * 聊天内容区
	 */
	PullToRefreshListView refreshList;
	
	/**
	 * 聊天内容列表
	 */
	ListView messageListView;	
	
	/**
	 * 聊天内容 Adapter
	 */
	ChatMessageAdapter messageAdapter;
	
	/**
	 * 提示栏
	 */
	RelativeLayout bannerLayout;
	
	/**
	 * 提示栏操作按钮
	 */
	private Button loadMoreButton;
	
	/**
	 * 隐藏提示栏按钮
	 */
	private ImageView closeBannerView;
	
	/**
	 * 输入框
	 */
	EditText messageInput;
	
	/**
	 * 发送按钮
	 */
	private Button sendButton;
	
	/**
	 * 消息数据集合
	 */
	List<PrivateMessage> messages;
	
	/**
	 * 历史消息查询任务
	 */
	CheckPrivateMessageTask historyTask;
	
	/**
	 * 刷新最新消息任务
	 */
	private PrivateMessageTask refreshTask;
	
	/**
	 * 聊天人 ID
	 */
	int friendId;
	
	/**
	 * 聊天人 Web
	 */
	private String friendWeb;
	
	/**
	 * 聊天人昵称
	 */
	private String friendName;
	
	/**
	 * 可否发送
	 */
	boolean canSend = true;
	
	int pendingCount;

	/**
	 * 消息轮询任务
	 */
	PrivateMessageTask pollTask;
	
	/**
	 * 是否在前台
	 */
	boolean isResumed = true;
	
	/**
	 * 实时消息接收器
	 */
	private MessageReceiver newMessageReceiver;
	
	/**
	 * 发送中的消息数
	 */
	int sendingCount = 0;

	/**
	 * 历史消息回调
	 */
	private CheckMessageCallback historyCallback = new ChatCallback(this);
	
	/**
	 * 拉取最新消息回调
	 */
	private PrivateMessageCallback refreshCallback = new ChatLatestMessagesListener(this);
	
    /**
     * 实时消息拉取回调
     */
    PrivateMessageCallback sendCallback = new ChatHistoryListener(this);
	
	/**
	 * 发送消息回调
	 */
	SendMessageCallback sendResultCallback = new ChatSendListener(this);
	
	/**
	 * 消息输入框内容
	 */
	String draftText = "";

	/**
	 * Rebuilds the adapter over the whole messages list instead of notifying the old one, then
	 * scrolls toward the end so the newest messages show; any type other than MSG_REFRESH does
	 * nothing.
	 */
	void refreshMessages(int messageType) {
		switch(messageType) {
			case MSG_REFRESH:
				messageAdapter = new ChatMessageAdapter(this, messages);
				messageListView.setAdapter(messageAdapter);
				messageListView.setSelection(messageListView.getBottom());	
				break;
		}
	}
	
	/**
	 * 启动聊天信息同步任务
	 */
	private void startSync() {
		// The receiver is created here rather than in onCreate, so onDestroy only unregisters it
		// when startSync has run.
		refreshTask = new PrivateMessageTask(ChatActivity.this, friendId, refreshCallback);
		refreshTask.execute();
		newMessageReceiver = new MessageReceiver(ChatActivity.this);
		// This action string must match the broadcast sent by the message-center task exactly; if
		// the two differ, live messages silently stop arriving on this screen.
		IntentFilter messageFilter=new IntentFilter("com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_PRI_MESSAGE");
		registerReceiver(newMessageReceiver, messageFilter);
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar)findViewById(R.id.custom_title_bar);
		refreshList = (PullToRefreshListView)findViewById(R.id.message_list);
		refreshList.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh_refreshing_label));
		refreshList.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_to_refresh_pull_label));
		refreshList.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		// Pulling the list down is handled by ChatRefreshListener, which receives this activity.
		refreshList.setOnRefreshListener(new ChatRefreshListener(this));
		// The adapter is set on this inner ListView, not on the pull-to-refresh wrapper.
		messageListView = refreshList.getRefreshableView();
		bannerLayout = (RelativeLayout)findViewById(R.id.new_message_layout);
		loadMoreButton = (Button)findViewById(R.id.load_more_button);
		closeBannerView = (ImageView)findViewById(R.id.banner_close_button);
		messageInput = (EditText)findViewById(R.id.message_input);
		sendButton = (Button)findViewById(R.id.send_button);
		super.initViews();
	}

	@Override
	public void loadData() {
		Intent intent = getIntent();
		// A default of -1 marks a missing id, which the check below rejects because it requires an
		// id of 0 or more.
		friendId = intent.getIntExtra(ChatActivity.EXTRA_INCEPT_ID, -1);
		friendWeb = intent.getStringExtra(ChatActivity.EXTRA_INCEPT_WEB);
		friendName = intent.getStringExtra(ChatActivity.EXTRA_INCEPT_NAME);

		// All three extras must be present: a negative id, or a null or empty web key or name,
		// shows an error toast and closes the screen.
		if(friendId < 0 || friendWeb == null || friendWeb.equals("")
				|| friendName == null || friendName.equals("")) {
			AppUtils.showLongToast(ChatActivity.this, getString(R.string.error_common));
			finish();
		}
		messages = new ArrayList<PrivateMessage>();
		// Marks a pending task for this friend on the application object; onDestroy clears the
		// flag again.
		GlobalApplication.getInstance().setPendingTask(true, friendId);
		// The last argument is true when the application holds no personal info.
		historyTask = new CheckPrivateMessageTask(this, friendId, historyCallback, GlobalApplication.getPersonalInfo() == null);
		historyTask.execute();
		
		super.loadData();
	}
		

	@Override
	public void finish() {
		// A positive sendingCount means sends are still outstanding, so leaving is held back
		// behind a confirmation dialog instead of closing at once.
		if(sendingCount <= 0) {
			Intent result = new Intent();
			result.putExtra(ChatActivity.EXTRA_INCEPT_ID, friendId);
			
			// first message that is neither failed (3) nor pending (1)
			for(int i = 0; messages != null && i < messages.size(); i ++) {
				// Scans from index 0 and keeps the first settled message. For example, states [1,
				// 3, 2] return the third message; an empty list, or one holding only states 1 and
				// 3, adds no "lastMsg" extra.
				if(messages.get(i).getSendState() != 3 &&
						messages.get(i).getSendState() != 1) {
					result.putExtra("lastMsg",  messages.get(i));
					break;
				}
			}
			
			// On this path the result is always RESULT_OK and carries the friend id, even when no
			// message qualified.
			setResult(RESULT_OK, result);

			super.finish();
		} else {
			// The screen stays open; the dialog's buttons hand control to ChatCancelListener and
			// ChatExitListener, which both receive this activity and the dialog.
			final GlobalDialog dialog = new GlobalDialog(ChatActivity.this);
			dialog.show();
			dialog.setTitleText(getString(R.string.msg_recv_pending));
			dialog.setTitleTextSize(15);
			dialog.setPositiveButton(getString(R.string.ok), new ChatCancelListener(this, dialog));
			dialog.setNegativeButton(getString(R.string.cancel), new ChatExitListener(this, dialog));
		}
	}

	@Override
	public void initListeners() {
		loadMoreButton.setOnClickListener(this);
		closeBannerView.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		titleBar.setLeftIcon(258, this);
		titleBar.setRightText(0, getString(R.string.next));
		titleBar.setRightButton(View.VISIBLE, friendName, this);
		titleBar.setTitleButton(0, R.drawable.title_print, this);
		// Sync starts only after the views and listeners exist, because the refresh callback and
		// the receiver work on the list.
		startSync();
		super.initAdapter();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.load_more_button:
				// Despite its id, this button starts a FriendApplyTask for the current friend, and
				// its result goes to ChatActionListener.
				FriendApplyTask applyTask = new FriendApplyTask(this, friendId, new ChatActionListener(this));
				applyTask.execute();
				break;
			case R.id.banner_close_button:				// hide the banner
				bannerLayout.setVisibility(View.GONE);
				break;
			case R.id.send_button:						// send a new message
				// While canSend is false, a tap only shows a toast and no send task starts.
				if(!canSend) {
					AppUtils.showLongToast(ChatActivity.this, getString(R.string.msg_send_pending));
					break;
				}
				if(messageInput.getText().toString() == null || messageInput.getText().toString().equals("")) {
					AppUtils.showLongToast(ChatActivity.this, getString(R.string.message_is_null));
					break;
				}
				// The raw input text is sent as typed, and the outcome is reported to
				// sendResultCallback.
				SendPrivateMessageTask sendTask = new SendPrivateMessageTask(this,
						friendId,
						messageInput.getText().toString(),
						sendResultCallback);
				sendTask.execute();
				break;
			// The left and right ids belong to the title bar buttons, which were registered with
			// this activity as their click listener in initAdapter.
			case R.id.left:						// back
				finish();
				break;
			case R.id.right:						// goto friend info page
				Intent intent = new Intent(ChatActivity.this, PersonalPageActivity.class);
				// The friend's web key is passed under "userWeb", which is the key the personal
				// page reads.
				intent.putExtra("userWeb", friendWeb);
				startActivity(intent);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen with the application under TAG; onDestroy removes it under the
		// same key.
		GlobalApplication.putActivity(TAG, this);
		setContentView(R.layout.activity_chat);
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		
		// Any exception thrown while unregistering is swallowed, so the pending flag is still
		// cleared and super.onDestroy still runs.
		try {
			if(newMessageReceiver != null) {
				unregisterReceiver(newMessageReceiver);
			}
		} catch (Exception ex) {
			
		}
		
		GlobalApplication.getInstance().setPendingTaskFlag(false);
		
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		// isResumed stays false from onPause until the next onResume.
		isResumed = false;
		
		com.c.a.g.b(TAG);
		
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		com.c.a.g.a(TAG);
		
		isResumed = true;
		
		super.onResume();
	}
}
