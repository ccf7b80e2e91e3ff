/*
 * Shows and edits the signed-in member's profile: nickname, signature, sex, birthday, QQ,
 * residence and native place, and avatar. onCreate takes a MemberInfoBean from the launching
 * intent, fillUserInfo copies it into the views, and only then are the row layouts enabled.
 * Nickname, signature and QQ are edited in child activities whose results come back through
 * onActivityResult. The avatar goes through gallery or camera, then CropperActivity. Area
 * selection is a two-step flow: LoadChildAreaTask fills provinceAreas, and updateField first
 * replaces the chosen province, then loads and appends a city, using the shared targetViewId and
 * editMode fields. finish() always hands memberInfo back to the caller.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.RoundedImageView;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.MemberInfoBean;
import com.alnoto.cloudshopping.object.Area;
import com.alnoto.cloudshopping.task.ApiStringRequestTask;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.AdvancedTextView;
import com.alnoto.cloudshopping.view.BottomItemSelectDialog;
import com.alnoto.cloudshopping.view.DateSwitchWheelDialog;
import com.alnoto.cloudshopping.view.EmptyView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.SelectDialog;
import com.alnoto.cloudshopping.view.TitleBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 *  保存用户信息的Activity类
 *
 */
@SuppressLint("SimpleDateFormat")
public class EditInfoActivity extends BaseActivity implements OrderPaperListener, View.OnClickListener{

	private static final String TAG = "EditInfoActivity";

	/**
	 * Request codes for startActivityForResult: ZERO nickname, ONE signature, FIVE QQ, FOUR
	 * cropper, THREE gallery pick and TWO a path already set in photoPath; onActivityResult
	 * switches on them.
	 */
	private static final int CODE_ZERO = 0;
	private static final int CODE_ONE = 1;
	private static final int CODE_TWO = 2;
	private static final int CODE_THREE = 3;
	private static final int CODE_FOUR = 4;
	private static final int CODE_FIVE = 5;

	/**
	 * Intent extra keys; the STATE key is also used as a SharedPreferences flag that is set to
	 * true whenever a child edit or a new cropped photo succeeds.
	 */
	static final String EXTRA_PHOTO_PATH_KEY = "EXTRA_PHOTO_PATH";
	
	static final String EXTRA_MEMBER_INFO_KEY = "EXTRA_MEMBER_INFO";

	static final String EXTRA_MEMBER_INFO_STATE_KEY = "EXTRA_MEMBER_INFO_STATE";

	private AdvancedTextView signatureView;

	private TextView liveAreaView;

	private TextView birthAreaView;

	TextView birthDayView;

	MemberInfoBean memberInfo;

	String photoPath;

	private TextView qqView;
	
	private ScrollView scrollView;

	ApiStringRequestTask dataHelper;
	
	TextView sexView;

	int editMode;
	
	/**
	 * Filled by LoadChildAreaTask; area rows open no dialog while this is null or empty.
	 */
	List<Area> provinceAreas;
	
	List<Area> cityAreas;
	
	SelectDialog infoSelectDialog;
	
	/**
	 * Resource id of the TextView that updateField writes into; 0 means no area edit is in
	 * progress, and updateField then does nothing.
	 */
	int targetViewId;

	/**
	 * Read in loadData; fillUserInfo indexes it with the member's sex code minus one.
	 */
	String[] sexOptions;
	
	String birthdayText;
	
	String lastText;
	
	private EmptyView emptyView;

	/**
	 * Values for editMode and for the mode passed to LoadChildAreaTask; REPLACE sets the first
	 * area level, APPEND adds the next level after it.
	 */
	int MODE_REPLACE = 1;
	
	int MODE_APPEND = 2;

	boolean dirty = false;
	
	private TitleBar titleBar;
	
	private LinearLayout photoLayout;
	
	private RoundedImageView photoImage;
	
	private LinearLayout nicknameLayout;
	
	private LinearLayout signatureLayout;
	
	private LinearLayout sexLayout;
	
	private RelativeLayout birthLayout;
	
	private RelativeLayout qqLayout;
	
	private LinearLayout liveAreaLayout;
	
	private LinearLayout birthAreaLayout;
	
	private String photoUrl;
	
	private TextView nameView;
	
	/**
	 * Passed to SelectDialog when an area dialog is opened.
	 */
	@SuppressLint("HandlerLeak")
	public Handler handler = new EditInfoHandler(this);

	/**
	 * Opens the bottom sheet with two avatar choices; clicks and the confirm button go to the
	 * avatar listeners, which keep a reference to this dialog.
	 */
	private void showPhotoChooser() {
		final BottomItemSelectDialog dialog = new BottomItemSelectDialog(this);
		dialog.show();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setItemList(new String[]{"", ""});
		dialog.setOnItemClickListener(new AvatarItemClickListener(this, dialog));
		dialog.setConfirmButton("", new AvatarCancelClickListener(this, dialog));
	}

	/**
	 * Sends photoPath to CropperActivity; the cropped bitmap comes back through
	 * CropperActivity.pendingBitmap under request code FOUR.
	 */
	private void startCropper() {
		final Intent intent = new Intent(this, CropperActivity.class);
		intent.putExtra(EXTRA_PHOTO_PATH_KEY, photoPath);
		startActivityForResult(intent, CODE_FOUR);
	}

	/**
	 * Copies memberInfo into the views, skipping text fields that are null or blank so the
	 * layout's placeholders stay visible, then enables every row and shows the form; with no
	 * member it hides the form and shows the empty state instead.
	 */
	private void fillUserInfo(){
		if(memberInfo != null){
			nameView.setText(memberInfo.getUserName());
			if(memberInfo.getUserSignature()!=null&&!memberInfo.getUserSignature().trim().equals("")){
				signatureView.setText(memberInfo.getUserSignature());		
			}
			if(memberInfo.getUserLiveAreaName()!=null&&!memberInfo.getUserLiveAreaName().trim().equals("")){
				liveAreaView.setText(memberInfo.getUserLiveAreaName());			
			}
			if(memberInfo.getUserBirthAreaName()!=null&&!memberInfo.getUserBirthAreaName().trim().equals("")){
				birthAreaView.setText(memberInfo.getUserBirthAreaName());			
			}
			if(memberInfo.getUserBirthDay()!=null&&!memberInfo.getUserBirthDay().trim().equals("")){
				birthDayView.setText(memberInfo.getUserBirthDay());
			}else{ // Default
				// With no stored birthday, the pattern keeps "-01-01" as literal text, so only the
				// year comes from today and the result is January 1 of the current year.
				Date date = new Date();
				String defaultBirthDay = new SimpleDateFormat("yyyy-01-01").format(date);
				birthDayView.setText(defaultBirthDay);
			}
			if(memberInfo.getUserQQ()!=null&&!memberInfo.getUserQQ().trim().equals("")){
				qqView.setText(memberInfo.getUserQQ());	
			}
			// Sex codes 1 to 3 map to sexOptions[0..2]; for example, code 2 shows sexOptions[1],
			// and any other code leaves the view unchanged.
			if(memberInfo.getUserSex()>0&& memberInfo.getUserSex()<4){
				sexView.setText(sexOptions[memberInfo.getUserSex()-1]);
			}
			photoLayout.setEnabled(true);
			nicknameLayout.setEnabled(true);
			sexLayout.setEnabled(true);
			birthLayout.setEnabled(true);
			qqLayout.setEnabled(true);
			liveAreaLayout.setEnabled(true);
			birthAreaLayout.setEnabled(true);
			signatureLayout.setEnabled(true);
			scrollView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);				
		}else{
			scrollView.setVisibility(View.GONE);
			emptyView.showEmptyState();			
		}
	}	

	/**
	 * Applies an area picked in the selection dialog to the view in targetViewId. Nothing changes
	 * when result is null or equals the current text.
	 */
	public void updateField(int level, String result) {
		hideLoading();
		if (targetViewId != 0) {
			TextView textView = (TextView) findViewById(targetViewId);	
			// REPLACE: the province replaces the text, cityAreas is cleared, and the next level is
			// loaded in APPEND mode so the child list comes back here.
			if(editMode == MODE_REPLACE){
				if(result!=null&&!result.equals(textView.getText().toString())){
					textView.setText(result);
					cityAreas = null;
					showToast(getResources().getString(R.string.ios7_hud_submit));
					new LoadChildAreaTask(this, level, MODE_APPEND).execute(new Void[0]);
				}				
			}else if(editMode == MODE_APPEND){
				// APPEND: the child area is added after a space, and a dialog is shown to confirm
				// the combined name.
				if(result!=null&&!result.equals(textView.getText().toString())){
					textView.setText(textView.getText().toString() + " " + result);
					GlobalDialog mDialog = new GlobalDialog(this);
					mDialog.show();
					mDialog.setTitleTextSize(15);
					SpannableString s = new SpannableString(""+ textView.getText() + ""+(targetViewId == R.id.content_resident ? "":""));
					// The min and max clamps keep the span start at most 3 and never after the
					// end, so setSpan gets valid offsets even for short text. For example, with
					// length 20 for residence the span is 3 to 15; with length 2 it is 2 to 2.
					s.setSpan(new ColorSpan(getResources().getColor(R.color.red)),Math.min(3, s.length()),Math.max(Math.min(3, s.length()), s.length() - (targetViewId == R.id.content_resident ? 5:4)),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);						
					mDialog.setTitleText(s);
					mDialog.setPositiveButton("", new AreaNameClickListener(EditInfoActivity.this,textView,mDialog));
					mDialog.setNegativeButton("", new AreaConfirmClickListener(EditInfoActivity.this,level,textView,mDialog));
					mDialog.setOnCancelListener(new EditInfoAreaCancelListener(this));
				}	
			}
		}
	}

	@Override
	public void onError(Bundle data) {
		hideLoading();
		emptyView.showEmptyState();
		scrollView.setVisibility(View.GONE);
	}

	/**
	 * 异步加载用户信息并刷新UI
	 */
	@Override
	public void onSuccess(Bundle data) {
		// The result string is parsed into memberInfo, and the form is filled only when the parsed
		// code is 0; a missing result or a failed parse only shows a toast.
		hideLoading();
		if(data == null || data.getString("result") == null || data.getString("result").equals("")){
			AppUtils.showTextToastOnMainThread(this, "");
		}
		else{
			memberInfo = BeanParser.parseMemberInfo(data.getString("result"));
			if(memberInfo == null){
				AppUtils.showTextToastOnMainThread(this, "");
			}
			else{
				if(memberInfo.getCode()==0){
					fillUserInfo();
				}else{
					AppUtils.showTextToastOnMainThread(this, "获取用户信息失败!");
				}
			}
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setLeftIcon(258, this);
		titleBar.setRightText(0, getString(R.string.edit_info));
		photoLayout = (LinearLayout) findViewById(R.id.avatar);
		photoImage = (RoundedImageView)findViewById(R.id.photo_image);
		// The avatar is loaded here only if loadData has already set photoUrl.
		if(photoUrl != null){
			ImageLoaderHelper.displayImageStretched(photoImage, photoUrl);
		}
		nicknameLayout = (LinearLayout) findViewById(R.id.nickname_layout);
		sexLayout = (LinearLayout) findViewById(R.id.gender);
		birthLayout = (RelativeLayout) findViewById(R.id.birth);
		qqLayout = (RelativeLayout) findViewById(R.id.qq_layout);
		liveAreaLayout=(LinearLayout) findViewById(R.id.auto_native_place);
		birthAreaLayout=(LinearLayout) findViewById(R.id.native_place);
		signatureLayout = (LinearLayout) findViewById(R.id.advanced_tv);
		liveAreaView = (TextView) findViewById(R.id.content_resident);
		birthDayView = (TextView) findViewById(R.id.content_birthday);
		qqView = (TextView) findViewById(R.id.content_qq);
		birthAreaView = (TextView) findViewById(R.id.content_native_place);
		signatureView = (AdvancedTextView) findViewById(R.id.description);
		nameView = (TextView) findViewById(R.id.content_nickname);
		sexView = (TextView) findViewById(R.id.content_sex);
		emptyView = (EmptyView) findViewById(R.id.emptyview);
		scrollView = (ScrollView) findViewById(R.id.root_scroll);
		photoLayout.setEnabled(false);
		nicknameLayout.setEnabled(false);
		signatureLayout.setEnabled(false);
		sexLayout.setEnabled(false);
		birthLayout.setEnabled(false);
		qqLayout.setEnabled(false);
		liveAreaLayout.setEnabled(false);
		birthAreaLayout.setEnabled(false);
		signatureLayout.setEnabled(false);
	}	

	@Override
	public void loadData(){
		super.loadData();
		sexOptions = getResources().getStringArray(R.array.sex);
		if(AccountActivity.userInfo != null && AccountActivity.userInfo.getUserPhoto()!=null){
			photoUrl = AccountActivity.userInfo.getUserPhoto();
			if(photoUrl != null){
				photoUrl = "http://img.shop.example/UserFace/" + photoUrl;
			}
		}
	}


	@Override
	public void onFinished(){

	}

	@Override
	public void finish() {
		Intent intent = getIntent();
		intent.putExtra("memberInfo", memberInfo);
		setResult(RESULT_OK, intent);
		super.finish();
	}

	public TextView getBirthDayView(){
		return this.birthDayView;
	}

	@Override
	public void initListeners() {
		super.initListeners();
		photoLayout.setOnClickListener(this);
		nicknameLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		birthLayout.setOnClickListener(this);
		qqLayout.setOnClickListener(this);
		liveAreaLayout.setOnClickListener(this);
		birthAreaLayout.setOnClickListener(this);
		signatureLayout.setOnClickListener(this);
		emptyView.setContainerClickListener(this);	
	}

	@Override
	public void onCancelled() {  	
	}

	@Override
	public void onStart2() {  	
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode == RESULT_OK){
			switch (requestCode) 
			{
			case CODE_ZERO:
			case CODE_ONE:
			case CODE_FIVE:
				if(data != null)
				{
					// Nickname, signature and QQ activities return the whole updated bean; the
					// user name is also copied into AccountActivity.userInfo so that screen shows
					// it.
					memberInfo = (MemberInfoBean)data.getSerializableExtra("MemberInfoBean");
					if(memberInfo != null)
					{
						nameView.setText(memberInfo.getUserName());
						signatureView.setText(memberInfo.getUserSignature());
						qqView.setText(memberInfo.getUserQQ());
						if(AccountActivity.userInfo != null){
							AccountActivity.userInfo.setUserName(memberInfo.getUserName());
						}						
						SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
						SharedPreferences.Editor editor = pref.edit();
						editor.putBoolean(EXTRA_MEMBER_INFO_STATE_KEY,true);
						editor.commit();					
					}							
				}
				break;
			case CODE_FOUR:
				// The cropper hands back its bitmap through the static
				// CropperActivity.pendingBitmap, which onDestroy recycles.
				photoImage.setImageBitmap(CropperActivity.pendingBitmap);
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
				SharedPreferences.Editor editor = pref.edit();
				editor.putBoolean(EXTRA_MEMBER_INFO_STATE_KEY,true);
				editor.commit();		
				break;
			case CODE_THREE:
				try{
					// The picked content URI is turned into a file path through the MediaStore
					// DATA column before cropping; any exception is caught, so no crop starts.
					final Uri uri = data.getData();	
					final String[] filePathColumn = { MediaStore.Images.Media.DATA };
					if (filePathColumn != null && filePathColumn.length > 0) {
						final Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
						cursor.moveToFirst();
						photoPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
						cursor.close();
						startCropper();							
					} else {
						AppUtils.showLongToast(this, getString(R.string.non_local_photo_warning));
					}	
				}catch(Exception e){
				}
				break;
			case CODE_TWO:
				startCropper();										
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.left:
			finish();
			break;
		case R.id.auto_native_place:
			// Most rows require a non-empty user name first; only the nickname and avatar rows
			// need just a loaded memberInfo.
			if(memberInfo!=null){
				if(memberInfo.getUserName()==null  || memberInfo.getUserName().equals("")){
					AppUtils.showLongToast(this, getString(R.string.alter_nickname_tip));
				} else {				
					// targetViewId and editMode tell updateField which view the selection belongs
					// to and that this is the first, replacing level.
					targetViewId = R.id.content_resident;
					if(provinceAreas!=null && provinceAreas.size() > 0){
						editMode = MODE_REPLACE;
						infoSelectDialog = new SelectDialog(this, provinceAreas, handler);
						infoSelectDialog.setCanceledOnTouchOutside(false);
						infoSelectDialog.show();
						infoSelectDialog.setTitleText(getString(R.string.info_residnet));
					}
				}
			}
			break;
		case R.id.native_place:
			if(memberInfo!=null){
				if(memberInfo.getUserName()==null  || memberInfo.getUserName().equals("")){
					AppUtils.showLongToast(this, getString(R.string.alter_nickname_tip));
				} else {				
					targetViewId = R.id.content_native_place;
					if(provinceAreas!=null && provinceAreas.size() > 0){
						editMode = MODE_REPLACE;
						infoSelectDialog = new SelectDialog(this, provinceAreas, handler);
						infoSelectDialog.setCanceledOnTouchOutside(false);
						infoSelectDialog.show();
						infoSelectDialog.setTitleText(getString(R.string.info_residnet));
					}
				}
			}
			break;
		case R.id.gender:
			if(memberInfo!=null){
				if(memberInfo.getUserName()==null  || memberInfo.getUserName().equals("")){
					AppUtils.showLongToast(this, getString(R.string.alter_nickname_tip));
				} else {				
					final BottomItemSelectDialog dialog = new BottomItemSelectDialog(this);
					dialog.show();
					dialog.setCanceledOnTouchOutside(true);
					dialog.setTitleText(getString(R.string.info_sex));
					dialog.setItemList(sexOptions);
					dialog.setOnItemClickListener(new SexItemClickListener(this, dialog));
					dialog.setConfirmButton(getString(R.string.cancel), new BottomDialogCancelListener(this, dialog));	
				}
			}

			break;
		case R.id.birth:
			if(memberInfo!=null){
				if(memberInfo.getUserName()==null  || memberInfo.getUserName().equals("")){
					AppUtils.showLongToast(this, getString(R.string.alter_nickname_tip));
				} else {
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
					try {
						if (memberInfo.getUserBirthUpdateTime()==null|| memberInfo.getUserBirthUpdateTime().trim().equals("")) {
							// showDialog
						} else {
							// A birthday may change once a year. For example, if the last update
							// was ten months ago, one year before now lies two months before it,
							// so time1 - time2 is negative. The toast then shows the last update
							// plus one year, and break leaves the switch before the dialog opens.
							Date lastUpdateDate = sdf.parse(memberInfo.getUserBirthUpdateTime());
							Calendar c = Calendar.getInstance();
							c.setTime(lastUpdateDate);
							c.add(Calendar.YEAR, 1);
							Calendar now = Calendar.getInstance();
							now.add(Calendar.YEAR, -1);
							long time1 = now.getTimeInMillis();
							long time2 = lastUpdateDate.getTime();
							if (time1 - time2 <= 0) {
								AppUtils.showLongToast(this,"已提交过生日，" + sdf.format(c.getTime()) + " 后才能再次编辑您的生日");
								break;
							}
						}
					} catch (ParseException e) {}
					final DateSwitchWheelDialog dateSwitchWheelDialog = new DateSwitchWheelDialog(this);
					dateSwitchWheelDialog.setCanceledOnTouchOutside(true);
					dateSwitchWheelDialog.show();
					// The wheel starts at the shown birthday, which fillUserInfo sets to January 1
					// of this year when none is stored.
					dateSwitchWheelDialog.setDate(birthDayView.getText().toString());
					dateSwitchWheelDialog.getConfirmButton().setOnClickListener(new BirthdayClickListener(this, dateSwitchWheelDialog));					
				}
			}
			break;
		case R.id.advanced_tv:
			if(memberInfo!=null){
				if(memberInfo.getUserName()==null  || memberInfo.getUserName().equals(""))
				{
					AppUtils.showLongToast(this, getString(R.string.alter_nickname_tip));
				} 
				else 
				{									
					final Intent intent = new Intent(this, AlterSignatureActivity.class);
					intent.putExtra(EXTRA_MEMBER_INFO_KEY, memberInfo);
					startActivityForResult(intent, CODE_ONE);					
				}
			}
			break;
		case R.id.nickname_layout:
			if(memberInfo != null)
			{
				final Intent intent = new Intent(this, AlterNicknameActivity.class);
				intent.putExtra(EXTRA_MEMBER_INFO_KEY, memberInfo);
				startActivityForResult(intent, CODE_ZERO);
			}
			break;
		case R.id.avatar:
			if(memberInfo != null){
				showPhotoChooser();
			}			
			break;
		case R.id.qq_layout:
			if(memberInfo != null){
				if(memberInfo.getUserName()==null  || memberInfo.getUserName().equals("")){
					AppUtils.showLongToast(this, getString(R.string.alter_nickname_tip));
				} else {					
					final Intent intent = new Intent(this, AlterQQActivity.class);
					intent.putExtra(EXTRA_MEMBER_INFO_KEY, memberInfo);
					startActivityForResult(intent, CODE_FIVE);
				}
			}
			break;
		}
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// finish() does not leave onCreate, so with no member fillUserInfo still runs and shows
		// the empty state.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit);
		initViews();
		initListeners();
		memberInfo = (MemberInfoBean) this.getIntent().getSerializableExtra("memberInfo");
		if(memberInfo == null){
			AppUtils.showLongToast(this, getString(R.string.unexpected_error));
			this.finish();
		}
		fillUserInfo();
		// Loads the first area level, which fills provinceAreas for the two area rows.
		new LoadChildAreaTask(this, 1, MODE_REPLACE).execute(new Void[0]);		
	}

	@Override
	protected void onDestroy(){
		super.onDestroy(); 
		// The cropped bitmap is a static, so it is recycled and cleared here so it does not
		// outlive this screen.
		if(CropperActivity.pendingBitmap != null){
			CropperActivity.pendingBitmap.recycle();
			CropperActivity.pendingBitmap = null;
		}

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
