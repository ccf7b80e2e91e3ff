/*
 * First step of the QQ binding flow. The user enters a phone number, accepts the service
 * agreement, and taps the bind button to start RegisterQQUserInfoTask with the number and the
 * "key" argument. Results go to a BindingCallback, which holds this fragment and reads phoneInput
 * and sendCodeTask from it. sendCodeTask doubles as the busy flag: it is set when a request starts
 * and cleared by the callback's onComplete or by onDestroy, and while it is set no second request
 * is sent.
 */
package com.alnoto.cloudshopping.ui.login.qq;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.ui.account.AgreementActivity;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.ui.login.qq.task.RegisterQQUserInfoCallback;
import com.alnoto.cloudshopping.ui.login.qq.task.RegisterQQUserInfoTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.ColorSpan;
import com.alnoto.cloudshopping.view.TitleBar;

/**
 * QQ绑定手机界面
 */
public class BindingFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "BindingFragment";
    /**
     * Server key from the "key" argument; passed to the task and forwarded again by the callback.
     */
    String key;
    
    TitleBar titleBar;
    Button bindButton;
    EditText phoneInput;
    ImageView clearButton;

    ToggleButton agreeToggle;
    TextView statusText;
    TextView agreementLink;

    RegisterQQUserInfoTask sendCodeTask;

    /**
     * Created once with the fragment, so every request from this screen reports to the same
     * callback.
     */
    private RegisterQQUserInfoCallback sendCodeListener = new BindingCallback(this);

    public static BindingFragment newInstance(Bundle args) {
        BindingFragment fragment = new BindingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View rootView) {
        titleBar = (TitleBar) rootView.findViewById(R.id.fragment_binding_title);
        titleBar.setRightText(0, "绑定手机");
        titleBar.setLeftIcon(258, this);

        phoneInput = (EditText) rootView.findViewById(R.id.fragment_binding_input);
        clearButton = (ImageView) rootView.findViewById(R.id.common_clear_button);
        bindButton = (Button) rootView.findViewById(R.id.fragment_binding_confirm_button);

        agreeToggle = (ToggleButton) rootView.findViewById(R.id.fragment_binding_checkbox);
        statusText = (TextView) rootView.findViewById(R.id.fragment_binding_status);
        agreementLink = (TextView) rootView.findViewById(R.id.fragment_binding_agreement_link);
        bindButton.setOnClickListener(this);
        AppUtils.bindClearButton(phoneInput, clearButton,
                getString(R.string.input_phone_number_prompt_hint));
        // The span runs from index 1 to length − 1, exclusive. For this 10-character string it
        // colors characters 1 through 8, the title inside the 《 》 brackets, and leaves the
        // brackets plain.
        SpannableString str = new SpannableString("《1元云购服务协议》");
        str.setSpan(new ColorSpan(getResources().getColor(R.color.text_green)), 1, str.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementLink.setText(str);
        agreeToggle.setOnCheckedChangeListener(this);
        agreementLink.setOnClickListener(this);
        statusText.setOnClickListener(this);

    }

    /**
     * Accepts only an 11-character string whose first character is "1". For example, "13800000000"
     * passes, while "1380000000" (10 characters) and "23800000000" fail with a toast. Digits are
     * not otherwise checked.
     */
    private boolean validatePhone(String tel) {
        if (tel.equals("") || tel == null) {
            AppUtils.showLongToast(getActivity(), "请输入您的手机号");
            return false;
        }
        if (tel.length() < 11 || tel.length() > 11 || !tel.substring(0, 1).equals("1")) {
            AppUtils.showLongToast(getActivity(), "输入的手机号不正确");
            return false;
        }
        return true;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The agreement toggle gates the bind button: unchecking it disables the button and greys
        // its text.
        if (isChecked) {
            bindButton.setTextColor(getActivity().getResources().getColor(R.color.text_white));
            bindButton.setEnabled(true);
        } else {
            bindButton.setTextColor(getActivity().getResources().getColor(R.color.text_grey));
            bindButton.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_binding_confirm_button:
                Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
                String tel = phoneInput.getText().toString();
                if (validatePhone(tel)) {
                    // A non-null task means a request is still running, so the user only sees the
                    // wait dialog again.
                    if (sendCodeTask == null) {
                        sendCodeTask = new RegisterQQUserInfoTask(tel, key, sendCodeListener);
                        sendCodeTask.execute();
                    } else {
                        showMessageDialog(getResources().getString(R.string.msg_dialog_wait));
                    }

                } else {
                    // An invalid number also shakes the input field, in addition to the toast from
                    // validatePhone.
                    phoneInput.startAnimation(shake);
                }
                break;
            case R.id.fragment_binding_status:
                // Tapping the status text flips the toggle, which in turn runs onCheckedChanged.
                if (agreeToggle.isChecked()) {
                    agreeToggle.setChecked(false);
                } else {
                    agreeToggle.setChecked(true);
                }
                break;
            case R.id.fragment_binding_agreement_link:
                Intent intent = new Intent(getActivity(), AgreementActivity.class);
                getActivity().startActivity(intent);
                break;
            // The title bar's left icon closes the whole activity, not just this fragment.
            case R.id.left:
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            this.key = getArguments().getString("key");
        }
        // A missing key only shows an error toast; the screen stays open and later requests still
        // send the null or empty key.
        if (key == null || key.equals("")) {
            AppUtils.showToastRes(getActivity(), R.string.error_qq_login);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_binding, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels any request still running and clears the busy flag.
        if (sendCodeTask != null) {
            sendCodeTask.cancel(true);
            sendCodeTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Page-view tracking starts in onResume and ends in onPause, both under the fragment tag.
        PageTracker.onPageEnd(TAG);
        super.onPause();
    }
    
    @Override
    public void onResume() {
        PageTracker.onPageStart(TAG);
        super.onResume();
    }
}
