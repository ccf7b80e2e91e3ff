package com.alnoto.cloudshopping.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.bean.RaffledGoodsBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.feedback.ErrorRecord;
import com.alnoto.cloudshopping.object.RaffleGoods;
import com.alnoto.cloudshopping.task.NotifyCountCallback;
import com.alnoto.cloudshopping.task.NotifyCountTask;
import com.alnoto.cloudshopping.task.PrivateMessageCallback2;
import com.alnoto.cloudshopping.task.PrivateMessageTask2;
import com.alnoto.cloudshopping.task.UserMessageCallback;
import com.alnoto.cloudshopping.task.UserMessageTask;
import com.alnoto.cloudshopping.ui.goods.GoodsDetailActivity;
import com.alnoto.cloudshopping.ui.home.HomeActivity;
import com.alnoto.cloudshopping.ui.newest.NewestActivity;
import com.alnoto.cloudshopping.view.IntPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

@SuppressLint("UseSparseArrays")
public class RaffleService extends Service {
	static RaffleGoodsFetchTask raffleGoodsTask;
	static NotifyCountTask unreadCountTask;
	static UserMessageTask messageCenterTask;
	static PrivateMessageTask2 privateMessageTask;
	static String timeParam;
	public static final String ACTION_RAFFLED_RESULT = "com.alnoto.cloudshopping.service.RaffleService.ACTION_RAFFLED_RESULT";
	public static final String RAFFLED_RESULT_KEY = "raffled_result";
	public static RaffledGoodsBean lastRaffledGoods;

	public static HomeActivity homeActivity;
	public static NewestActivity newestActivity;
	public static GoodsDetailActivity goodsDetailActivity;

	private static final long RAFFLE_DELAY_MS = 5000;
	private static final long NOTIFY_POLL_MS = 6500;
	private static final long CHAT_POLL_MS = 6500;
	private static final long INITIAL_DELAY_MS = 250;
	private static final long TICK_MS = 10;

	ConsumeBean consumeBean;
	MyObtainedGoodsBean obtainedGoods;
	FriendsBean friends;
	PrivateMessageBean privateMessage;
	SystemMsgBean systemMsg;

	boolean firstNotify = true;

	static long raffleElapsed = 0;

	static long notifyElapsed = 0;

	static long chatElapsed = 0;

	// The tick timer's thread iterates it while the main thread adds and removes entries: each
	// iteration holds the map's lock.
	public static Map<Integer, RaffleGoods> pendingRaffleGoods = Collections
			.synchronizedMap(new LinkedHashMap<Integer, RaffleGoods>());

	public static Map<Integer, RaffledGoodsBean> raffledGoodsResults = new HashMap<Integer, RaffledGoodsBean>();

	public static List<Handler> messageHandlers = new ArrayList<Handler>();
	static int quantity = Integer.MAX_VALUE;

	public static List<ErrorRecord> errorRecords = new ArrayList<ErrorRecord>();

	public static Map<Handler, List<IntPair>> observersByHandler = new HashMap<Handler, List<IntPair>>();

	public Handler handler = new Handler(new MessageDispatcher(this));

	NotifyCountCallback unreadCountCallback = new UnreadCountHandler(this);

	UserMessageCallback messageCenterCallback = new MessageCenterBroadcaster(this);

	PrivateMessageCallback2 privateMessageCallback = new PrivateMessageBroadcaster(this);

	private Timer timer;

	private RaffleTickTask tickTask;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		timeParam = "";
		if (timer == null) {
			timer = new Timer();
			tickTask = new RaffleTickTask(this);
			timer.schedule(tickTask, INITIAL_DELAY_MS, TICK_MS);
		}
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (tickTask != null) {
			tickTask.cancel();
			tickTask = null;
		}
		observersByHandler.clear();
		pendingRaffleGoods.clear();
	}

}
