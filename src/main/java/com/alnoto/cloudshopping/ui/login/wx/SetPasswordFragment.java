/*
 * Lets the user choose a password after phone verification. It then submits the password with the
 * regKey, verifyKey and tel arguments in a CheckMobileTask, whose outcome goes to
 * SetPasswordCallbackImpl. onCreateView calls initViews before setupListeners because the
 * listeners use the view fields that initViews fills. A PasswordTextWatcher trims flagged trailing
 * characters and toggles the clear button, and the show-password toggle switches the input type.
 * setPasswordTask blocks duplicate submits and is cancelled on destroy.
 */
package com.alnoto.cloudshopping.ui.login.wx;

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

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.login.wx.task.CheckMobileCallback;
import com.alnoto.cloudshopping.ui.login.wx.task.CheckMobileTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 设置初始密码fragment
 */
public class SetPasswordFragment extends BaseFragment implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	public static final String TAG = "WxBindingSetPwdFragment";

	/**
	 * Read from the arguments in onCreate and passed unchanged to CheckMobileTask.
	 */
	private String regKey;
	private String verifyKey;
	private String tel;

	TitleBar titleBar;
	EditText passwordInput;
	ImageView clearButton;
	ToggleButton showPwdToggle;
	Button submitButton;

	/**
	 * Non-null while a submit is running; SetPasswordCallbackImpl.onTaskFinished clears it.
	 */
	CheckMobileTask setPasswordTask;

	public static SetPasswordFragment newInstance(Bundle args) {
		SetPasswordFragment fragment = new SetPasswordFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private CheckMobileCallback setPasswordCallback = new SetPasswordCallbackImpl(this);

	/**
	 * 初始化控件
	 */
	private void initViews(View v) {
		titleBar = (TitleBar) v.findViewById(R.id.set_pwd_title_bar);
		titleBar.setRightText(0, getString(R.string.submit));
		passwordInput = (EditText) v.findViewById(R.id.et_password);
		clearButton = (ImageView) v.findViewById(R.id.iv_clear);
		showPwdToggle = (ToggleButton) v.findViewById(R.id.toggle_show_pwd);
		submitButton = (Button) v.findViewById(R.id.btn_submit);
	}

	/**
	 * 控件绑定触发器
	 */
	private void setupListeners() {
		// The field starts masked, and onCheckedChanged switches between this variant and the
		// visible one.
		passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
				| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		titleBar.setLeftIcon(258, this);
		clearButton.setOnClickListener(this);
		AppUtils.bindClearButton(passwordInput, clearButton,
				getString(R.string.hint_choose_password));
		// PasswordTextWatcher reads passwordInput and clearButton from this fragment, so it is
		// attached only after initViews has set them.
		passwordInput.addTextChangedListener(new PasswordTextWatcher(this));
		showPwdToggle.setOnCheckedChangeListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// In both branches the selection is set to the end of the text after the type changes, so
		// typing continues after the last character.
		if (isChecked) {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			Editable etable = passwordInput.getText();
			Selection.setSelection(etable, etable.length());
		} else {
			passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			Editable etable = passwordInput.getText();
			Selection.setSelection(etable, etable.length());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left:
			getActivity().onBackPressed();
			break;
		case R.id.iv_clear:
			passwordInput.setText("");
			break;
		case R.id.btn_submit:
			String pwd = passwordInput.getText().toString();
			// A password that fails StringUtils.hasPasswordComplexity gets a toast and no request.
			if (StringUtils.hasPasswordComplexity(pwd)) {
				// Only one submit runs at a time; a tap during a request just shows the wait
				// dialog.
				if (setPasswordTask == null) {
					setPasswordTask = new CheckMobileTask(
							pwd, regKey, verifyKey, tel,
							setPasswordCallback);
					setPasswordTask.execute();
				} else {
					showMessageDialog(getResources().getString(
							R.string.processing_hold_on));
				}
			} else {
				AppUtils.showLongToast(getActivity(),
						getString(R.string.register_error3));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Arguments are required here. A fragment created without them fails with a
		// NullPointerException at this line.
		regKey = getArguments().getString("regKey");
		verifyKey = getArguments()
				.getString("verifyKey");
		tel = getArguments().getString("tel");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_set_password, container,
				false);
		initViews(view);
		setupListeners();
		return view;
	}

	@Override
	public void onDestroy() {
		// Cancelling and nulling the task keeps a late result from reaching a destroyed fragment
		// through the callback.
		if (setPasswordTask != null) {
			setPasswordTask.cancel(true);
			setPasswordTask = null;
		}
		super.onDestroy();
	}

}
