/*
 * Edits the member's user name. loadData takes the MemberInfoBean passed as "EXTRA_MEMBER_INFO"
 * and remembers its current name, and initViews puts that name in the edit box. The right
 * title-bar action checks the input, writes it into the bean and sends the bean through
 * ApiParams.updateUserParams on an ApiStringRequestTask. The task reports back through onSuccess,
 * onError and onFinished. Server code 0 hands the changed bean back to the caller, while onError
 * and any nonzero code copy the remembered name back into the bean.
 */
package com.alnoto.cloudshopping.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.bean.MemberInfoBean;
import com.alnoto.cloudshopping.task.ApiStringRequestTask;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.BeanParser;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * 修改昵称界面
 */
public class AlterNicknameActivity extends BaseActivity implements
		View.OnClickListener, OrderPaperListener {
	private static final String TAG = "AlterNicknameActivity";
	/**
	 * 标题
	 */
	private TitleBar titleBar;
	/**
	 * 昵称输入框
	 */
	private EditText nicknameEdit;
	/**
	 * 清除按钮
	 */
	private ImageView clearButton;
	/**
	 * 更新昵称任务
	 */
	ApiStringRequestTask requestTask;
	/**
	 * 当前用户信息
	 */
	private MemberInfoBean memberInfo;
	/**
	 * 源昵称
	 */
	private String originalNickname;
	/**
	 * 服务器返回码bean
	 */
	private CodeBean codeBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alter_nickname);
		// Asks for the soft keyboard to be shown as the window opens, so typing can start at once.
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

	/**
	 * Reads memberInfo, which only loadData assigns, so loadData has to run before this and the
	 * "EXTRA_MEMBER_INFO" extra has to be present.
	 */
	@Override
	public void initViews() {
		super.initViews();
		titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setLeftIcon(258, this);
		titleBar.setTitleText(0,
				getString(R.string.personal_info_item_name_nickname), this);
		titleBar.setArrowVisible(false);
		titleBar.setRightText(0, "");
		titleBar.rightText.setOnClickListener(this);

		nicknameEdit = (EditText) findViewById(R.id.nickname);
		clearButton = (ImageView) findViewById(R.id.clear_button);
		AppUtils.bindClearButton(nicknameEdit, clearButton, "");
		nicknameEdit.setText(memberInfo.getUserName());

		// 设置光标在末尾
		Editable etext = nicknameEdit.getText();
		if (etext != null) {
			Selection.setSelection(etext, etext.length());
		}
	}

	@Override
	public void loadData() {
		super.loadData();

		// 获取个人信息
		memberInfo = (MemberInfoBean) getIntent().getSerializableExtra(
				"EXTRA_MEMBER_INFO");
		// Without the extra, originalNickname stays null, so no input can equal it.
		if (memberInfo != null) {
			originalNickname = memberInfo.getUserName();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left:
			finish();
			break;
		case R.id.right:
			final String newNickName = nicknameEdit.getText().toString();
			// Unchanged text closes the screen without a request and without setting a result.
			if (newNickName != null && newNickName.equals(originalNickname)) {
				finish();
				break;
			} else if ((newNickName != null && newNickName.length() < 2) 
					|| newNickName == null) {
				// The raw length is checked first, e.g. "a" (length 1) stops here before the
				// display-length check runs.
				Toast.makeText(this, "至少需要两个字符", Toast.LENGTH_SHORT).show();
				break;
			} 
			else if (StringUtils.getDisplayLength(newNickName) > 20
					|| StringUtils.getDisplayLength(newNickName) < 2) {
				// getDisplayLength must lie in 2 to 20 inclusive, so a value of 1 or 21 stops
				// here.
				Toast.makeText(this, "昵称长度必须在2-20之间，一个汉字长度为2",
						Toast.LENGTH_SHORT).show();
				break;
			}
			else if (!isEmptyText(newNickName)) {
				Toast.makeText(this, "昵称只能由汉字、字母、数字、“_-”组成",
						Toast.LENGTH_SHORT).show();
				break;
			} 
			
			// 更新用户昵称
			memberInfo.setUserName(newNickName);
			// The new name goes into memberInfo before the request because updateUserParams builds
			// its parameters from this bean; saveNickname undoes it on failure.
			requestTask = new ApiStringRequestTask(this, true);
			// Opens the cancelable waiting dialog; onFinished calls hideLoading when the task
			// ends.
			showCancelableDialog(getResources().getString(
					R.string.dialog_message_wait), false, true,
					new AlterNicknameCancelListener(this));
			// The outcome comes back through the OrderPaperListener callbacks below.
			requestTask.execute(new Bundle[] { ApiParams.updateUserParams(memberInfo) });
			break;
		default:
			break;
		}
	}

	/**
	 * 是否为空串
	 */
	private boolean isEmptyText(String text) {
		// matches("") is true only for the empty string, because the whole text must match an
		// empty pattern.
		if (text.matches("")) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onFinished() {
		hideLoading();
	}

	@Override
	public void onError(Bundle data1) {
		// Only a null bundle gets the server-error toast, but the name is restored in both cases.
		if (data1 == null) {
			AppUtils.showLongToast(this, getString(R.string.common_toast_server_error));
		}
		// 出错后用户名恢复
		saveNickname();
	}

	@Override
	public void onSuccess(Bundle data1) {
		// Stays empty unless code 3 sets a message; the toast after the switch is shown with this
		// value for every parsed code.
		String toast = "";
		if (data1 != null && data1.getString("result") != null
				&& !data1.getString("result").equals("")) {
			// If parsing gives null, an empty-text toast is shown and memberInfo keeps the new
			// name.
			codeBean = BeanParser.parseCode(data1.getString("result"));
			if (codeBean == null) {
				AppUtils.showTextToastOnMainThread(this, toast);
				return;
			}
			switch (codeBean.getCode()) {
			// Code 0 returns the changed bean and finishes, and the toast after the switch still
			// runs.
			case 0:
				returnResult();
				break;
			case -2:
				saveNickname();
				break;
			case 1:
				saveNickname();
				break;
			case 2:
				saveNickname();
				break;
			// Code 3 is the only case with its own message; every other nonzero code only restores
			// the name.
			case 3:
				toast = "昵称包含非法用词";
				saveNickname();
				break;
			case 4:
				saveNickname();
				break;
			default:
				saveNickname();
				break;
			}
			AppUtils.showTextToastOnMainThread(this, toast);
		} else {
			// A missing or empty "result" shows an empty-text toast and leaves memberInfo
			// unchanged.
			AppUtils.showTextToastOnMainThread(this, "");
		}
	}

	/**
	 * 恢复原昵称
	 */
	private void saveNickname() {
		// Copies back the name captured in loadData, undoing the assignment made in onClick.
		memberInfo.setUserName(originalNickname);
	}

	/**
	 * 返回结果
	 */
	private void returnResult() {
		// Sends the changed bean back under "MemberInfoBean" with RESULT_OK, then closes.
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
