/*
 * Lets the user change their password: onClick checks the three inputs in a fixed order, shows a
 * toast for the first failing rule, and starts UpdatePasswordTask only when every check passes.
 * Each input has its own text watcher, and the activity registers itself with GlobalApplication
 * under TAG while it exists.
 */
package com.alnoto.cloudshopping.ui.account;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 *  修改密码操作类
 *
 */
public class EditPasswordActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "EditPasswordActivity";

	EditText oldPasswordInput;

	EditText newPasswordInput;

	EditText confirmPasswordInput;

	private Button submitButton;

	private TitleBar titleBar;

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void initViews() {
		// The views are looked up before super.initViews() runs, so the base class sees them
		// already set.
		titleBar = (TitleBar) findViewById(R.id.titlebar);	
		titleBar.setRightText(0, "");
		titleBar.setLeftIcon(258, this);
		oldPasswordInput = (EditText) findViewById(R.id.original_password);
		newPasswordInput = (EditText) findViewById(R.id.new_password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
		submitButton = (Button) findViewById(R.id.submit_button);
		super.initViews();
	}

	public void onPrepareData(){  	
	}

	@Override
	public void initListeners() {
		submitButton.setOnClickListener(this);
		// Each field has its own watcher class, built with this activity so it can reach the
		// fields.
		oldPasswordInput.addTextChangedListener(new FirstPasswordWatcher(this));
		newPasswordInput.addTextChangedListener(new SecondPasswordWatcher(this));
		confirmPasswordInput.addTextChangedListener(new ThirdPasswordWatcher(this));
		super.initListeners();
	}

	@Override
	public void onClick(View v) {
		// Checks in this order: old password present and 6 to 20 characters; new and confirm
		// present and equal; new 8 to 20 characters; StringUtils complexity; new differs from old
		// after trimming. For example, a 7-character new password that matches its confirmation
		// stops at the length check.
		switch (v.getId()) {
		case R.id.submit_button:
			if (oldPasswordInput.getText().toString().equals("") || oldPasswordInput.getText().toString() == null) {
				AppUtils.showLongToast(this,  "请填写当前密码");
			} else if (oldPasswordInput.getText().toString().length() < 6|| oldPasswordInput.getText().toString().length() > 20) {
				AppUtils.showLongToast(this,   "");
			} else if (newPasswordInput.getText().toString().equals("") || newPasswordInput.getText().toString() == null) {
				AppUtils.showLongToast(this,   "");
			} else if (confirmPasswordInput.getText().toString().equals("") || confirmPasswordInput.getText().toString() == null) {
				AppUtils.showLongToast(this,   "");
			} else if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
				AppUtils.showLongToast(this,   "两次密码输入不一致，请重新确认新密码");
			} else if (newPasswordInput.getText().toString().length() < 8|| newPasswordInput.getText().toString().length() > 20) {
				AppUtils.showLongToast(this,   "");
			} else if (!StringUtils.hasPasswordComplexity(newPasswordInput.getText().toString())) {
				AppUtils.showLongToast(this, getString(R.string.auth_warning_password));
			} else if (newPasswordInput.getText().toString().trim().equals(oldPasswordInput.getText().toString().trim())) {
				AppUtils.showLongToast(this,   "");
			} else {
				showToast(getResources().getString(2131361876));
				// The task runs only after every check above has passed.
				new UpdatePasswordTask(this).execute(new Void[0]);
			}
			break;
		case R.id.left:
			this.finish();
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alter_password_activity);
		// Registered under TAG so GlobalApplication can find this screen; onDestroy removes the
		// same key.
		GlobalApplication.putActivity(TAG, this);
		onPrepareData();
	}

	@Override
	protected void onDestroy() {
		GlobalApplication.removeActivity(TAG);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		com.c.a.g.b(TAG);	
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.b(TAG);
		super.onResume();
	}

}
