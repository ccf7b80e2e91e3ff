/*
 * Shows a user's profile card from a PersonalInfoBean passed in the launching intent and offers
 * add-friend, delete-friend and send-message actions. The base class hooks split the work:
 * initViews binds the widgets, loadData reads the extra, initListeners wires the three action
 * layouts, and initAdapter fills the fields from the bean. Each action needs the application to
 * hold both a verify code and personal info, and otherwise leads to the login screen. Returning
 * from request 1 with RESULT_OK starts a PersonalInfoLoadTask that reports to
 * PersonalInfoLoadCallback.
 */
package com.alnoto.cloudshopping.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.PersonalInfoBean;
import com.alnoto.cloudshopping.task.FriendApplyTask;
import com.alnoto.cloudshopping.task.PersonalInfoCallback;
import com.alnoto.cloudshopping.task.PersonalInfoLoadTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.ui.myfriends.ChatActivity;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 个人名片
 */
public class PersonalInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private static final String TAG = "PersonalInfoActivity";

	/**
	 * Indexed by userSex minus one: 1 shows 女, 2 shows 男 and 3 shows 保密. Zero or negative values
	 * also fall to index 2.
	 */
	private static final String[] SEX_NAMES = new String[] { "女", "男", "保密" };

	/**
	 * Grade strings "1" to "7" map to indexes 0 to 6.
	 */
	private static final String[] GRADE_NAMES = new String[] { "云购小将", "云购少将",
			"云购中将", "云购上将", "云购大将", "云购将军", "云购官方" };

	private TitleBar titleBar;

	private RoundedImageView userPhoto; // 用户头像

	private TextView nickname; // 用户昵称

	private TextView description; // 个人简介

	private TextView sex; // 性别

	private TextView liveArea; // 居住地

	private TextView hometown; // 故乡

	private TextView level; // 级别

	private TextView signature; // 签名

	private LinearLayout friendActionLayout; // 添加好友和删除好友

	private LinearLayout addFriendLayout; // 添加好友

	private LinearLayout delFriendLayout; // 删除好友

	private LinearLayout sendMsgLayout; // 发消息

	PersonalInfoBean personalInfo;

	private PersonalInfoCallback personalInfoListener = new PersonalInfoLoadCallback(this);

	@Override
	public String getLogTag() {
		return TAG;
	}
	
	/**
	 * Hides the action row when the card's userWeb equals the logged-in user's. Otherwise,
	 * relation 1 shows the delete action with its icon and colour, and any other value shows the
	 * add action.
	 */
	void updateRelation(int relation) {
		if (GlobalApplication.getPersonalInfo() != null
				&& personalInfo.getUserWeb().equals(
						GlobalApplication.getPersonalInfo().getUserWeb())) {
			friendActionLayout.setVisibility(View.GONE); // 隐藏添加好友和删除好友
		} else {
			friendActionLayout.setVisibility(View.VISIBLE); // 显示添加好友和删除好友
			if (relation == 1) {// 已添加好友
				((ImageView) findViewById(R.id.imgFriend)).setImageDrawable(getResources().getDrawable(R.drawable.friend_del_icon));
				((TextView) findViewById(R.id.tvFriend)).setTextColor(getResources().getColor(R.color.friend_relative_color));
				delFriendLayout.setVisibility(View.VISIBLE); // 删除好友
				addFriendLayout.setVisibility(View.GONE);
			} else {
				((ImageView) findViewById(R.id.imgFriend)).setImageDrawable(getResources().getDrawable(R.drawable.friend_add_icon));
				((TextView) findViewById(R.id.tvFriend)).setTextColor(getResources().getColor(R.color.all_blue_text));
				addFriendLayout.setVisibility(View.VISIBLE); // 添加好友
				delFriendLayout.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		userPhoto = (RoundedImageView) findViewById(R.id.imgUserphoto);
		nickname = (TextView) findViewById(R.id.tvNickname);
		description = (TextView) findViewById(R.id.tvDescribed);
		sex = (TextView) findViewById(R.id.tvBirthdayDate);

		liveArea = (TextView) findViewById(R.id.tvBpUserAddr); // 居住地

		hometown = (TextView) findViewById(R.id.tvHome); // 故乡
		level = (TextView) findViewById(R.id.tvLevel); // 级别
		signature = (TextView) findViewById(R.id.tvSignature); // 签名

		friendActionLayout = (LinearLayout) findViewById(R.id.llAddroDelFriend);

		addFriendLayout = (LinearLayout) findViewById(R.id.llAddFriend); // 添加好友
		delFriendLayout = (LinearLayout) findViewById(R.id.llDelFriend); // 删除好友
		sendMsgLayout = (LinearLayout) findViewById(R.id.llSendMsg); // 发消息
	}

	@Override
	public void loadData() {
		super.loadData();
		// Null when the extra is absent. initAdapter then shows a failure toast instead of filling
		// the fields.
		personalInfo = (PersonalInfoBean) getIntent()
				.getSerializableExtra(
						"EXTRA_PERSONAL_INFO");
	}

	@Override
	public void initListeners() {
		addFriendLayout.setOnClickListener(this);
		sendMsgLayout.setOnClickListener(this);
		delFriendLayout.setOnClickListener(this);

		super.initListeners();
	}

	@Override
	public void initAdapter() {
		super.initAdapter();
		titleBar.setTitle(0, "个人名片");
		titleBar.setLeftIcon(258, new BackClickListener(this));

		if (personalInfo != null) {
			updateRelation(personalInfo.getIsFriend());

			// The photo file name is appended to a fixed image path. Without a name, the default
			// avatar is shown.
			if (personalInfo.getUserPhoto() != null) {
				ImageLoaderHelper.displayImageStretched(
						userPhoto,
						"http://mimg.example/UserFace/"
								+ personalInfo.getUserPhoto());
			} else {
				userPhoto.setImageResource(R.drawable.user_photo_default);
			}

			if (personalInfo.getUserName() != null) {
				nickname.setText(personalInfo.getUserName());
			}

			if (personalInfo.getDescName() != null) {
				description.setText(personalInfo.getDescName());
			}

			if (personalInfo.getUserSex() > 0) {
				sex.setText(SEX_NAMES[personalInfo.getUserSex() - 1]);
			} else {
				sex.setText(SEX_NAMES[2]);
			}

			if (personalInfo.getUserLiveAreaName() != null) {
				liveArea.setText(personalInfo.getUserLiveAreaName());
			}

			if (personalInfo.getAddr() != null) {
				hometown.setText(personalInfo.getAddr());
			}

			// Parses the grade and shifts it to zero-based. For example, "3" becomes index 2 and
			// shows 云购中将. Values outside 1 to 7 leave the level text unchanged.
			final int grade = Integer.parseInt(personalInfo.getGrade()) - 1;
			if (grade >= 0 && grade < GRADE_NAMES.length) {
				level.setText(GRADE_NAMES[grade]);
			}

			// Set even when the sign is null, unlike the other text fields.
			signature.setText(personalInfo.getSign());

		} else {
			Toast.makeText(this, "获取用户信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 matches the login screens started from onClick.
		switch (requestCode) {
		case 1: {
			if (resultCode == Activity.RESULT_OK) {
				PersonalInfoLoadTask loader = new PersonalInfoLoadTask(personalInfoListener);
				loader.execute();
			}
			break;
		}
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llAddFriend: {
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& personalInfo != null) { // 已登录
				// Sends a friend request for the card's user ID. CodeResultCallback handles the
				// response.
				FriendApplyTask task = new FriendApplyTask(this,
						personalInfo.getUserID(), new CodeResultCallback(this));
				task.execute();
			} else { // 未登录：跳转到登录界面
				// Opens login for result and finishes this screen straight away.
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
				finish();
			}
			break;
		}

		case R.id.llSendMsg: {
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& personalInfo != null) {
				// 跳转到聊天界面
				Intent intent = new Intent(this, ChatActivity.class);
				// The chat screen receives the target's ID, web name and display name.
				intent.putExtra("inceptID", personalInfo.getUserID());
				intent.putExtra("inceptWeb", personalInfo.getUserWeb());
				intent.putExtra("inceptName", personalInfo.getUserName());
				startActivity(intent);
			} else {
				startActivityForResult(new Intent(this, LoginActivity.class), 1);
				finish();
			}
			break;
		}

		case R.id.llDelFriend: {
			if (GlobalApplication.hasVerifyCode()
					&& GlobalApplication.getPersonalInfo() != null
					&& personalInfo != null) {
				// The dialog is shown before its title and buttons are set. The positive button
				// carries the "no" label and only dismisses. The negative button carries the "yes"
				// label and runs PersonalInfoDeleteListener.
				final GlobalDialog dialog = new GlobalDialog(this);
				dialog.show();
				dialog.setTitleTextSize(15);
				dialog.setTitleText(getString(R.string.personal_friend_del));
				dialog.setPositiveButton(getString(R.string.personal_dialog_no),
						new DismissDialogListener(this, dialog));
				dialog.setNegativeButton(getString(R.string.personal_dialog_yes),
						new PersonalInfoDeleteListener(this, dialog));
			} else {
				// Unlike the other two actions, this opens login without a request code and keeps
				// this screen open.
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		}

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only sets the layout here. The widgets and data are filled through the base class hooks.
		setContentView(R.layout.activity_personal_info);
	}

	@Override
	protected void onPause() {
		com.c.a.g.b(getLogTag());
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(getLogTag());
		super.onResume();
	}
}
