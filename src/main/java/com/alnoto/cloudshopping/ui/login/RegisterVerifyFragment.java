/*
 * Runs the verification-code step of registration. The typed SMS code is length-checked and sent
 * with RegisterActivity.phone through MobileRegsnTask, and handleResult then either pushes
 * SetPasswordFragment or reports the failure. The resend button starts a SendCodeTask, and a
 * CountdownHandler registered with the activity keeps the resend button and hint in step with the
 * countdown. The fragment must live in a RegisterActivity. verifyTask and sendTask each allow one
 * request at a time; their callbacks clear them and onDestroy cancels them.
 */
package com.alnoto.cloudshopping.ui.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.task.MobileRegsnListener;
import com.alnoto.cloudshopping.task.MobileRegsnTask;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.view.TitleBar;

@SuppressLint("HandlerLeak")
public class RegisterVerifyFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "RegisterVerifyFragment";
    /**
     * Set in onResume and cleared in onPause, and CountdownHandler touches the views only while it
     * is true.
     */
    boolean resumed;

    /**
     * Created with the fragment, so it already exists when onCreate hands it to the activity.
     */
    public Handler handler = new CountdownHandler(this);
    TitleBar titleBar;
    EditText codeInput;
    ImageView clearButton;
    Button nextButton;
    Button resendButton;
    TextView hintText;
    MobileRegsnTask verifyTask;
    SendCodeTask sendTask;
    private MobileRegsnListener callback = new RegisterVerifyCallback(this);

    /**
     * Called through RegisterVerifyCallback. Status 1 and unknown values raise a toast, 7 means
     * too many wrong codes and goes back a screen, and 0 moves on.
     */
    final void handleResult(int status, String signature) {
        if (getActivity() != null) {
            if (status == 1) {
                AppUtils.showLongToast(getActivity(), "");
            } else if (status == 7) {
                AppUtils.showToast(getActivity(), "验证码错误次数过多，请重新发送验证码", 1);
                getActivity().onBackPressed();
            } else if (status == 0) {
                AppUtils.hideKeyboard(getActivity(), codeInput);
                ((RegisterActivity) getActivity()).code = signature;
                Bundle args = new Bundle();
                args.putString("signature", signature);
                if (getArguments() != null
                        && getArguments().getString("") != null) {
                    args.putString("", getArguments().getString(""));
                }
                // Added over this fragment with a back-stack entry, so Back returns to code entry.
                commitTransaction(getFragmentManager().beginTransaction()
                    .add(android.R.id.content, SetPasswordFragment.newInstance(args), "RegisterSetPwdFragment")
                    .addToBackStack(null));
            } else {
                AppUtils.showLongToast(getActivity(), "");
            }
        }
    }

    private void initViews(View v) {
        titleBar = (TitleBar) v.findViewById(R.id.title);
        titleBar.setRightText(0, "");
        titleBar.setLeftIcon(258, this);
        codeInput = (EditText) v.findViewById(R.id.verify_input);
        clearButton = (ImageView) v.findViewById(R.id.clear);
        nextButton = (Button) v.findViewById(R.id.verify_btn);
        resendButton = (Button) v.findViewById(R.id.resendSms);
        hintText = (TextView) v.findViewById(R.id.hint);
        // This fixed text shows until the first countdown tick overwrites it.
        hintText.setText("如未收到验证短信，请在 150 秒后点击重新发送。");
        resendButton.setText("");
        AppUtils.bindClearButton(codeInput, clearButton, getString(R.string.notify_input_verify_code));
        nextButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
    }

    /**
     * Runs from onCreate and again after each successful resend, handing the same handler to
     * RegisterActivity.startCountdown each time.
     */
    final void registerHandler() {
        ((RegisterActivity) getActivity()).startCountdown(handler);
    }

    public static RegisterVerifyFragment newInstance(Bundle args) {
        RegisterVerifyFragment register = new RegisterVerifyFragment();
        register.setArguments(args);
        return register;
    }

    public boolean isValidCode(String code) {
        if (code == null) {
            AppUtils.showLongToast(getActivity(), "");
            return false;
        } else if (code.length() >= 9 || code.length() <= 5) {
            AppUtils.showLongToast(getActivity(), "");
            return false;
        }
        return true;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.left:
            getActivity().onBackPressed();
            break;
        case R.id.verify_btn:
            String code = codeInput.getText().toString().trim();
            if (isValidCode(code)) {
                if (verifyTask == null) {
                    verifyTask = new MobileRegsnTask(((RegisterActivity) getActivity()).phone, code, callback);
                    verifyTask.execute();
                } else {
                    showMessageDialog(getResources().getString(R.string.sending_request));
                }
            }
            break;
        case R.id.resendSms:
            // The button is greyed and disabled up front. SendCodeTask re-enables it on failure or
            // registers the countdown again on success.
            showMessageDialog(getResources().getString(R.string.sending_code));
            resendButton.setTextColor(getResources().getColor(R.color.color_cccccc));
            resendButton.setEnabled(false);
            if (sendTask == null) {
                sendTask = new SendCodeTask(this);
                sendTask.execute();
            } else {
                // Reached only if a send is already running, and shows the generic sending dialog.
                showMessageDialog(getResources().getString(R.string.sending_request));
            }
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // getActivity() is already set here because attach comes before onCreate, so the cast and
        // registration work before super.onCreate.
        registerHandler();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_register_verify, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        // SendCodeTask checks isCancelled before touching views, so cancelling it here keeps it
        // away from a destroyed fragment.
        if (verifyTask != null) {
            verifyTask.cancel(true);
            verifyTask = null;
        }
        if (sendTask != null) {
            sendTask.cancel(true);
            sendTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        com.c.a.g.b(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        resumed = true;
        com.c.a.g.a(TAG);
        super.onResume();
    }
}
