/*
 * Shows a user's profile page as one list. The list has a profile header with avatar, name and
 * friend actions, then a tab bar, then items whose adapter is swapped between goods, shares and
 * posts. Base class hooks set it up: initViews finds views and attaches both headers and a loading
 * footer, loadData reads the owner's web id and creates empty lists, initListeners wires clicks,
 * and initAdapter prepares the title bar and highlights initialTab. loadData4 shows a cancelable
 * dialog and starts PersonalPageLoadTask. Fields and methods are left package-private for the
 * PersonalPage helper classes that this activity creates.
 */
package com.alnoto.cloudshopping.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.GoodsAdapter;
import com.alnoto.cloudshopping.adapter.GoodsListAdapter;
import com.alnoto.cloudshopping.adapter.PostListAdapter;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.object.Goods;
import com.alnoto.cloudshopping.object.PostSingle;
import com.alnoto.cloudshopping.task.FriendApplyTask;
import com.alnoto.cloudshopping.ui.anim.HideBottomAnimation;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.myfriends.ChatActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.LoadingStatusView;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class PersonalPageActivity extends BaseActivity implements View.OnClickListener
{
	/**
	 * selectTab uses these values directly as array positions, and refreshList and createAdapter
	 * switch on them. They must therefore stay 0, 1, 2 in the order goods, shares, posts.
	 */
	private final static int TAB_GOODS = 0;
	private final static int TAB_SHARES = 1;
	private final static int TAB_POSTS = 2;

	private final static int PAGE_SIZE = 5;
	/**
	 * Intent extra that names whose page to show; loadData reads it. EXTRA_PERSONAL_INFO carries
	 * userInfo on to PersonalInfoActivity.
	 */
	public final static String EXTRA_USER_WEB = "userWeb";
	public final static String EXTRA_PERSONAL_INFO = "EXTRA_PERSONAL_INFO";
	private final static String TAG = "PersonalPageActivity";

	TitleBar titleBar;

	private LinearLayout tabGoods, tabShares, tabPosts;
	private TextView tabGoodsText, tabSharesText, tabPostsText;

	/**
	 * A second copy of the tabs, in the bottom bar. These share tabClickListener with the header
	 * tabs, and selectTab highlights both copies together.
	 */
	private LinearLayout bottomTabGoods, bottomTabShares, bottomTabPosts;
	View bottomBar;

	private EmptyView emptyViewTop, emptyViewList;

	/**
	 * Web id of the profile owner. It is passed to the goods and post adapters and compared with
	 * the logged-in user's web id.
	 */
	String userWeb;

	ArrayList<Goods> goodsList;
	ArrayList<Goods> shareList;
	ArrayList<PostSingle> postList;

	PersonalInfoBean userInfo;

	private BaseAdapter adapter;

	private View profileHeader, tabsHeader;
	private LinearLayout friendBar;
	private LinearLayout addFriendButton, chatButton, blockButton;
	LinearLayout infoButton;
	private RoundedImageView avatar;
	private TextView nameText;

	/**
	 * Totals for each list. refreshList and onLoadFinished compare them with the loaded list sizes
	 * to choose between a loading footer and the end hint.
	 */
	int totalGoods = 0, totalShares = 0, totalPosts = 0;

	/**
	 * List kinds passed to onLoadFinished. They have the same values as the TAB_ constants but are
	 * matched on their own.
	 */
	private final static int TYPE_GOODS = 0;
	private final static int TYPE_SHARES = 1;
	private final static int TYPE_POSTS = 2;

	private View.OnClickListener tabClickListener = new PersonalPageTabListener(
			this);

	int pageGoods = 0, pageShares = 0, pagePosts = 0, pageExtra = 0;

	private ListView listView;

	LoadingStatusView footerLoader;
	String emptyHintGoods, emptyHintShares, emptyHintPosts;

	/**
	 * One flag per list. onLoadFinished clears the matching flag after a page of that list has
	 * been handled.
	 */
	boolean loadingGoods, loadingShares, loadingPosts;

	int pageIndex;

	LinearLayout.LayoutParams titleBarParams;
	ImageView backButton;

	boolean isLoaded = false;

	/**
	 * Built from ImageLoaderHelper flags read once, when the activity object is constructed, so
	 * later changes to those flags do not reach this listener.
	 */
	private PauseOnScrollListener scrollListener = new PersonalPageScrollListener(
			this, ImageLoader.getInstance(),
			ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);

	/**
	 * Tab highlighted by initAdapter; it must be one of the TAB_ values, or selectTab indexes
	 * past its arrays.
	 */
	int initialTab = TAB_GOODS;

	/**
	 * Resets all three header tabs and all three bottom tabs to the white background, then grays
	 * both copies of the chosen tab, so exactly one pair is highlighted. For example,
	 * selectTab(TAB_POSTS) grays index 2 in both bars.
	 */
	void selectTab(int tab) {
		LinearLayout[] tabs = new LinearLayout[] { tabGoods, tabShares,
				tabPosts };
		LinearLayout[] bottomTabs = new LinearLayout[] { bottomTabGoods,
				bottomTabShares, bottomTabPosts };
		TextView[] tabTexts = new TextView[] { tabGoodsText, tabSharesText,
				tabPostsText };

		for (int i = 0; i < tabTexts.length; i++) {
			tabs[i].setBackgroundResource(R.color.button_background_white);
			bottomTabs[i]
					.setBackgroundResource(R.color.button_background_white);
		}

		tabs[tab].setBackgroundResource(R.drawable.button_background_gray);
		bottomTabs[tab].setBackgroundResource(R.drawable.button_background_gray);
	}

	boolean needsRefresh = true;

	/**
	 * Fills the profile header from userInfo, which must be loaded before this call. userWeb is
	 * never null here because loadData replaces a missing extra with "". isFriend switches between
	 * showing the block button and showing the add button.
	 */
	void updateHeader(boolean isFriend) {
		
		titleBar.setRightText(0, userInfo.getUserName());

		// The avatar URL is a fixed user-face path followed by the photo name from userInfo.
		ImageLoaderHelper.displayImageStretched(avatar,
				"http://img.shop.example/UserFace/" + userInfo.getUserPhoto());

		nameText.setText(userInfo.getUserName());

		// the own page shows no friend bar
		if (GlobalApplication.getPersonalInfo() != null
				&& userWeb
						.equals(GlobalApplication.getPersonalInfo().getUserWeb())) {
			friendBar.setVisibility(View.GONE);
		} else {

			friendBar.setVisibility(View.VISIBLE);

			if (isFriend) {
				((ImageView) findViewById(R.id.friendheader_red))
						.setImageDrawable(getResources().getDrawable(
								R.drawable.myfriends_add));
				((TextView) findViewById(R.id.friendheader_text))
						.setTextColor(getResources().getColor(R.color.blue));

				blockButton.setVisibility(View.VISIBLE);
				addFriendButton.setVisibility(View.GONE);

			} else {
				((ImageView) findViewById(R.id.friendheader_red))
						.setImageDrawable(getResources().getDrawable(
								R.drawable.myfriends_new));
				((TextView) findViewById(R.id.friendheader_text))
						.setTextColor(getResources().getColor(R.color.red));

				blockButton.setVisibility(View.GONE);
				addFriendButton.setVisibility(View.VISIBLE);
			}

		}

	}

	/**
	 * Handles a finished page of the given list type. When the loaded count has reached the total,
	 * the footer shows that list's end hint. For example, totalGoods 12 with 12 goods gives 0 and
	 * shows emptyHintGoods, while 8 goods leaves the footer unchanged. The matching loading flag
	 * is then cleared, and the adapter, if there is one, is told to redraw.
	 */
	final void onLoadFinished(int listType) {
		switch (listType) {
		case TYPE_GOODS:
			if (totalGoods - goodsList.size() <= 0) {
				footerLoader.showMessage(emptyHintGoods);
			}
			loadingGoods = false;
			break;
		case TYPE_SHARES:
			if (totalShares - shareList.size() <= 0) {
				footerLoader.showMessage(emptyHintShares);
			}
			loadingShares = false;
			break;
		case TYPE_POSTS:
			if (totalPosts - postList.size() <= 0) {
				footerLoader.showMessage(emptyHintPosts);
			}
			loadingPosts = false;
			break;
		}
		// adapter stays null until refreshList has run createAdapter at least once.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Rebuilds the adapter for the tab, then sets the empty view and footer. An empty list shows
	 * the empty view and hides the footer. Otherwise the footer shows loading while fewer items
	 * than the total are loaded, and the end hint once all are loaded. For example, 5 of 12 posts
	 * shows the loading footer, and 12 of 12 shows emptyHintPosts.
	 */
	final void refreshList(int tabType) {
		createAdapter(tabType);

		switch (tabType) {
		case TAB_GOODS:
			if (goodsList.size() <= 0) {
				emptyViewList.showErrorMessage(emptyHintGoods);
				footerLoader.setVisibility(View.GONE);
			} else {
				emptyViewList.setVisibility(View.GONE);
				if (goodsList.size() < totalGoods) {
					footerLoader.showLoading();
				} else if (goodsList.size() >= totalGoods) {
					footerLoader.showMessage(emptyHintGoods);
				}
			}
			break;
		case TAB_SHARES:
			if (shareList.size() <= 0) {
				emptyViewList.showErrorMessage(emptyHintGoods);
				footerLoader.setVisibility(View.GONE);
			} else {
				emptyViewList.setVisibility(View.GONE);
				if (shareList.size() < totalShares) {
					footerLoader.showLoading();
				} else if (shareList.size() >= totalShares) {
					footerLoader.showMessage(emptyHintShares);
				}
			}
			break;
		case TAB_POSTS:
			if (postList.size() <= 0) {
				emptyViewList.showErrorMessage(emptyHintGoods);
				footerLoader.setVisibility(View.GONE);
			} else {
				emptyViewList.setVisibility(View.GONE);
				if (postList.size() < totalPosts) {
					footerLoader.showLoading();
				} else if (postList.size() >= totalPosts) {
					footerLoader.showMessage(emptyHintPosts);
				}
			}
			break;
		}

		listView.setAdapter(adapter);
	}

	private void createAdapter(int tabType) {
		// Cleared first, so an unknown tab type leaves no adapter from an earlier tab, and
		// refreshList then sets null on the list.
		adapter = null;

		switch (tabType) {
		case TAB_GOODS:
			adapter = new GoodsListAdapter(PersonalPageActivity.this,
					goodsList, userWeb);
			break;
		case TAB_SHARES:
			adapter = new GoodsAdapter(PersonalPageActivity.this, shareList);
			break;
		case TAB_POSTS:
			// Post rows on this page show neither the divider nor the user info.
			adapter = new PostListAdapter(PersonalPageActivity.this, userWeb,
					postList);
			((PostListAdapter) adapter).setShowDivider(false);
			((PostListAdapter) adapter).setShowUserInfo(false);
			break;
		}
	}

	/**
	 * Shows a cancelable loading dialog whose cancel goes to PersonalPageCancelListener, then
	 * starts PersonalPageLoadTask. It runs on create, on the reload click and after a login that
	 * returns RESULT_OK.
	 */
	private void loadData4() {
		showCancelableDialog(getResources().getString(R.string.loading), false,
				true, new PersonalPageCancelListener(this));

		new PersonalPageLoadTask(this).execute();
	}

	/**
	 * hideTitleBar and showTitleBar both run the same 250 ms HideBottomAnimation on the title bar.
	 * They differ only in which listener receives the animation events.
	 */
	final void hideTitleBar() {
		HideBottomAnimation animation = new HideBottomAnimation(titleBar, 250);
		animation.setAnimationListener(new PersonalPageAnimationListener(this));
		titleBar.startAnimation(animation);
	}

	final void showTitleBar() {
		HideBottomAnimation animation = new HideBottomAnimation(titleBar, 250);
		animation
				.setAnimationListener(new PersonalPageSecondAnimationListener(
						this));
		titleBar.startAnimation(animation);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_commodity_detail);
		// Registered under TAG when created and removed under the same key in onDestroy.
		GlobalApplication.putActivity(TAG, this);

		loadData4();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1 is the login request
		if (requestCode == 1
				&& resultCode == RESULT_OK) {
			loadData4();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GlobalApplication.removeActivity(TAG);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_empty_view_reload:
			loadData4();
			break;
		case R.id.page_backbutton:
		case R.id.left:
			finish();
			break;
		// The info button and the title text both open PersonalInfoActivity with the loaded
		// userInfo. Before userInfo has loaded, the tap does nothing.
		case R.id.personall_info_button:
		case R.id.title_text:
			if (userInfo != null) {
				Intent ii = new Intent(this, PersonalInfoActivity.class);
				ii.putExtra(EXTRA_PERSONAL_INFO, userInfo);
				startActivity(ii);
			}
			break;
		// Chat needs a verify code, a logged-in user and loaded userInfo. Without them, login is
		// started with request 1, so onActivityResult reloads the page after a successful login.
		case R.id.friednheader_chatbutton:
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& userInfo != null) {
				Intent i = new Intent(this, ChatActivity.class);
				i.putExtra("inceptID", userInfo.getUserID());
				i.putExtra("inceptWeb", userInfo.getUserWeb());
				i.putExtra("inceptName", userInfo.getUserName());
				startActivity(i);
			} else {
				Intent i = new Intent(this, LoginActivity.class);
				startActivityForResult(i, 1);
			}
			break;
		case R.id.friednheader_addbutton:
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& userInfo != null) {
				// Sends a friend request for the owner's user id, and PersonalPageRequestCallback
				// receives the result.
				new FriendApplyTask(this, userInfo.getUserID(),
						new PersonalPageRequestCallback(this)).execute();
			} else {
				Intent i = new Intent(this, LoginActivity.class);
				startActivityForResult(i, 1);
			}

			break;
		case R.id.friednheader_blockbutton:
			// Removing a friend first asks for confirmation in a GlobalDialog, whose two buttons
			// get PersonalPageDismissListener and PersonalPageDeleteListener. Here login is
			// started without a request code, so onActivityResult does not handle its return.
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& userInfo != null) {
				
				
				GlobalDialog dialog = new GlobalDialog(this);
				dialog.show();
				dialog.setTitleTextSize(15);
				dialog.setTitleText(getString(R.string.delete_friend_will_remove));
				dialog.setPositiveButton(getString(R.string.done),
						new PersonalPageDismissListener(this, dialog));
				dialog.setNegativeButton(getString(R.string.back),
						new PersonalPageDeleteListener(this, dialog));
			} else {
				Intent i = new Intent(this, LoginActivity.class);
				startActivity(i);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public String getLogTag() {
		return "PersonalPageActivity";
	}

	@Override
	public void initViews() {
		super.initViews();
		emptyViewTop = (EmptyView) findViewById(R.id.layout_empty_view_container);
		emptyViewList = (EmptyView) findViewById(R.id.list_empty_view);
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBarParams = (LinearLayout.LayoutParams) titleBar.getLayoutParams();
		titleBarParams.bottomMargin = 0;

		backButton = (ImageView) findViewById(R.id.page_backbutton);
		infoButton = (LinearLayout) findViewById(R.id.personall_info_button);

		footerLoader = new LoadingStatusView(this);
		listView = (ListView) findViewById(R.id.page_list);

		profileHeader = LayoutInflater.from(this).inflate(
				R.layout.view_profile_header, null);
		avatar = (RoundedImageView) profileHeader
				.findViewById(R.id.image_avatar);
		nameText = (TextView) profileHeader.findViewById(R.id.text_name);

		friendBar = (LinearLayout) profileHeader
				.findViewById(R.id.friednheader_friendbar);
		addFriendButton = (LinearLayout) profileHeader
				.findViewById(R.id.friednheader_addbutton);
		blockButton = (LinearLayout) profileHeader
				.findViewById(R.id.friednheader_blockbutton);
		chatButton = (LinearLayout) profileHeader
				.findViewById(R.id.friednheader_chatbutton);

		tabsHeader = LayoutInflater.from(this).inflate(
				R.layout.view_detailpage_tabbar, null);

		tabGoods = (LinearLayout) tabsHeader.findViewById(R.id.tab_goods);
		tabGoodsText = (TextView) tabsHeader
				.findViewById(R.id.tab_goods_text);
		tabShares = (LinearLayout) tabsHeader.findViewById(R.id.tab_shares);
		tabSharesText = (TextView) tabsHeader
				.findViewById(R.id.tab_shares_text);
		tabPosts = (LinearLayout) tabsHeader.findViewById(R.id.tab_posts);
		tabPostsText = (TextView) tabsHeader.findViewById(R.id.tab_posts_text);

		// The order of headers fixes what is shown: the profile, then the tabs, then the items and
		// the footer. Item positions reported by the list count these two headers.
		listView.addHeaderView(profileHeader);
		listView.addHeaderView(tabsHeader);
		listView.addFooterView(footerLoader);

		// The bottom tabs are looked up inside bottomBar, because the same ids also exist in the
		// tabs header.
		bottomBar = findViewById(R.id.menu_titlebar);

		bottomTabGoods = (LinearLayout) bottomBar
				.findViewById(R.id.tab_goods);
		bottomTabShares = (LinearLayout) bottomBar
				.findViewById(R.id.tab_shares);
		bottomTabPosts = (LinearLayout) bottomBar.findViewById(R.id.tab_posts);
	}

	@Override
	public void loadData() {
		super.loadData();
		Intent i = getIntent();

		userWeb = i.getStringExtra(EXTRA_USER_WEB);
		if (userWeb == null) {
			userWeb = "";
		}

		// Lists start empty, so refreshList shows the empty view for any tab until items are
		// added.
		goodsList = new ArrayList<Goods>();
		shareList = new ArrayList<Goods>();
		postList = new ArrayList<PostSingle>();
	}

	@Override
	public void initListeners() {
		super.initListeners();
		emptyViewTop.setContainerClickListener(this);

		addFriendButton.setOnClickListener(this);
		chatButton.setOnClickListener(this);
		blockButton.setOnClickListener(this);

		backButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);

		// Header tabs and bottom tabs share a single tab listener.
		tabGoods.setOnClickListener(tabClickListener);
		tabShares.setOnClickListener(tabClickListener);
		tabPosts.setOnClickListener(tabClickListener);

		bottomTabGoods.setOnClickListener(tabClickListener);
		bottomTabShares.setOnClickListener(tabClickListener);
		bottomTabPosts.setOnClickListener(tabClickListener);

		listView.setOnScrollListener(scrollListener);
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		footerLoader.setVisibility(View.GONE);

		titleBar.setLeftIcon(258, this);
		titleBar.setTitleText(0, "名片", this);
		titleBar.setArrowVisible(true);

		listView.setCacheColorHint(0);
		listView.setSelector(R.drawable.translucent_background);

		selectTab(initialTab);
	}

	@Override
	protected void onPause() {
		// Page timing for analytics starts in onResume and ends in onPause, both under TAG.
		PageTracker.pageEnd(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		PageTracker.pageStart(TAG);
		super.onResume();
	}

}
