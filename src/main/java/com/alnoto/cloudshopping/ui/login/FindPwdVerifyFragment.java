/*
 * Screen where the user enters a verification code during password recovery, in SMS or email mode
 * as set by the isMobileMode argument. Submitting a 6 to 8 character code runs RegisterTask or
 * EmailRegsnTask, and their callbacks pass the server's code to handleCodeResult; code 0 stacks
 * SetPwdFragment on top. The resend button runs SmsSendTask or EmailSendTask, which restart the
 * activity's countdown on success, and the ticks return through handler to
 * CountdownHandlerCallback. Each task field works as a busy flag: a task starts only while its
 * field is null, and the task or its callback nulls it when done. The host activity must be
 * FindPassActivity.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.EmailRegsnTask;
import com.alnoto.cloudshopping.task.RegisterTask;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class FindPwdVerifyFragment extends BaseFragment implements View.OnClickListener {
    public static final String PAGE_NAME = "FindPwdVerifyFragment";

    TextView labelText;
    TitleBar titleBar;
    EditText codeInput;
    ImageView hintIcon;
    Button submitButton;
    TextView tipText;
    TextView headerText;
    Button resendButton;

    boolean isMobileMode;
    /**
     * Set in onResume and cleared in onPause. CountdownHandlerCallback leaves the screen unchanged
     * while it is false.
     */
    boolean isResumed;

    /**
     * Non-null while a code check runs. SmsSendCallback and EmailSendCallback null these fields in
     * onFinished.
     */
    RegisterTask smsCodeTask;
    EmailRegsnTask emailCodeTask;

    /**
     * Non-null while a resend request runs. SmsSendTask and EmailSendTask null these fields at the
     * start of onPostExecute.
     */
    SmsSendTask findSmsTask;
    EmailSendTask findEmailTask;

    /**
     * Created once with the fragment, so every countdown restart hands the activity this same
     * Handler.
     */
    public Handler handler = new Handler(new CountdownHandlerCallback(this));

    @Override
    public String getLogTag() {
        return PAGE_NAME;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                getActivity().onBackPressed();
                break;
    
            case R.id.submit_button: {
                String code = codeInput.getText().toString().trim();
                // isValidCode shows its own toast when it rejects the code, so nothing more
                // happens here in that case.
                if (isValidCode(code)) {
                    if (isMobileMode) {
                        if (null == smsCodeTask) {
                            smsCodeTask = new RegisterTask(((FindPassActivity) getActivity()).phone, code, new SmsSendCallback(this));
                            smsCodeTask.execute();
                        } else {
                            // A check is already running, so only the progress dialog is shown
                            // again.
                            showMessageDialog(getResources().getString(R.string.toast_doing));
                        }
                    } else {
                        if (null == emailCodeTask) {
                            emailCodeTask = new EmailRegsnTask(((FindPassActivity) getActivity()).phone, code, new EmailSendCallback(this));
                            emailCodeTask.execute();
                        } else {
                            showMessageDialog(getResources().getString(R.string.toast_doing));
                        }
                    }
                }
                break;
            }
    
            case R.id.resend_button:
                // The button is greyed and disabled before the task starts. A failed send
                // re-enables it at once; after a successful send the countdown re-enables it when
                // the count goes below zero.
                showMessageDialog(getResources().getString(R.string.toast_sending_code));
                resendButton.setTextColor(getActivity().getResources().getColor(R.color.grey_6));
                resendButton.setEnabled(false);
                if (isMobileMode) {
                    if (null == findSmsTask) {
                        findSmsTask = new SmsSendTask(this);
                        findSmsTask.execute();
                    } else {
                        showMessageDialog(getResources().getString(R.string.toast_doing));
                    }
                } else {
                    if (null == findEmailTask) {
                        findEmailTask = new EmailSendTask(this);
                        findEmailTask.execute();
                    } else {
                        showMessageDialog(getResources().getString(R.string.toast_doing));
                    }
                }
                break;
    
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without arguments isMobileMode keeps its default of false, which is email mode.
        if (getArguments() != null) {
            isMobileMode = getArguments().getBoolean("isMobileMode");
        }
        // The fragment is already attached to its activity during onCreate, and registerHandler's
        // cast needs that.
        registerHandler();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_find_pwd_verify, container, false);
        initViews(v);

        return v;
    }

    @Override
    public void onDestroy() {
        // Cancels the SMS resend task and both code-check tasks, and nulls each field.
        if (null != findSmsTask) {
            findSmsTask.cancel(true);
            findSmsTask = null;
        }
        if (null != smsCodeTask) {
            smsCodeTask.cancel(true);
            smsCodeTask = null;
        }

        if (null != emailCodeTask) {
            emailCodeTask.cancel(true);
            emailCodeTask = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        isResumed = false;
        com.c.a.g.b(PAGE_NAME);
        super.onPause();
    }

    @Override
    public void onResume() {
        isResumed = true;
        com.c.a.g.a(PAGE_NAME);
        super.onResume();
    }

    /**
     * @param isMobileMode
     *            true 手机方式，false 邮件方式
     */
    public static FindPwdVerifyFragment newInstance(Boolean isMobileMode) {
        final FindPwdVerifyFragment f = new FindPwdVerifyFragment(isMobileMode);
        return f;
    }

    /**
     * @param isMobileMode
     *            true 手机方式，false 邮件方式
     */
    public FindPwdVerifyFragment(Boolean isMobileMode) {
        this.isMobileMode = isMobileMode;
        // kept in the arguments too, for the fragment that a restore rebuilds
        Bundle args = new Bundle();
        args.putBoolean("isMobileMode", isMobileMode);
        setArguments(args);
    }

    /**
     * Used when the activity is rebuilt from its saved state; the mode comes from the arguments.
     */
    public FindPwdVerifyFragment() {
    }

    /**
     * Acts on the server's verdict for the entered code. Nothing happens once the fragment has
     * lost its activity, because every branch uses it.
     */
    private void handleCodeResult(int code) {
        if (getActivity() != null) {
            if (code == 1) {
                AppUtils.showLongToast(getActivity(), "");
            } else if (code == 7) {
                // The toast says there have been too many wrong code attempts and asks for a new
                // code; the screen then goes back.
                AppUtils.showToast(getActivity(), "验证码错误次数过多，请重新发送验证码", Toast.LENGTH_LONG);
                getActivity().onBackPressed();
            } else if (code == 0) {
                // On code 0 the keyboard is hidden, then SetPwdFragment is added over the whole
                // content area under its PAGE_NAME tag. Because of addToBackStack, Back returns to
                // this screen.
                AppUtils.hideKeyboard(getActivity(), codeInput);

                commitTransaction(getFragmentManager().beginTransaction()
                        .add(android.R.id.content, SetPwdFragment.newInstance(), SetPwdFragment.PAGE_NAME)
                        .addToBackStack(null));
                
            } else {
                AppUtils.showLongToast(getActivity(), "");
            }
        }
    }

    // Lets the verify callbacks deliver the server's result code
    static void dispatchCodeResult(FindPwdVerifyFragment fragment, int code) {
        fragment.handleCodeResult(code);
    }

    /**
     * Binds the layout views and sets the header and first tip for the current mode. The countdown
     * callback checks resendButton for null, so ticks before this point are ignored.
     */
    private void initViews(View v) {
        titleBar = (TitleBar) v.findViewById(R.id.title_bar);
        titleBar.setRightText(0, "");
        titleBar.setLeftIcon(258, this);
        codeInput = (EditText) v.findViewById(R.id.code_input);
        hintIcon = (ImageView) v.findViewById(R.id.hint_icon);
        submitButton = (Button) v.findViewById(R.id.submit_button);
        resendButton = (Button) v.findViewById(R.id.resend_button);
        tipText = (TextView) v.findViewById(R.id.tip_text);
        headerText = (TextView) v.findViewById(R.id.header_text);
        if (isMobileMode) {
            headerText.setText(getString(R.string.register_title_with_mobile));
            tipText.setText("如未收到验证短信，请在 150 秒后点击重新发送。"); // 2 mins 30 delay
        } else {
            headerText.setText(getString(R.string.register_title_with_email));
            tipText.setText("邮箱如未收到，请在 150 秒后点击重新发送。"); // 2 mins 30 delay
        }
        resendButton.setText("");
        AppUtils.bindClearButton(codeInput, hintIcon, getString(R.string.clean_input));
        submitButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    /**
     * Hands handler to FindPassActivity.startCountdown. It is called from onCreate and again after
     * each successful resend, and needs the fragment to be attached to that activity.
     */
    final void registerHandler() {
        ((FindPassActivity) getActivity()).startCountdown(handler);
    }

    /**
     * Accepts a non-null code of 6 to 8 characters. "12345" (5) and "123456789" (9) are rejected
     * with a toast, and "123456" passes. onClick passes the code already trimmed.
     */
    public boolean isValidCode(String code) {
        boolean valid = false;
        if (null != code) {
            if (code.length() < 9 && code.length() > 5) {
                valid = true;
            } else {
                AppUtils.showLongToast(getActivity(), "");
            }
        } else {
            AppUtils.showLongToast(getActivity(), "");
        }
        return valid;
    }

}
