/*
 * Edits the member's signature. loadData reads the MemberInfoBean from "EXTRA_MEMBER_INFO" and
 * remembers its signature, and initViews fills the text box with it. The finish button sends the
 * changed bean through ApiParams.updateUserParams, but only when the text differs and the bean has
 * a user name. Unlike the nickname and QQ screens, a failure never restores the old value, so
 * memberInfo keeps the edited signature. Only server code 0 sends the bean back to the caller.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.MemberInfoBean;
import com.alnoto.cloudshopping.task.ApiStringRequestTask;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 修改签名界面
 */
public class AlterSignatureActivity extends BaseActivity implements
		View.OnClickListener, OrderPaperListener {
	static final String TAG = "AlterSignatureActivity";
	/**
	 * 标题
	 */
	private TitleBar titleBar;
	/**
	 * 签名输入框
	 */
	private EditText signatureEdit;
	/**
	 * 更新签名任务
	 */
	ApiStringRequestTask requestTask;
	/**
	 * 当前用户信息
	 */
	private MemberInfoBean memberInfo;
	/**
	 * 源签名
	 */
	private String originalSignature;
	/**
	 * 服务器返回码bean
	 */
	private CodeBean codeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_signature);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	@Override
	public void onStart2() {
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
		titleBar.setTitleText(0,
				getString(R.string.personal_info_item_signature), this);
		titleBar.setArrowVisible(false);
		// The right text shows the finish label, and its clicks are routed to onClick.
		titleBar.setRightText(0,
				getString(R.string.common_finish_button));
		titleBar.rightText.setOnClickListener(this);

		signatureEdit = (EditText) findViewById(R.id.signature);
		// Needs memberInfo from loadData, which must therefore run before this.
		signatureEdit.setText(memberInfo.getUserSignature());
		// 设置光标在末尾
		Editable etext = signatureEdit.getText();
		Selection.setSelection(etext, etext.length());
	}

	@Override
	public void loadData() {
		super.loadData();
		// 获取个人信息
		memberInfo = (MemberInfoBean) getIntent().getSerializableExtra(
				"EXTRA_MEMBER_INFO");
		if (memberInfo != null) {
			originalSignature = memberInfo.getUserSignature();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			// Unchanged text closes the screen without a request or result.
			if (signatureEdit.getText().toString().equals(originalSignature)) {
				finish();
				break;
			}
			// 未修改用户名
			if (memberInfo.getUserName() == null
					|| memberInfo.getUserName().equals("")) {
				AppUtils.showLongToast(this,
						getString(R.string.alter_qq_name_tips));
				break;
			}
			// The bean is changed before sending because updateUserParams reads it; nothing
			// reverts it later.
			memberInfo.setUserSignature(signatureEdit.getText().toString());
			requestTask = new ApiStringRequestTask(this, true);
			showCancelableDialog(getResources().getString(
					R.string.dialog_message_wait), false, true,
					new AlterSignatureCancelListener(this));
			requestTask.execute(new Bundle[] { ApiParams.updateUserParams(memberInfo) });
			break;
		default:
			break;
		}
	}

	@Override
	public void onFinished() {
		hideLoading();
	}

	@Override
	public void onError(Bundle data1) {
		// A non-null error bundle produces no toast, and memberInfo is left holding the edited
		// signature.
		if (data1 == null) {
			AppUtils.showLongToast(this, getString(R.string.common_toast_server_error));
		}
	}

	@Override
	public void onSuccess(Bundle data1) {
		String toast = "";
		if (data1 != null && data1.getString("result") != null
				&& !data1.getString("result").equals("")) {
			codeBean = BeanParser.parseCode(data1.getString("result"));
			if (codeBean == null) {
				AppUtils.showTextToastOnMainThread(this, toast);
				return;
			}
			// Code 0 returns the result, while codes 2 and 3 set their own message; all other
			// codes show an empty-text toast.
			switch (codeBean.getCode()) {
			case 0:
				returnResult();
				break;
			case -2:
				break;
			case 1:
				break;
			case 2:
				toast = "包含不合法信息";
				break;
			case 3:
				toast = "包含非法用词";
				break;
			default:
				break;
			}
			AppUtils.showTextToastOnMainThread(this, toast);
		} else {
			AppUtils.showTextToastOnMainThread(this, "");
		}
	}

	/**
	 * 返回结果
	 */
	private void returnResult() {
		// Returns the edited bean under "MemberInfoBean" with RESULT_OK and finishes.
		Intent data = new Intent();
		data.putExtra("MemberInfoBean", memberInfo);
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onPause() {
		com.c.a.g.b(TAG);
		super.onPause();
	}

	@Override
	protected void onResume() {
		com.c.a.g.a(TAG);
		super.onResume();
	}

	@Override
	public void onCancelled() {
	}
}
