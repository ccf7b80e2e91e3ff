/*
 * Lists the posts for a goods item, with a header line showing the post and comment totals. The
 * whole intent extras bundle goes to GoodsPostSingleTask, and GoodsShaidanLoadCallback carries the
 * result back into refreshView. More posts load through GoodsShaidanLoadTask when the list stops
 * scrolling at its last row, or on a tap on one view. A broadcast receiver registered in onCreate
 * raises the hit or reply counter of a single post in place; it is unregistered in finish.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.PostAdapter;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.task.GoodsPostSingleTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

@SuppressLint("InflateParams")
public class GoodsShaidanActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener{

	private static final String TAG = "GoodsShaidanActivity";
	
	private TitleBar titleBar;
	private TextView countText;
	private TextView commentCountText;
	private EmptyView emptyView;
	 
	ListView listView;
	private View headerView;
	View footerView;
	public List<PostSingle> postList;
	PostAdapter adapter;
	/**
	 * Compared with postList.size() both to drop the footer and to decide whether scrolling may
	 * load more.
	 */
	public int totalPostCount;
	public int totalCommentCount;
	/**
	 * Set just before a load-more task starts, so that repeated idle scroll events do not start a
	 * second one.
	 */
	boolean isLoadingMore;
	public int page = 1;

	/**
	 * The callback object holds this activity so that it can act on it when messages arrive.
	 */
	public Handler handler = new Handler(new GoodsShaidanHandlerCallback(this));
	
	/**
	 * Result 1 fills the header texts and the list, 0 shows the empty view, and 4 shows the "no
	 * posts" style.
	 */
	void refreshView(int result) {
		if (listView.getFooterViewsCount() == 0) {
			listView.addFooterView(footerView);
		}
		if (result == 1) {
			SpannableString spanString = new SpannableString("已有 "+totalPostCount+" 位幸运者晒单");
			ColorSpan span = new ColorSpan(getResources().getColor(2131165216));
			// The span runs from index 3 to length - 7, which covers only the number. Example:
			// with 12, the text has 3 + 2 + 7 = 12 characters, so the span is 3..5, which is "12".
			spanString.setSpan(span, 3, spanString.length()-7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
			countText.setText(spanString);
			// With a zero comment total this text is not set here.
			if(totalCommentCount > 0){
				SpannableString spanString2 = new SpannableString("，"+totalCommentCount+" 条评论！");
				ColorSpan span2 = new ColorSpan(getResources().getColor(2131165216));
				// The span runs from index 1 to length - 4. Example: with 8, the length is 7 and
				// the span is 1..3, covering "8" and the space after it.
				spanString2.setSpan(span2, 1, spanString2.length()-4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);  
				commentCountText.setText(spanString2);
			}

			adapter = new PostAdapter(this, postList);
			listView.setAdapter(adapter);
			// The footer comes off once every post counted in totalPostCount is loaded.
			if(listView.getAdapter() instanceof HeaderViewListAdapter && (totalPostCount - postList.size() <= 0)) {
				listView.removeFooterView(footerView);
			}
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);

		} else if (result == 0) {
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}else if (result == 4) {
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setEnabled(false);
			emptyView.setTitleVisibility(View.GONE);
			emptyView.setSubtitleVisibility(View.VISIBLE);
			emptyView.setIconResource(2130838112);
		}
		hideLoading();
	}

	/**
	 * Type 0 adds one hit and type 1 adds one reply to the first post with a matching ID, then
	 * stops. Other types change nothing but still refresh the adapter, and adapter must already
	 * exist when a match is found.
	 */
	final void updatePostStat(int postID, int type) {
		if(postID > -1 && type > -1) {
			for (int i = 0; i < postList.size(); i++) {
				if(postList.get(i).getPostID() == postID) {
					switch (type) {
						case 0:
							postList.get(i).setPostHits(postList.get(i).getPostHits()+1);
							break;
						case 1:
							postList.get(i).setPostReplyCount(postList.get(i).getPostReplyCount()+1);
							break;
	
					}
					adapter.notifyDataSetChanged();
					break;
				}
			}

		}
	}
	
	private RefreshUIReceiver refreshReceiver;
	public class RefreshUIReceiver extends BroadcastReceiver {
		final GoodsShaidanActivity activity;
		
		public RefreshUIReceiver(GoodsShaidanActivity activity){
			this.activity = activity;
		}
		
		@Override
		public void onReceive(Context context, Intent intent) {
			// Missing extras default to -1, so such broadcasts are ignored.
			if(intent != null){
				int postID = intent.getIntExtra("postID", -1);
				int type = intent.getIntExtra("type", -1);
				if(postID > -1 && type > -1){
					activity.updatePostStat(postID, type);
				}
			}
		}
	}

	private void initView() {
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		emptyView.setContainerClickListener(this);
		
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setRightText(0, "商品晒单");
		titleBar.setLeftIcon(258, new GoodsShaidanCloseListener(this));

		listView = (ListView) findViewById(R.id.shaidan_list);
		footerView = new LoadingStatusView(this);
		// Inflated with no parent, and added as a header before any adapter is set.
		headerView = LayoutInflater.from(this).inflate(2130903253, null);
		countText = (TextView) headerView.findViewById(R.id.goods_shaidan_count_text);
		commentCountText = (TextView) headerView.findViewById(R.id.goods_shaidan_comment_count_text);
		listView.addHeaderView(headerView);
		listView.setHeaderDividersEnabled(false);
		listView.setCacheColorHint(0);
		listView.setSelector(2130837903);
		listView.setOnScrollListener(this);
		listView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}
	
	private void loadPosts(){
		showToast(getResources().getString(2131361953));
		// The task gets the entire extras bundle, so whatever identifies the goods comes from the
		// intent that started this activity.
		new GoodsPostSingleTask(getIntent().getExtras(), new GoodsShaidanLoadCallback(this)).execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903087);
		GlobalApplication.putActivity(TAG, this);
		initView();
		loadPosts();
		/**
		 * 注册刷新UI的广播
		 */
		refreshReceiver = new RefreshUIReceiver(this);
		// Only broadcasts with this action reach the receiver.
		IntentFilter intentFilter = new IntentFilter("com.alnoto.cloudshopping.ui.goods.UPDATE_POST");
		registerReceiver(refreshReceiver, intentFilter);
	}
	@Override
	public String getLogTag() {
		return TAG;
	}
	@Override
	public void finish() {
		// Any exception from unregistering, for example when the receiver is not registered, is
		// swallowed so that finish still completes.
		try {
			if(refreshReceiver != null){
				unregisterReceiver(refreshReceiver);
			}
		} catch (Exception e) {	}
		super.finish();
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a("GoodsShaidanActivity");
		super.onResume();
	}

	@Override
	protected void onPause() {
		com.c.a.g.b("GoodsShaidanActivity");
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
			// One view opens ShaidanActivity and another starts the load-more task directly,
			// without checking isLoadingMore.
			case 2131297298:
				intent = new Intent(GoodsShaidanActivity.this, ShaidanActivity.class);
				startActivity(intent);
				break;
			case 2131297341:
				new GoodsShaidanLoadTask(this).execute();
				break;
			case R.id.empty_container:
				loadPosts();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onScrollStateChanged(final AbsListView view, int scrollState) {
		// The footer counts in getCount(), so loading starts when the last row, the footer while
		// attached, is visible at rest. More posts must remain, and no load may already be
		// running.
		if (scrollState == SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1
				&& (totalPostCount - postList.size() > 0) && !isLoadingMore) {
			isLoadingMore = true;
			new GoodsShaidanLoadTask(this).execute();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

}
