/*
 * Handles the final registration step. The entered password is checked for length and complexity,
 * then sent through RegisterTask2 with the signature and phone number from the fragment arguments.
 * VerifyCodeCallback is passed to the task as its listener. showRegisterResult reacts to the
 * result code: on success it switches to the account tab and closes all activities, and on failure
 * it re-enables the submit button. A toggle shows or hides the password.
 */
package com.alnoto.cloudshopping.ui.login;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.c.a.g;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.RegisterListener;
import com.alnoto.cloudshopping.task.RegisterTask2;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.view.TitleBar;

@SuppressLint("HandlerLeak")
public class SetPasswordFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	public static final String TAG = "RegisterSetPwdFragment";

	TitleBar titleBar;
	EditText passwordInput;
	ImageView clearButton;
	Button nextButton;
	ToggleButton agreeToggle;

	/**
	 * Holds the running registration task; while it is non-null, a second submit only shows the
	 * busy dialog.
	 */
	RegisterTask2 registerTask;

	/**
	 * Taken from the "signature" argument in onCreateView and sent with the registration.
	 */
	public String signature;

	public static SetPasswordFragment newInstance(Bundle bundle) {
		SetPasswordFragment fragment = new SetPasswordFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Arguments must be set, as newInstance does; a fragment built without a bundle fails
		// here.
		signature = getArguments().getString("signature");
		View view = inflater.inflate(R.layout.fragment_register_setpwd, container, false);
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		titleBar = (TitleBar) view.findViewById(R.id.title_bar);
		titleBar.setRightText(0, "设置密码");
		titleBar.setLeftIcon(258, this);

		passwordInput = (EditText) view.findViewById(R.id.password_input);
		clearButton = (ImageView) view.findViewById(R.id.icon_clear);
		nextButton = (Button) view.findViewById(R.id.button_submit);
		agreeToggle = (ToggleButton) view.findViewById(R.id.toggle_show_password);

		agreeToggle.setOnCheckedChangeListener(this);

		// The button text, input type and listeners are set up only while the fragment is
		// attached, since getResources and getString need the activity.
		if (isAdded()) {
			nextButton.setText(getResources().getString(R.string.set_password_and_submit));
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etext = passwordInput.getText();
			Selection.setSelection(etext, etext.length());
			nextButton.setOnClickListener(this);

			AppUtils.bindClearButton(passwordInput, clearButton, getString(R.string.input_password));
			passwordInput.addTextChangedListener(new InputWatcher(this));
		}
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
		if (arg1) {
			// Visible mode is set with TYPE_CLASS_TEXT. In both modes the cursor is moved back
			// to the end after the switch.
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable etext = passwordInput.getText();
			Selection.setSelection(etext, etext.length());
		} else {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etext = passwordInput.getText();
			Selection.setSelection(etext, etext.length());
		}
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.left:
			// The back icon finishes the whole activity rather than popping this fragment.
			getActivity().finish();
			break;
		case R.id.button_submit:
			String password = passwordInput.getText().toString().trim();
			// The password is trimmed first, so surrounding spaces do not count toward the 8 to 20
			// character limit; e.g. " abcdefg " trims to 7 characters and is rejected.
			if (password == null || password.equals("") || password.length() < 8 || password.length() > 20) {
				AppUtils.showLongToast((Context) getActivity(), getString(R.string.password_security_hint));
				return;
			} else if (!StringUtils.hasPasswordComplexity(password)) {
				AppUtils.showLongToast((Context) getActivity(), getString(R.string.password_simple_hint));
			} else {
				showMessageDialog(getResources().getString(R.string.processing_request));
				// The submit button is greyed out and disabled before the task starts;
				// showRegisterResult re-enables it on failure.
				nextButton.setTextColor(getActivity().getResources().getColor(R.color.orange));
				nextButton.setEnabled(false);

				// A missing "tel" argument sends an empty phone string.
				String phone = getArguments() != null && getArguments().getString("tel") != null ? getArguments().getString("tel") : "";

				if (registerTask == null) {
					registerTask = new RegisterTask2(getActivity(), signature, phone, password, registerListener);
					registerTask.execute();
				} else {
					showMessageDialog(getResources().getString(R.string.processing_request));
				}
			}
			break;
		}
	}

	public RegisterListener registerListener = new VerifyCodeCallback(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		g.a(TAG);
		super.onResume();
	}

	@Override
	public void onPause() {
		g.b(TAG);
		super.onPause();
	}

	@Override
	public void onDestroy() {
		if (registerTask != null) {
			registerTask.cancel(true);
			registerTask = null;
		}
		super.onDestroy();
	}

	void showRegisterResult(int result) {
		// Result 4 shows an already-registered toast and any other non-zero code a
		// registration-failed toast. Both restore the submit button's text, colour and enabled
		// state.
		if (result == 4) {
			AppUtils.showLongToast((Context) getActivity(), "该号码已注册");
			nextButton.setText("提交完成");
			nextButton.setTextColor(getResources().getColor(R.color.white));
			nextButton.setEnabled(true);
		} else if (result == 0) {
			AppUtils.hideKeyboard(getActivity(), passwordInput);
			// On success the main screen switches to the account tab, if it exists, before
			// GlobalApplication.finishAllActivities runs.
			if (MainTabActivity.getInstance() != null) {
				MainTabActivity.getInstance().selectTab("account");
			}
			GlobalApplication.finishAllActivities();
		} else {
			AppUtils.showLongToast((Context) getActivity(), "注册失败");
			nextButton.setText("提交完成");
			nextButton.setTextColor(getActivity().getResources().getColor(R.color.white));
			nextButton.setEnabled(true);
		}
	}
}
