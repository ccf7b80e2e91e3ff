/*
 * Shows the replies to one post and lets a logged-in user add a reply. onCreate reads the post ID
 * and the expected reply total from the intent, then starts PostReplyTask with an
 * AllCommentLoadCallback that holds this activity. refreshView turns a result code into what is
 * visible: a fresh PostReplyAdapter over postReplies, or the empty view. The loading footer stays
 * on the list while the expected total is larger than the number of replies loaded. The submit
 * button checks the login state, the reply length and the isSubmitting flag before InsertReplyTask
 * is started.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.PostReplyAdapter;
import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.task.PostReplyTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

@SuppressLint("ClickableViewAccessibility")
public class AllCommentActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String TAG = "AllCommentActivity";
	/**
	 * Read from the "postID" and "count" extras, both defaulting to 0; count is the expected reply
	 * total, and refreshView compares it with postReplies.size() to decide whether to show the
	 * footer.
	 */
	int postId;
	private TitleBar titleBar;
	private EmptyView emptyView;
	ListView listView;
	Button submitButton;
	EditText commentEdit;
	View footerView;
	int count;
	
	public List<PostReply> postReplies;
	PostReplyAdapter adapter;
	boolean isLoading = false;
	/**
	 * Set to true just before InsertReplyTask starts; while it is true, a tap on submit only shows
	 * a short toast and sends nothing.
	 */
	boolean isSubmitting = false;
	public int page = 1;
	
	/**
	 * Result 1 shows the list, 0 shows the empty view, and any other value only hides the loading
	 * indicator. Example: count 25 with 10 replies loaded and no footer adds the footer; once 25
	 * are loaded, the footer is removed again.
	 */
	void refreshView(int result){
		if(result == 1){			
			if(count > postReplies.size() && listView.getFooterViewsCount() == 0){
				listView.addFooterView(footerView);
			}else if (listView.getAdapter() instanceof HeaderViewListAdapter && count <= postReplies.size()) {
				listView.removeFooterView(footerView);
			}
		
			// A new adapter is built on every refresh instead of notifying the old one, so
			// postReplies must already be filled in when result is 1.
			adapter = new PostReplyAdapter(this, postReplies);
			listView.setAdapter(adapter);
			listView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		}else if(result == 0){
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		
		// Runs for every result code, so the loading indicator is hidden even on an unknown
		// result.
		hideLoading();
	}
	
	private void loadComments(){
		// The toast is shown before the task runs, and the task reports back through the callback
		// rather than through a return value.
		showToast(getResources().getString(2131361953));
		new PostReplyTask(postId, new AllCommentLoadCallback(this)).execute();		
	}
	
	private void initData(){
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903043);
		GlobalApplication.putActivity(TAG, this);
		
		postId = getIntent().getIntExtra("postID", 0);
		count = getIntent().getIntExtra("count", 0);
		initData();
		loadComments();
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalApplication.removeActivity(TAG);
	}

	@Override
	public void initViews() {
		super.initViews();
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setRightText(0, getString(2131362040));
		titleBar.setLeftIcon(258, new AllCommentBackClickListener(this));
		 
		listView = (ListView) findViewById(R.id.listView);
		footerView = new LoadingStatusView(this);
		listView.setOnScrollListener(scrollListener);
		listView.setCacheColorHint(0);
		listView.setSelector(2130837903);
		submitButton = (Button) findViewById(R.id.allcomment_submit);
		submitButton.setOnClickListener(this);
		commentEdit = (EditText) findViewById(R.id.comment_edit);
		emptyView.setVisibility(View.GONE);
		
	}
	
	@Override
	public void initListeners() {
		super.initListeners();
		emptyView.setContainerClickListener(this);
		listView.setOnTouchListener(new AllCommentTouchListener(this));
	}
	
	@Override
	protected void onResume() {
		com.c.a.g.a("AllCommentActivity");
		super.onResume();
	}

	
	@Override
	protected void onPause() {
		com.c.a.g.b("AllCommentActivity");
		super.onPause();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the empty view retries the same load.
			case R.id.empty_container:
				loadComments();
				break;
			case R.id.allcomment_submit:
				// Users without a verify code are sent to LoginActivity instead of posting.
				if (GlobalApplication.hasVerifyCode()) {
					if(!isSubmitting){
						String comment = commentEdit.getEditableText().toString();
						// A text made only of whitespace counts as empty and gets its own toast.
						if(comment == null || "".equals(comment.trim())){
							AppUtils.showLongToast(AllCommentActivity.this, getString(2131362043));
							return;
						}
						// The trimmed text must have at least 3 characters; for example, " ok "
						// trims to 2 and is rejected with a different toast. The untrimmed text is
						// what gets sent.
						if(comment.trim().length()>2){
							isSubmitting = true;
							new InsertReplyTask(AllCommentActivity.this, commentEdit.getEditableText().toString()).execute();
						}else{
							AppUtils.showLongToast(AllCommentActivity.this, getString(2131362042));
							return;
						}
					}else {
						AppUtils.showToast(this, getString(2131362041), Toast.LENGTH_SHORT);
					}
				}else {
					startActivity(new Intent(AllCommentActivity.this, LoginActivity.class));
					overridePendingTransition(2130968589, 2130968595);
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * Created when the fields are initialised, using the shared ImageLoader and the two
	 * ImageLoaderHelper flags as they are; initViews attaches it to the list.
	 */
	private PauseOnScrollListener scrollListener = new AllCommentScrollListener(
			this, ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled, ImageLoaderHelper.loadImagesEnabled);
	
}
