/*
 * Collects user feedback: a question type from a spinner, a title and the content. A summary text
 * is filled from these values with placeholders for empty ones, together with device, app, network
 * and time details. onCreate records the device model and OS release, then setupViews builds the
 * form, shows the placeholder summary and starts a single ServerTimeCheckTask whose result goes to
 * FeedbackVersionCallback. Submitting checks that the content is not empty and starts
 * SubmitFeedbackTask once, reporting to FeedbackSentCallback. Tapping the summary either expands
 * it or shows a hint at most every three seconds.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.feedback.ConfigStore;
import com.alnoto.cloudshopping.object.CheckVersionObject;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.task.ServerTimeCheckTask;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.AppVersion;
import com.alnoto.cloudshopping.util.ConnectionUtils;
import com.alnoto.cloudshopping.util.TimeUtils;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.Date;

/**
 * 意见反馈页面
 */
public class FeedbackInfoActivity extends BaseActivity implements View.OnClickListener{
	
	String pageName = "FeedbackInfoActivity";
	
	@Override
	public String getLogTag() {
		return pageName;
	}
	
	TitleBar titleBar;
	Spinner typeSpinner;
	EditText titleEdit;
	EditText contentEdit;
	Button submitButton;
	
	private TextView expandText;
	/**
	 * Time in milliseconds of the last expand hint; 0 means the hint has not been shown yet.
	 */
	long lastToastTime;
	
	String typeHint;
	String contentHint;
	String deviceInfo;
	
	String model;
	String osVersion;

	/**
	 * Once set, further submit taps only show the "please wait" toast and do not start another
	 * task.
	 */
	SubmitFeedbackTask submitTask;
	ServerTimeCheckTask loadTask;
	
	/**
	 * Both callbacks hold this activity and are created when the activity object is constructed.
	 */
	private OrderPaperListener submitCallback = new FeedbackSentCallback(this);
    private OrderPaperListener loadCallback = new FeedbackVersionCallback(this);
	
    CheckVersionObject versionInfo;
    CodeBean codeInfo;
    
	// 不足 13 位（毫秒）的时间值在末尾补 0
	String formatTime(long serverTime) {

		// A 10-digit value such as 1400000000 is padded to 1400000000000 and read as milliseconds;
		// values of 13 digits or more go to the formatter unchanged.
		String timeStr = String.valueOf(serverTime);
		
		if(timeStr.length() < 13){
			while(timeStr.length() < 13){
					timeStr += "0";
			}
			return TimeUtils.formatDateTime(new Date(Long.valueOf(timeStr)));
		}
		
		return TimeUtils.formatDateTime(new Date(serverTime));
	}

	final void fillSummary(boolean blankValue, String questionType, String questionTitle,
			String content,  String qq, String phone) {
		// With blankValue true, every empty field shows the R.string.system text instead of
		// R.string.null_value.
		String nullValue = getString(R.string.null_value);
		if(blankValue){
			nullValue = getString(R.string.system);
		}
		
		// The argument order must match the placeholders of R.string.android_feedback: account,
		// model, OS release, version name, type, network, title, content, current time, QQ, phone.
		String resource = String.format(getString(R.string.android_feedback), 
				ConfigStore.getAccountInfo(this), model, osVersion,
				AppVersion.getVersionName(), 
				isEmpty(questionType) ? nullValue : questionType,
				getNetworkStatus(),
				isEmpty(questionTitle) ? nullValue : questionTitle, 
				isEmpty(content) ? nullValue  : content,
				TimeUtils.currentTime(),
				isEmpty(qq) ? nullValue  : qq,
				isEmpty(phone) ? nullValue  : phone);
		
		expandText.setText(resource);
	}
	
	private boolean isEmpty(String obj){
		// Only null or "" count as empty; whitespace is kept as a value.
		return obj == null || "".equals(obj);
	}

	private void checkServerTime() {
        // Only the first call creates and runs the task, so the time check happens once per
        // activity.
        if(this.loadTask == null){
            this.loadTask = new ServerTimeCheckTask(this.loadCallback);
            this.loadTask.execute(new Void[0]);
        }
    }
	
	private void setupViews() {
		titleBar = (TitleBar)findViewById(R.id.title_bar);
        titleBar.setRightText(0, getResources().getString(R.string.help_center));
        titleBar.setLeftIcon(258, this);
		expandText = (TextView)findViewById(R.id.expand_edittext);
		
		typeSpinner = (Spinner)findViewById(R.id.question_type);
		titleEdit = (EditText)findViewById(R.id.question_title);
		contentEdit= (EditText)findViewById(R.id.question_content);
		submitButton = (Button)findViewById(R.id.submit_button);
		
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.questionType, R.layout.spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		typeSpinner.setAdapter(adapter);
		typeSpinner.setPrompt(getResources().getString(R.string.question_type));
		// Shows the summary before anything is typed, with every field set to the placeholder.
		fillSummary(true, null, null, null, null, null);
		
		submitButton.setOnClickListener(this);
		expandText.setOnClickListener(this);
		checkServerTime();
	}

	private boolean validateContent() {
		// Trimming means content of only spaces is rejected and the field shakes.
		String content = contentEdit.getText().toString().trim();
		if (content == null || "".equals(content)) {
			Animation shakeAnimation = AnimationUtils.loadAnimation(this,
					R.anim.shake);
			contentEdit.startAnimation(shakeAnimation);
			return false;
		} else {
			return true;
		}

	}
	
	public String getNetworkStatus(){
		// Any state other than Wi-Fi, including no connection, is reported with the mobile text.
		if(ConnectionUtils.isWifiConnected(this)){
			return getString(R.string.network_wifi);
		}
		return getString(R.string.network_mobile);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;
			
		case R.id.submit_button:
			if (validateContent()) {
				if (submitTask == null) {
					showToast(getResources().getString(
							R.string.submiting_feedback));
					submitTask = new SubmitFeedbackTask(this, submitCallback);
					submitTask.execute();
				}else{
					  AppUtils.showLongToast(this, getResources().getString(R.string.please_wating));
				}
			}
			break;

		case R.id.expand_edittext:
			// A one-line summary is expanded on the first tap. After that, the hint shows at most
			// once per 3000 ms: with the last hint at 1000, taps at 3500 and 3999 are ignored, and
			// a tap at 4000 shows it again.
			if(expandText.getLineCount() == 1){
				expandText.setSingleLine(false);
			}else if(lastToastTime == 0 || System.currentTimeMillis() - lastToastTime >= 3000){
				AppUtils.showLongToast(this, getString(R.string.expand_hint));
				lastToastTime = System.currentTimeMillis();
			}
			
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.activity_feedback_info);
		GlobalApplication.putActivity(pageName, this);
		
		deviceInfo = "Phone:" + android.os.Build.MODEL + "_" +android.os.Build.VERSION.RELEASE + ", APP_code:"
				+ AppVersion.getVersionCode() + ", APP_Name:"
				+ AppVersion.getVersionName();
		
		typeHint = getString(R.string.choose_problem_type);
		contentHint = getString(R.string.describe_question_hint);
		
		// model and osVersion must be set before setupViews, because setupViews calls fillSummary,
		// which reads them.
		model = android.os.Build.MODEL; 
		osVersion = android.os.Build.VERSION.RELEASE;
		
		setupViews();
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(pageName);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		com.c.a.g.b(pageName);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		com.c.a.g.a(pageName);
		super.onResume();
	}
}
