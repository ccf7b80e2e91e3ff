/*
 * Shows one post with its author, prize line, pictures, hit count and latest replies, and lets the
 * user add a hit, open the replies, share the post or open the poster's page. onCreate reads the
 * post id and today's hit ids and binds the views in setupViews. It then calls loadDetail, which
 * runs PostDetailTask with replyCallback, while showDetail fills the screen from the detail and
 * replies fields or shows the empty view. addReply puts a new reply first and rebuilds the comment
 * list and count. A receiver for the UPDATE_POST action is registered in onCreate and unregistered
 * in finish.
 */
package com.alnoto.cloudshopping.ui.goods;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.widget.ImageLoadedScrollView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.object.PostReply;
import com.alnoto.cloudshopping.object.PostSingleDetail;
import com.alnoto.cloudshopping.task.PostDetailCallback;
import com.alnoto.cloudshopping.task.PostDetailTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.home.PersonalPageActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.CommentView;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.ShareTypeListDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
@TargetApi(Build.VERSION_CODES.FROYO)
public class ShaidanDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "ShaidanDetailActivity";
	public static final String EXTRA_POST_ID = "postID";

	/**
	 * Stays null until a load succeeds, so each onClick branch that reads it checks for null first
	 * and otherwise shows a toast.
	 */
	public PostSingleDetail detail;
	public List<PostReply> replies;

	private TitleBar titleBar;
	private RoundedImageView avatar;
	private TextView userName;
	private TextView buyCountText, periodTitle, prizeText, postTitle, postTime,
			contentText, replyCountText;
	private LinearLayout picContainer;
	private FrameLayout moreRepliesLayout;
	private Button allCommentsButton;
	private LinearLayout commentContainer;
	private RelativeLayout hitsLayout, replyLayout, shareLayout;
	private TextView hitsText;
	private EmptyView emptyView;
	private ImageLoadedScrollView scrollView;

	/**
	 * today is the current day as an eight-digit yyyyMMdd integer, used as the key for stored
	 * hits; postId comes from the intent and is 0 if the extra is absent.
	 */
	private int today, postId;
	/**
	 * Hit post ids stored for today, read once in onCreate and matched against postId in
	 * showDetail.
	 */
	private String hitPostIds;
	private ShaidanDetailActivity$RefreshUIReceiver refreshReceiver;

	// state 1 shows the loaded post, state 0 shows the empty view
	void showDetail(int state) {
		if (state == 1) {
			ImageLoaderHelper.displayImageStretched(avatar,
					"http://mimg.shop.example/UserFace/" + detail.getUserPhoto());
			userName.setText(detail.getUserName());

			// The prefix is five characters and the suffix two, so the span from 5 to length-2
			// colours only the count: for 12 the text has length 9 and the span covers 5..7, the
			// "12".
			SpannableString ss = new SpannableString("本云参与:"
					+ detail.getCodeRUserBuyCount() + "人次");
			ColorSpan cs = new ColorSpan(getResources().getColor(
					2131165216));
			ss.setSpan(cs, 5, ss.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			buyCountText.setText(ss);

			ss = new SpannableString("幸运云购码:"
					+ detail.getCodeRNO());
			cs = new ColorSpan(getResources().getColor(2131165216));
			ss.setSpan(cs, 6, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Types 0 and 3 show the post's point reward, type 1 shows a fixed label, and any
			// other type leaves prizeText as it was.
			if (detail.getCodeType() != 0 && detail.getCodeType() != 3) {
				if (detail.getCodeType() == 1) {
					prizeText.setTextSize(0,
							getResources().getDimensionPixelSize(
									2131230844));
					prizeText.setText("限时");
				}
			} else {
				int prize = detail.getPostPoint();
				// A point value of 0 is shown as 1000.
				if (prize == 0)
					prize = 1000;
				prizeText
						.setTextSize(0, getResources().getDimensionPixelSize(
								2131230846));
				prizeText
						.setText("奖励福分\n" + prize);
			}

			postTitle.setText(detail.getPostTitle());
			postTime.setText(detail.getPostTime());

			// split always returns at least one element, so a null or empty picture field still
			// adds one image view with an empty file name.
			String[] pics = (detail.getPostAllPic() == null ? "" : detail.getPostAllPic()).split(",");
			float cSpacing = getResources().getDimension(2131230839);
			float cWidth = getResources().getDisplayMetrics().widthPixels;
			// Each picture is requested at the screen width minus the spacing on both sides,
			// matching the margins around the container.
			int width = (int) (cWidth - cSpacing * 2);
			picContainer.removeAllViews();
			if (pics != null && pics.length > 0) {
				for (int i = 0; i < pics.length; i++) {
					RoundedImageView imageView = new RoundedImageView(this);
					imageView.setScaleType(ScaleType.CENTER_CROP);
					LayoutParams params = new LayoutParams(
							LayoutParams.MATCH_PARENT,
							LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 0, 0, (int) cSpacing);
					imageView.setLayoutParams(params);
					// A placeholder drawable fills the view until the image loader replaces it
					// with the downloaded picture.
					imageView.setImageDrawable(getResources().getDrawable(
							2130838284));
					picContainer.addView(imageView);
					ImageLoaderHelper.displayImageResized(imageView,
							"http://mimg.shop.example/userpost/big/" + pics[i], width);
				}
			}
			contentText.setText(detail.getPostContent());

			periodTitle
					.setText(new StringBuilder()
							.append("(第")
							.append(detail.getCodePeriod())
							.append("云)")
							.append(detail.getCodeGoodsSName())
							.toString());

			// A comma is appended and the id is wrapped in commas, so only a whole entry matches:
			// id 3 is not found in an entry 34. A matched post has its hit button disabled so the
			// user can't add a second hit today.
			if ((hitPostIds + ",").contains("," + postId + ",")) {
				hitsLayout.setEnabled(false);
				hitsText.setEnabled(false);
				hitsText.setText("" + detail.getPostHits());
			} else {
				hitsLayout.setEnabled(true);
				hitsText.setEnabled(true);
				hitsText.setText("" + detail.getPostHits());
			}
			replyCountText.setText("" + detail.getPostReplyCount());

			if (replies != null && replies.size() > 0) {
				commentContainer.setVisibility(View.VISIBLE);
				commentContainer.removeAllViews();
				for (int i = 0; i < replies.size(); i++) {
					CommentView commentView = new CommentView(this);
					commentView.setReply(replies.get(i));
					commentContainer.addView(commentView);
					// The first comment's divider is hidden, so no line is drawn above the top of
					// the list.
					if (i == 0) {
						commentView.setDividerVisible(false);
					}
				}
				// More than six replies shows the "view all" button. Its prefix is four characters
				// and its suffix three, so for 15 the span 4..6 colours "15".
				if (detail.getPostReplyCount() > 6) {
					moreRepliesLayout.setVisibility(View.VISIBLE);
					ss = new SpannableString("查看所有"
							+ detail.getPostReplyCount() + "条评论");
					cs = new ColorSpan(getResources().getColor(
							2131165216));
					ss.setSpan(cs, 4, ss.length() - 3,
							Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					allCommentsButton.setText(ss);
				}
			} else {
				commentContainer.setVisibility(View.GONE);
			}

			scrollView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
		} else if (state == 0) {
			scrollView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		// Loading is hidden for every state, including values other than 0 and 1, which change no
		// views.
		hideLoading();
	}

	/**
	 * Must run before showDetail or addReply, since both write to the views bound here; both
	 * panels start hidden until the first load result arrives.
	 */
	private void setupViews() {
		emptyView = (EmptyView) findViewById(R.id.empty_view);
		scrollView = (ImageLoadedScrollView) findViewById(R.id.scroll_view);
		// Empty-view clicks reach onClick, where the empty_container case starts another load.
		emptyView.setContainerClickListener(this);
		scrollView.setListener(imageLoadListener);

		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(0, "晒单详情");
		// The title bar's left icon also runs loadDetail.
		titleBar.setLeftIcon(258, new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadDetail();
			}
		});

		avatar = (RoundedImageView) findViewById(R.id.avatar);
		userName = (TextView) findViewById(R.id.person_name);
		buyCountText = (TextView) findViewById(R.id.buy_count_text);
		periodTitle = (TextView) findViewById(R.id.period_title);
		prizeText = (TextView) findViewById(R.id.prize_text);

		userName.setOnClickListener(this);
		avatar.setOnClickListener(this);

		postTitle = (TextView) findViewById(R.id.post_title);
		postTime = (TextView) findViewById(R.id.post_time);
		contentText = (TextView) findViewById(R.id.content_text);
		picContainer = (LinearLayout) findViewById(R.id.pics_container);
		moreRepliesLayout = (FrameLayout) findViewById(R.id.all_comments_layout);
		allCommentsButton = (Button) findViewById(R.id.all_comments_button);

		allCommentsButton.setOnClickListener(this);

		hitsLayout = (RelativeLayout) findViewById(R.id.hits_layout);
		hitsText = (TextView) findViewById(R.id.hits_text);
		replyLayout = (RelativeLayout) findViewById(R.id.reply_layout);
		replyCountText = (TextView) findViewById(R.id.reply_count_text);
		shareLayout = (RelativeLayout) findViewById(R.id.share_layout);

		commentContainer = (LinearLayout) findViewById(R.id.comments_container);

		hitsLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);

		scrollView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
	}

	/**
	 * Handed to every PostDetailTask started by loadDetail.
	 */
	private PostDetailCallback replyCallback = new ShaidanDetailLoadCallback(this);

	/**
	 * Inserts the reply at index 0 when replies already exist; otherwise it starts a new list. It
	 * then rebuilds every CommentView so the order on screen matches the list.
	 */
	public void addReply(PostReply reply) {
		if (replies != null && replies.size() > 0) {
			replies.add(0, reply);
		} else {
			replies = new ArrayList<PostReply>();
			replies.add(reply);
		}
		// The count is raised locally so the "view all" threshold and the count text include the
		// new reply without a reload.
		detail.setPostReplyCount(detail.getPostReplyCount() + 1);

		commentContainer.setVisibility(View.VISIBLE);
		if (commentContainer.getChildCount() > 0) {
			commentContainer.removeAllViews();
		}
		for (int i = 0; i < replies.size(); i++) {
			CommentView commentView = new CommentView(this);
			commentView.setReply(replies.get(i));
			commentContainer.addView(commentView);
			if (i == 0) {
				commentView.setDividerVisible(false);
			}
		}
		if (detail.getPostReplyCount() > 6) {
			moreRepliesLayout.setVisibility(View.VISIBLE);
			SpannableString ss = new SpannableString("查看所有"
					+ detail.getPostReplyCount() + "条评论");
			ColorSpan cs = new ColorSpan(getResources().getColor(
					2131165216));
			ss.setSpan(cs, 4, ss.length() - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			allCommentsButton.setText(ss);
		} else {
			// At six or fewer replies the "view all" button is hidden again.
			moreRepliesLayout.setVisibility(View.GONE);
		}
		replyCountText.setText("" + detail.getPostReplyCount());
	}

	/**
	 * Shows a toast, then runs the task asynchronously; the screen changes only when replyCallback
	 * is called.
	 */
	private void loadDetail() {
		showToast(getResources().getString(2131361953));
		new PostDetailTask(postId, replyCallback).execute();
	}

	/**
	 * Passed to the scroll view in setupViews, so image loading follows the scroll state under the
	 * two flags from ImageLoaderHelper.
	 */
	private com.nostra13.universalimageloader.widget.PauseOnScrollViewListener imageLoadListener = new com.nostra13.universalimageloader.widget.PauseOnScrollViewListener(
			ImageLoader.getInstance(), ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled) {
	};

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void finish() {
		// unregisterReceiver throws if the receiver is not registered; the catch lets finish go on
		// to super.finish either way.
		try {
			if (refreshReceiver != null) {
				unregisterReceiver(refreshReceiver);
			}
		} catch (Exception e) {

		}

		super.finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Avatar and name open the poster's page, the reply area and "all comments" button open
		// the reply list with the post id and count, and the empty container reloads.
		switch (v.getId()) {
		case R.id.avatar:
		case R.id.person_name:
			if (detail != null) {
				intent = new Intent(this, PersonalPageActivity.class);
				intent.putExtra("userWeb",
						detail.getUserWeb());
				startActivity(intent);
			} else {
				AppUtils.showLongToast(this,
						getResources().getString(2131361893));
			}
			break;
		case R.id.reply_layout:
		case R.id.all_comments_button:
			if (detail != null) {
				intent = new Intent(this, AllCommentActivity.class);
				intent.putExtra("postID", postId);
				intent.putExtra("count",
						detail.getPostReplyCount());
				startActivity(intent);
			} else {
				AppUtils.showLongToast(this,
						getResources().getString(2131361893));
			}
			break;
		case R.id.hits_layout:
			if (detail != null) {
				// The button is disabled and the count raised before the server call, so the
				// screen updates at once.
				hitsLayout.setEnabled(false);
				hitsText.setEnabled(false);
				detail.setPostHits(detail.getPostHits() + 1);
				hitsText.setText(detail.getPostHits() + "");
				// remember today's hit so the button stays disabled for this post
				ShoppingDao.getInstance().saveEnvyPost(today, postId);
				View imageView = v.findViewById(R.id.hits_image);
				if (imageView != null) {
					Animation anim = AnimationUtils.loadAnimation(this,
							2130968580);
					imageView.startAnimation(anim);
				}
				// The task receives this activity and sends the hit to the server in the
				// background.
				new InsertPostHitsTask(ShaidanDetailActivity.this).execute();
			} else {
				AppUtils.showLongToast(this,
						getResources().getString(2131361893));
			}
			break;
		case R.id.share_layout:
			if (detail != null) {
				// A visible empty view means no post is on screen, so sharing stops with a toast.
				if (emptyView.getVisibility() == View.VISIBLE) {
					AppUtils.showTextToastOnMainThread(this,
							getString(2131361873));
					return;
				}
				// The first picture name is used for the share image; split returns at least one
				// element, so pics[0] exists.
				String pics[] = (detail.getPostAllPic() == null ? "" : detail.getPostAllPic()).split(",");
				ShareTypeListDialog dialog = new ShareTypeListDialog(this,
						getString(2131362581),
						3, String.format(
								getString(2131362591),
								detail.getCodeRUserBuyCount()),
						detail.getPostContent(), String.valueOf(postId),
						"http://file.shop.example/userpost/small/" + (pics[0]));
				dialog.show();
			} else {
				AppUtils.showLongToast(this,
						getResources().getString(2131361893));
			}
			break;
		case R.id.empty_container:
			loadDetail();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2130903088);
		refreshReceiver = new ShaidanDetailActivity$RefreshUIReceiver(this);
		GlobalApplication.putActivity(TAG, this);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		today = Integer.parseInt(sdf.format(new Date()));
		postId = getIntent().getIntExtra(EXTRA_POST_ID, 0);
		hitPostIds = ShoppingDao.getInstance().getEnvyPostIds(today);

		setupViews();

		loadDetail();

		// A second receiver instance replaces the first, and the one registered here is the one
		// finish unregisters.
		refreshReceiver = new ShaidanDetailActivity$RefreshUIReceiver(this);
		IntentFilter filter = new IntentFilter(
				"com.alnoto.cloudshopping.ui.goods.UPDATE_POST");
		registerReceiver(refreshReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalApplication.removeActivity(TAG);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PageTracker.onPageEnd(TAG);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PageTracker.onPageStart(TAG);
	}

}
