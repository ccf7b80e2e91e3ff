/*
 * Shows a full-screen dialog for searching the user's own friends by keyword, with paging and a
 * tap-to-chat list. A search click starts a FriendsPageTask with searchListener, and loadMore asks
 * for the next ten with loadMoreListener. updateView turns a state code into the list's
 * visibility, adapter and footer. Tapping a row opens ChatActivity for that friend and closes the
 * dialog, as does tapping the background or the close icon.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.object.Friend;
import com.alnoto.cloudshopping.task.DeleteFriendListener;
import com.alnoto.cloudshopping.task.FriendsPageListener;
import com.alnoto.cloudshopping.task.FriendsPageTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.LoadingStatusView;

import java.util.List;

@SuppressLint("InflateParams")
public class SearchMyFriendsView extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

	public static final String TAG = "SearchMyFriendsActivity";
	
	
	LinearLayout dismissLayout;
	private ImageView closeButton;
	private Button searchButton;
	EditText searchInput;
	View footerView;
	ListView listView;
	

	/**
	 * Rows on show. loadMore reads them for paging offsets, onItemClick reads them for the tapped
	 * friend, and updateView builds a new adapter over them.
	 */
	List<Friend> friends;
	FriendsAdapter adapter;
	
	Handler handler;
	
	/**
	 * Set only when a search starts with non-empty input. loadMore pages by this value, not by
	 * whatever the input box holds now.
	 */
	private String keyword;
	
	int friendsChanged;
	
	FriendsPageTask searchTask;
	/**
	 * While this is non-null a page load is running, and loadMore starts no other.
	 */
	FriendsPageTask loadMoreTask;
	
	

	private FriendsPageListener searchListener = new SearchResultListener(this);
	
	DeleteFriendListener deleteListener = new DeleteFriendResultListener(this);

	private FriendsPageListener loadMoreListener = new LoadMoreFriendsListener(
			this);

	
	private PauseOnScrollListener scrollListener = new FriendsScrollListener(
			this, ImageLoader.getInstance(),
			ImageLoaderHelper.imageCacheEnabled,
			ImageLoaderHelper.loadImagesEnabled);
	
	public SearchMyFriendsView(Context context, Handler handler) {
		// setLayout after setContentView makes the dialog window fill the screen.
		super(context, R.style.MatchParentGrayDialog);
	
		this.handler = handler;
		
		setContentView(R.layout.view_search_my_friend);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		dismissLayout = (LinearLayout) findViewById(R.id.about_preference_root);
		searchButton = (Button) findViewById(R.id.activity_search_friends_button_search);
		searchInput = (EditText) findViewById(R.id.activity_search_friends_edittext_search);
		closeButton = (ImageView) findViewById(R.id.activity_collect_close_image);
		listView = (ListView) findViewById(R.id.activity_search_friends_listview_friends);
		// Created here but attached only in updateView, once a full page arrives.
		footerView = new LoadingStatusView(context);
		closeButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		// Tapping the root layout dismisses the dialog, just like the close icon.
		dismissLayout.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(scrollListener);
	}

	final void loadMore() {
		// If the user has typed something else, the box is reset to the keyword being paged so the
		// text matches the results.
		if (!searchInput.getText().toString().equals(keyword)) {
			searchInput.setText(keyword);
		}
		if (loadMoreTask == null) {
			// Positions start at 1, so with 10 friends held this asks for 11 to 20.
			loadMoreTask = new FriendsPageTask(getContext(), keyword, friends.size() + 1, friends.size() + 10, loadMoreListener);
			loadMoreTask.execute();
		}
	}

	// 0: request failed, 1: show the results, 4: nothing found
	final void updateView(int effect) {
		switch (effect) {
			case 0:
				listView.setVisibility(View.GONE);
				AppUtils.showTextToastOnMainThread(getContext(), getContext().getString(R.string.global_error_network));
				break;
			case 1:
				if (friends != null && friends.size() > 0) {
					adapter = new FriendsAdapter(this, friends);
					// The footer is added only when the first page is full, since fewer than 10
					// rows means there is nothing more to load. It is added before setAdapter
					// because older Android versions reject footers added afterwards. A footer left
					// from the previous search is taken off first.
					listView.removeFooterView(footerView);
					if (friends.size() >= 10) {
						listView.addFooterView(footerView);
					}
					listView.setAdapter(adapter);
					listView.setVisibility(View.VISIBLE);
				} else if (friends != null) {
					updateView(4);
				}
				break;
			case 4:
					AppUtils.showTextToastOnMainThread(getContext(), getContext().getString(R.string.activity_search_friends_message_no_friends));
					listView.setVisibility(View.GONE);
				break;
			// Any other code does nothing.
			default:
				break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.about_preference_root:
		case R.id.activity_collect_close_image:
			dismiss();
			break;
		case R.id.activity_search_friends_button_search:
			// Only non-empty input starts a search, and the keyword is saved first so later pages
			// use the same term.
			if (searchInput.getText().toString() != null
					&& !searchInput.getText().toString().equals("")) {
					keyword = searchInput.getText().toString();
					// A fresh task is made each time, and any earlier searchTask reference is
					// simply replaced.
					searchTask = new FriendsPageTask(getContext(), keyword, searchListener);
					searchTask.execute();
			} else {
				AppUtils.showLongToast(getContext(), getContext().getString(R.string.activity_search_friends_message_keyword_empty));
			}
			break;
		default:
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// All setup happens in the constructor, so this only calls the superclass.
		super.onCreate(savedInstanceState);
	}

	
	@Override
	public void onItemClick(AdapterView<?> parent, View convertView, int position, long arg3) {
		// A footer sits at position friends.size(), so this check keeps a footer tap from reading
		// past the list. The dialog is dismissed either way.
		if (position < friends.size()) {
			Intent newIntent = new Intent(getContext(), ChatActivity.class);
			newIntent.putExtra("inceptID", friends.get(position).getUserID());
			newIntent.putExtra("inceptWeb", friends.get(position).getUserWeb());
			newIntent.putExtra("inceptName", friends.get(position).getUserName());
			getContext().startActivity(newIntent);
		}
		dismiss();
	}

}
