/*
 * Last step of password recovery, stacked by FindPwdVerifyFragment once the code is verified. The
 * new password is checked for length and then for complexity, and SetPwdTask sends it. The task
 * reports back through dispatchSetResult: success closes the whole activity, and failure restores
 * the confirm button. A PasswordWatcher removes special characters as they are typed, and the
 * toggle switches between hidden and visible text. setPwdTask works as a busy flag that the task
 * clears itself.
 */
package com.alnoto.cloudshopping.ui.login;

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
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

public class SetPwdFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Serves as the log tag and as the tag under which FindPwdVerifyFragment adds this fragment.
     */
    public static final String PAGE_NAME = "FindSetPwdFragment";

    TitleBar titleBar;
    EditText passwordInput;
    ImageView hintIcon;
    Button submitButton;
    ToggleButton showPwdToggle;

    SetPwdTask setPwdTask;
    
    @Override
    public String getLogTag() {
        return PAGE_NAME;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Changing the input type can move the cursor, so both branches put the selection back
            // at the end of the text.
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            Editable etable = passwordInput.getText();
            Selection.setSelection(etable, etable.length());
        } else {
            passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            Editable etable = passwordInput.getText();
            Selection.setSelection(etable, etable.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // The left title action closes the whole activity rather than returning to the
                // verify screen.
                getActivity().finish();
                break;
    
            case R.id.confirm_button:
                boolean isLengthValid = false;
                String password = passwordInput.getText().toString().trim();
                // Length is measured on the trimmed text, and 8 to 20 characters pass. "abcdefg"
                // (7) is refused with the setting hint, and a 20-character password goes on to the
                // complexity check.
                if (password == null || password.equals("") || password.length() < 8 || password.length() > 20) {
                    AppUtils.showLongToast(getActivity(), (getString(R.string.password_setting_hint)));
                } else {
                    isLengthValid = true;
                }

                if (isLengthValid) {
                    // A password that fails the complexity check gets the verify hint, and the
                    // button stays enabled.
                    if (StringUtils.hasPasswordComplexity(password)) {
                        showMessageDialog(getResources().getString(R.string.toast_doing));
                        // The button is greyed and disabled before the task starts. Only
                        // handleSetResult's failure branch or SetPwdTask's null-result branch
                        // enables it again, in red.
                        submitButton.setTextColor(getActivity().getResources().getColor(R.color.grey_6));
                        submitButton.setEnabled(false);
                        if (null == setPwdTask) {
                            setPwdTask = new SetPwdTask(this, password);
                            setPwdTask.execute();
                        } else {
                            showMessageDialog(getResources().getString(R.string.toast_doing));
                        }
                    } else {                        
                            AppUtils.showLongToast(getActivity(), getString(R.string.password_setting_verify_hint));
                    }
                }
                break;
    
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_set_pwd, container, false);
        initViews(v);

        return v;
    }

    @Override
    public void onDestroy() {
        // SetPwdTask checks isCancelled before it touches any views, so a result that arrives
        // after this point does not update them.
        if (null != setPwdTask) {
            setPwdTask.cancel(true);
            setPwdTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        com.c.a.g.b(PAGE_NAME);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.c.a.g.a(PAGE_NAME);
        super.onResume();
    }

    public static SetPwdFragment newInstance() {
        final SetPwdFragment f = new SetPwdFragment();
        return f;
    }

    /**
     * Does nothing once the fragment is detached. Code 0 toasts that the password was set and
     * finishes the activity, which ends recovery. Any other code restores the confirm label and
     * enables the button in red.
     */
    private void handleSetResult(int code) {
        if (getActivity() != null) {
            if (code == 0) {
                AppUtils.showLongToast(getActivity(), "设置密码成功");
                AppUtils.hideKeyboard(getActivity(), passwordInput);
                getActivity().finish();
            } else {
                AppUtils.showLongToast(getActivity(), "");
                submitButton.setText(getString(R.string.confirm));
                submitButton.setTextColor(getActivity().getResources().getColor(R.color.red));
                submitButton.setEnabled(true);
            }
        }
    }

    // Lets the set-password task deliver the server's result code
    static void dispatchSetResult(SetPwdFragment fragment, int code) {
        fragment.handleSetResult(code);
    }

    private void initViews(View v) {
        titleBar = (TitleBar) v.findViewById(R.id.title_bar);
        titleBar.setRightText(0, "");
        titleBar.setLeftIcon(258, this);
        passwordInput = (EditText) v.findViewById(R.id.password_input);
        hintIcon = (ImageView) v.findViewById(R.id.hint_icon);
        submitButton = (Button) v.findViewById(R.id.confirm_button);
        showPwdToggle = (ToggleButton) v.findViewById(R.id.show_pwd_toggle);
        
        // Starts hidden, which matches the unchecked branch of onCheckedChanged.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Editable etable = passwordInput.getText();
        Selection.setSelection(etable, etable.length());
        submitButton.setOnClickListener(this);

        AppUtils.bindClearButton(passwordInput, hintIcon, getString(2131362323));
        showPwdToggle.setOnCheckedChangeListener(this);
        passwordInput.addTextChangedListener(new PasswordWatcher(this));
        
    }
}
