/*
 * Shown when the phone number already has an account. The user enters that account's password, and
 * BindQQAccountTask starts with the password, the "key" and "tel" arguments and a
 * LoginListenerImpl. loginTask acts as the busy flag: it is set when a request starts and cleared
 * by the listener's onComplete or by onDestroy. The listener reports failures through
 * showLoginError, which turns a server state number into a toast.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.login.qq.task.BindQQAccountCallback;
import com.alnoto.cloudshopping.ui.login.qq.task.BindQQAccountTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * QQ绑定登录界面
 */
public class BindingLoginFragment extends BaseFragment implements View.OnClickListener{
	public static final String TAG = "BindingAndLoginFragment";
	
	public static final String ARG_TEL = "tel";
	public static final String ARG_KEY = "key";
	String key;
	String tel;
	TitleBar titleBar;
	EditText inputField;
	TextView hintView;
	Button submitButton;
	
	BindQQAccountTask loginTask;
	
	private BindQQAccountCallback loginListener = new LoginListenerImpl(this);
	
	public static BindingLoginFragment newInstance(Bundle args){
		BindingLoginFragment fragment = new BindingLoginFragment();
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Maps states −5, −4 and −3 to distinct messages and both −1 and −2 to the
	 * wrong-username-or-password message. Any other state gets a generic message that includes the
	 * number; for example, state 7 ends with "state：7".
	 */
	void showLoginError(int state) {
        switch (state) {
        //-1:user/account error   -2:user/account error   -3:user/account is forbidden     
        //-4:user/account not active     -5:account abnormal
            case -5:
                AppUtils.showLongToast(getActivity(), "帐号异常被禁");
                break;
            case -4:
                AppUtils.showLongToast(getActivity(), "用户未激活");
                break;
            case -3:
                AppUtils.showLongToast(getActivity(), "用户被禁");

                break;
            case -2:
            case -1:
                AppUtils.showLongToast(getActivity(), "用户名或密码错误");
                break;
            default:
                AppUtils.showLongToast(getActivity(), "未知登录异常，错误代码state：" + state);
                break;
        }
    }
	
	@Override
	public String getLogTag() {
		return TAG;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.fragment_binding_login_confirm_button:
            String password = inputField.getText().toString();
            // An empty password stops here with a toast, and no request is sent.
            if (password == null || password.equals("")) {
                AppUtils.showLongToast(getActivity(), getResources()
                        .getString(R.string.login_password_null));
                return;
            }
            // While a request is running, further taps only re-show the wait dialog.
            if (loginTask == null) {
            	loginTask = new BindQQAccountTask(getActivity(), password , key,tel , loginListener);
            	loginTask.execute();
            } else {
                showMessageDialog(getResources().getString(R.string.msg_dialog_wait));
            }
			break;
		case R.id.left:
			// Goes through BindingActivity.onBackPressed, which pops this fragment off the back
			// stack and returns to the phone entry screen.
			getActivity().onBackPressed();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // Without arguments, tel and key stay null; the hint is then skipped and the task receives
	    // null values.
	    if (getArguments() != null) {
            this.tel = getArguments().getString(ARG_TEL);
            this.key = getArguments().getString(ARG_KEY);
        }
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_binding_login,
				container, false);
		
		titleBar=(TitleBar) rootView.findViewById(R.id.fragment_binding_login_title_bar);
		inputField=(EditText) rootView.findViewById(R.id.fragment_binding_login_password_input);
		hintView=(TextView) rootView.findViewById(R.id.fragment_binding_login_hint);
		submitButton=(Button) rootView.findViewById(R.id.fragment_binding_login_confirm_button);

		titleBar.setRightText(0, getResources().getString(R.string.title_tel_login));
		titleBar.setLeftIcon(258, this);
        
        // Leaves the first three and last three characters of the formatted hint uncolored; with a
        // 20-character hint, characters 3 through 16 turn green.
        if (tel != null) {
            String tips = getResources().getString(R.string.tel_login_hint2, tel);
            SpannableString str = new SpannableString(tips);
            str.setSpan(new ColorSpan(getResources().getColor(
                    R.color.text_green_title)), 3, str.length() - 3,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hintView.setText(str);
        }

        submitButton.setOnClickListener(this);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		
	    if (loginTask != null){
            loginTask.cancel(true);
            loginTask = null;
        }
		super.onDestroy();
	}
}
