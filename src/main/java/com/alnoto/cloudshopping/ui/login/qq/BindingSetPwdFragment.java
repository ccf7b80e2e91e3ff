/*
 * Lets the user choose a password and submits it, together with the "regKey", "verifyKey" and
 * "tel" arguments, through CheckMobileUserTask, whose results go to a SetPwdListenerImpl. The view
 * is built in two steps, initViews and then bindListeners, and the second needs the views found by
 * the first. PasswordTextWatcher reads passwordInput and clearButton from this fragment while the
 * user types. setPwdTask serves as the busy flag, which SetPwdListenerImpl.onComplete and
 * onDestroy clear.
 */
package com.alnoto.cloudshopping.ui.login.qq;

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
import com.alnoto.cloudshopping.ui.login.qq.task.CheckMobileCallback;
import com.alnoto.cloudshopping.ui.login.qq.task.CheckMobileUserTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class BindingSetPwdFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {
    public static final String TAG = "BindingSetPwdFragment";

    TitleBar titleBar;
    Button submitButton;
    EditText passwordInput;
    ImageView clearButton;
    ToggleButton showPwdToggle;

    CheckMobileUserTask setPwdTask;

    /**
     * All three values come from the arguments in onCreate and are sent unchanged with the
     * password.
     */
    private String regKey;
    private String verifyKey;
    private String tel;

    public static BindingSetPwdFragment newInstance(Bundle args) {
        BindingSetPwdFragment fragment = new BindingSetPwdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private CheckMobileCallback setPwdListener = new SetPwdListenerImpl(this);

    private void initViews(View rootView) {

        titleBar = (TitleBar) rootView.findViewById(R.id.fragment_binding_set_password_title);
        titleBar.setRightText(0, getString(R.string.setpwd));

        passwordInput = (EditText) rootView.findViewById(R.id.fragment_binding_set_password_input);
        clearButton = (ImageView) rootView.findViewById(R.id.common_clear_button);
        showPwdToggle = (ToggleButton) rootView
                .findViewById(R.id.fragment_binding_set_password_hidden);
        submitButton = (Button) rootView
                .findViewById(R.id.fragment_binding_set_password_confirm_button);
    }

    private void bindListeners() {
        // The field starts hidden; the show-password toggle switches the input type later.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        titleBar.setLeftIcon(258, this);
        clearButton.setOnClickListener(this);
        AppUtils.bindClearButton(passwordInput, clearButton,
                getString(R.string.cannot_contain_special_character));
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
        // Both branches place the cursor back at the end of the text after switching between
        // visible and hidden input.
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
            // Clearing the text fires PasswordTextWatcher with an empty string, which hides the
            // clear button again.
            case R.id.common_clear_button:
                passwordInput.setText("");
                break;
            case R.id.fragment_binding_set_password_confirm_button:
                String password = passwordInput.getText().toString();
                // A rejected password shows the 6-to-20 hint and sends nothing; the rule itself is
                // StringUtils.hasPasswordComplexity.
                if (!StringUtils.hasPasswordComplexity(password)) {
                    AppUtils.showLongToast(getActivity(), getString(R.string.please_enter_6_to_20_password));
                    return;
                }
                // A running request blocks a second one, and the user only sees the wait dialog.
                if (setPwdTask == null) {
                    setPwdTask = new CheckMobileUserTask(password, regKey, verifyKey, tel,
                            setPwdListener);
                    setPwdTask.execute();
                } else {
                    showMessageDialog(getResources().getString(R.string.msg_dialog_wait));
                }
                break;

            case R.id.left:
                // Returns through BindingActivity.onBackPressed, which pops back-stack entries
                // before finishing.
                getActivity().onBackPressed();
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Arguments are read without a null check, so this fragment must be created through
        // newInstance with a non-null Bundle.
        regKey = getArguments().getString("regKey");
        verifyKey = getArguments().getString("verifyKey");
        tel = getArguments().getString("tel");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater
                .inflate(R.layout.fragment_binding_set_password, container, false);
        initViews(rootView);
        // Order matters here: bindListeners uses the views that initViews just looked up.
        bindListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cancels an unfinished request when the fragment is destroyed.
        if (setPwdTask != null) {
            setPwdTask.cancel(true);
            setPwdTask = null;
        }
        super.onDestroy();
    }
}
