/*
 * Holds four notification switches (action messages, chat messages, sound, vibration) and stores
 * each as a boolean in the default SharedPreferences. loadData reads the stored values, with true
 * when a key is missing, and initAdapter puts them on the switches. initListeners sends every
 * switch's toggle to onSwitchChanged, which picks the save method by view id. Each save method
 * updates its field, commits the new value at once and shows a toast naming the new state.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.OnSwitchStateListener;
import com.alnoto.cloudshopping.view.SlideButton;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 消息设置
 */
public class MessageSettingActivity extends BaseActivity implements View.OnClickListener, OnSwitchStateListener{
	
	private static final String PAGE_NAME = "MessageSettingActivity";
	private TitleBar titleBar;
	private SlideButton actionSwitch;
	private SlideButton chatSwitch;
	private SlideButton soundSwitch;
	private SlideButton vibrateSwitch;
	/**
	 * Assigned in loadData, and every save method calls prefs.edit(), so no toggle may be handled
	 * before loadData has run.
	 */
	private SharedPreferences prefs;
	/**
	 * These mirror the stored values; they are read once in loadData and rewritten on every
	 * toggle.
	 */
	private boolean actionMessageOn;
	private boolean chatMessageOn;
	private boolean soundOn;
	private boolean vibrateOn;
	
	@Override
	public void onSwitchChanged(View slideButton, boolean isChecked) {
		// Ids other than the four switches are ignored.
		switch(slideButton.getId()){
		case R.id.itbtn_action_message:
			saveActionMessage(isChecked);
			break;
		case R.id.itbtn_chat_message:
			saveChatMessage(isChecked);
			break;
		case R.id.itbtn_notify_sound:
			saveNotifySound(isChecked);
			break;
		case R.id.itbtn_notify_vibrate:
			saveNotifyVibrate(isChecked);
			break;
		default:
			break;
		}
	}

	private void saveActionMessage(boolean isOn) {
		actionMessageOn = isOn;
		SharedPreferences.Editor editor = prefs.edit();
		// Must be the same key that loadData reads, or a saved choice will not come back the next
		// time the page opens.
		editor.putBoolean("receive_action_message", isOn);
		// commit writes synchronously, so the value is stored before the toast appears.
		editor.commit();
		if(isOn){
			AppUtils.showLongToast(this, getString(R.string.action_message_to_open));
		}else{
			AppUtils.showLongToast(this, getString(R.string.action_message_to_close));
		}
	}
	
	private void saveChatMessage(boolean isOn) {
		chatMessageOn = isOn;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("receive_chat_message", isOn);
		editor.commit();
		if(isOn){
			AppUtils.showLongToast(this, getString(R.string.chat_message_to_open));
		}else{
			AppUtils.showLongToast(this, getString(R.string.chat_message_to_close));
		}
	}
	
	private void saveNotifySound(boolean isOn) {
		soundOn = isOn;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("receive_notify_sound", isOn);
		editor.commit();
		if(isOn){
			AppUtils.showLongToast(this, getString(R.string.notify_sound_to_open));
		}else{
			AppUtils.showLongToast(this, getString(R.string.notify_sound_to_close));
		}
	}
	
	private void saveNotifyVibrate(boolean isOn) {
		vibrateOn = isOn;
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("receive_notify_vibrate", isOn);
		editor.commit();
		if(isOn){
			AppUtils.showLongToast(this, getString(R.string.notify_vibrate_to_open));
		}else{
			AppUtils.showLongToast(this, getString(R.string.notify_vibrate_to_close));
		}
	}

	@Override
	public String getLogTag() {
		return MessageSettingActivity.PAGE_NAME;
	}

	@Override
	public void initViews() {
		titleBar = (TitleBar) findViewById(R.id.message_title_bar);
		actionSwitch = (SlideButton) findViewById(R.id.itbtn_action_message);
		chatSwitch = (SlideButton) findViewById(R.id.itbtn_chat_message);
		soundSwitch = (SlideButton) findViewById(R.id.itbtn_notify_sound);
		vibrateSwitch = (SlideButton) findViewById(R.id.itbtn_notify_vibrate);
		super.initViews();
	}
	
	@Override
	public void loadData() {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key reads as true, so on first use every switch shows as on.
		actionMessageOn = prefs.getBoolean("receive_action_message", true);
		chatMessageOn = prefs.getBoolean("receive_chat_message", true);
		soundOn = prefs.getBoolean("receive_notify_sound", true);
		vibrateOn = prefs.getBoolean("receive_notify_vibrate", true);
		super.loadData();
	}

	@Override
	public void initListeners() {
		// The title bar's right text and left icon are set here, together with the switch
		// listeners.
		titleBar.setRightText(0, getString(R.string.unmessage_history));
		titleBar.setLeftIcon(258, this);
		actionSwitch.setOnToggleListener(this);
		chatSwitch.setOnToggleListener(this);
		soundSwitch.setOnToggleListener(this);
		vibrateSwitch.setOnToggleListener(this);
		super.initListeners();
	}

	@Override
	public void initAdapter() {
		// Each switch shows the value read in loadData, which therefore has to be loaded before
		// this runs.
		actionSwitch.setChecked(actionMessageOn);
		chatSwitch.setChecked(chatMessageOn);
		soundSwitch.setChecked(soundOn);
		vibrateSwitch.setChecked(vibrateOn);
		super.initAdapter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The page is registered under PAGE_NAME before its layout is set; onDestroy removes it
		// under the same name.
		GlobalApplication.putActivity(PAGE_NAME, this);
		setContentView(R.layout.activity_message_setting);
	}
	
	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(PAGE_NAME);
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		com.c.a.g.b(PAGE_NAME);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		com.c.a.g.a(PAGE_NAME);
		super.onResume();
	}
}
