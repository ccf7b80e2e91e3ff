/*
 * Settings screen that loads the signed-in member's profile, shows the phone binding status and
 * sends each settings row to its own screen, dialog or action. Member data comes from an
 * ApiRequestTask whose onSuccess and onError callbacks fill memberInfo and call refreshState.
 * Later changes from the edit, bind-phone and password screens come back through onActivityResult.
 * memberInfo stays null until a load succeeds, so the password and bind-phone rows check it first.
 * logout clears stored credentials, resets the account and tab screens still registered with
 * GlobalApplication, opens login and finishes this screen.
 */
package com.alnoto.cloudshopping.ui.account;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.analytics.agent.PageTracker;
import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.MemberInfoBean;
import com.alnoto.cloudshopping.task.ApiRequestTask;
import com.alnoto.cloudshopping.task.OrderPaperListener;
import com.alnoto.cloudshopping.ui.MainTabActivity;
import com.alnoto.cloudshopping.ui.account.address.AddressActivity;
import com.alnoto.cloudshopping.ui.base.BaseActivity;
import com.alnoto.cloudshopping.ui.login.LoginActivity;
import com.alnoto.cloudshopping.update.DownloadBinder;
import com.alnoto.cloudshopping.update.UpgradeTask;
import com.alnoto.cloudshopping.util.ApiParams;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.AppVersion;
import com.alnoto.cloudshopping.util.BeanParser;
import com.alnoto.cloudshopping.util.ImageLoaderHelper;
import com.alnoto.cloudshopping.view.CallDialog;
import com.alnoto.cloudshopping.view.CountView;
import com.alnoto.cloudshopping.view.GlobalDialog;
import com.alnoto.cloudshopping.view.SlideButton;
import com.alnoto.cloudshopping.view.TitleBar;

public class SettingActivity extends BaseActivity implements
        View.OnClickListener, OrderPaperListener {

    /**
     * Used as the key for GlobalApplication registration and for the PageTracker page start and
     * end, and returned as the log tag.
     */
    private String tag = "SettingActivity";

    // control
    TitleBar titleBar;
    LinearLayout infoLayout;
    RelativeLayout editInfoLayout;
    LinearLayout bindingLayout;
    RelativeLayout passwordLayout;
    RelativeLayout bindPhoneLayout;
    TextView statusText;
    TextView mobileText;

    RelativeLayout safeCenterLayout;
    RelativeLayout helpLayout;

    RelativeLayout feedbackLayout;

    RelativeLayout callLayout;
    SlideButton noDrawingModeSwitch;

    RelativeLayout messageSettingLayout;

    RelativeLayout quitLayout;
    RelativeLayout updateLayout;
    CountView messageCountView;
    RelativeLayout addressLayout;

    RelativeLayout aboutLayout;
    RelativeLayout agreementLayout;
    Button logoutButton;
    LinearLayout accountLayout;
    TextView versionText;
    TextView accountTipText;

    String noDrawingModeKey = "NoDrawingMode";

    /**
     * Handed to each new UpgradeTask. onDestroy unbinds it only when it is non-null.
     */
    private ServiceConnection serviceConnection;

    /**
     * Last UpgradeTask started from the update row. It stays null until that row is first tapped,
     * and the update row reads it to choose its branch.
     */
    UpgradeTask updateTask;
    /**
     * Passed into each new UpgradeTask alongside serviceConnection. isUpdateInProgress reads its
     * downloading state.
     */
    public DownloadBinder updateInfo = null;
    
    String pendingText;
    /**
     * Profile from the last successful load or from EditInfoActivity's result. It stays null
     * before that, and is also passed to EditInfoActivity as is.
     */
    private MemberInfoBean memberInfo;

    /**
     * True only while a bound download is in progress; UpgradeTask then shows no upgrade dialog.
     * Returns false when nothing is bound.
     */
    public boolean isUpdateInProgress() {
        if (updateInfo != null) {
            return updateInfo.isDownloading();
        }
        return false;
    }

    

    /**
     * 刷新界面状态
     * 
     * @param state
     *            0 ： 出错 1 ： 加载成功
     */
    private void refreshState(int state) {
        // State 0 hides the binding and info sections after a toast. State 1 fills the phone row
        // and re-shows sections that an earlier 0 hid. Any other value only clears the loading
        // indicator.
        switch (state) {
            case 0:
                AppUtils.showLongToast(this, getString(R.string.prompt_old_version));
                bindingLayout.setVisibility(View.GONE);
                infoLayout.setVisibility(View.GONE);
                break;
            case 1:
                if (memberInfo != null) {

                    // A null or empty mobile shows an empty number with the not-bound status; any
                    // other value is shown with the bound status.
                    if (memberInfo.getUserMobile() != null
                            && !memberInfo.getUserMobile().equals("")) {
                        mobileText.setText(memberInfo.getUserMobile());
                        statusText.setText(getString(R.string.binded_nophone));
                    } else {
                        mobileText.setText("");
                        statusText.setText(getResources().getString(R.string.has_notbined_phone));
                    }
                    // initViews12 and state 0 always show or hide both sections together, so
                    // checking one tells whether both need restoring.
                    if (bindingLayout.getVisibility() == View.GONE) {
                        bindingLayout.setVisibility(View.VISIBLE);
                        infoLayout.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
       
        // Runs for every state, so the loading indicator also clears after an error.
        hideLoading();
    }

    /**
     * Binds the views, decides whether the account sections show, and wires up the click
     * listeners. Member info is requested only when a verify code is stored and
     * AccountActivity.userInfo is set. A signed-out user therefore sees no account sections and
     * memberInfo stays null.
     */
    private void initViews12() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setRightText(0, getString(R.string.btn_offline));
        titleBar.setLeftIcon(258, this);

        infoLayout = (LinearLayout) findViewById(R.id.info_setting_layout);
        bindingLayout = (LinearLayout) findViewById(R.id.account_binding_layout);
        editInfoLayout = (RelativeLayout) findViewById(R.id.edit_info_layout);
        passwordLayout = (RelativeLayout) findViewById(R.id.change_password_layout);
        bindPhoneLayout = (RelativeLayout) findViewById(R.id.bind_phone_layout);
        statusText = (TextView) findViewById(R.id.bind_status_text);
        mobileText = (TextView) findViewById(R.id.mobile_text);

        
        safeCenterLayout = (RelativeLayout) findViewById(R.id.safe_center_layout);
        messageSettingLayout = (RelativeLayout) findViewById(R.id.message_setting_layout);
        helpLayout = (RelativeLayout) findViewById(R.id.help_center_layout);
        feedbackLayout = (RelativeLayout) findViewById(R.id.feedback_layout);
        callLayout = (RelativeLayout) findViewById(R.id.call_layout);
        noDrawingModeSwitch = (SlideButton) findViewById(R.id.no_drawing_switch);

        quitLayout = (RelativeLayout) findViewById(R.id.quit);
        accountTipText = (TextView) findViewById(R.id.binder_number);

        updateLayout = (RelativeLayout) findViewById(R.id.update_rl);
        versionText = (TextView) findViewById(R.id.tv_verson);
        messageCountView = (CountView) findViewById(R.id.message_count_text);
        messageCountView.setRange(2, 5);
        addressLayout = (RelativeLayout) findViewById(R.id.address_edit_layout);
        
        aboutLayout = (RelativeLayout) findViewById(R.id.about_info_layout);
        agreementLayout = (RelativeLayout) findViewById(R.id.agreement_layout);
        logoutButton = (Button) findViewById(R.id.logout_btn);
        accountLayout = (LinearLayout) findViewById(R.id.account_layout);

        if (GlobalApplication.hasVerifyCode()
                && AccountActivity.userInfo != null) {
            accountLayout.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            bindingLayout.setVisibility(View.VISIBLE);
            loadMemberInfo();
        } else {
            accountLayout.setVisibility(View.GONE);
            infoLayout.setVisibility(View.GONE);
            bindingLayout.setVisibility(View.GONE);
        }

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(this);
        if (new ImageLoaderHelper().isCacheEnabledInPrefs()) { // the state the switch stores
            noDrawingModeSwitch.setChecked(true);
        } else {
            noDrawingModeSwitch.setChecked(false);
        }

        // The version row reads the current-version string followed by AppVersion's version name.
        versionText.setText(getString(R.string.curretn_version)
                + AppVersion.getVersionName());
        editInfoLayout.setOnClickListener(this);
        passwordLayout.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
        helpLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        messageSettingLayout.setOnClickListener(this);
        quitLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        safeCenterLayout.setOnClickListener(this);
        addressLayout.setOnClickListener(this);

        // The switch has its own listener. Every row registered above goes through onClick.
        noDrawingModeSwitch.setOnToggleListener(new SettingSwitchListener(this));
    }

    /**
     * 加载用户信息
     */
    private void loadMemberInfo() {
        // The response arrives in onSuccess or onError, because this activity is passed to the
        // task as its OrderPaperListener.
        showToast(getResources().getString(R.string.loading_data));
        new ApiRequestTask(this, true)
                .execute(new Bundle[] { ApiParams.getMemberCenterParams() });
    }

    /**
     * 显示拨打电话对话框
     */
    private void showCallDialog() {
        CallDialog dialog = new CallDialog(this);
        // A touch outside the dialog does not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The positive button carries the cancel label and the negative button carries the dial
        // label. Each listener receives the dialog.
        dialog.setPositiveButton(getString(R.string.btn_cancel),
                new CallDismissListener(this, dialog));
        dialog.setNegativeButton(getString(R.string.btn_dial),
                new CallClickListener(this, dialog));
    }

    /**
     * 退出
     */
    private void logout() {
        // The logout request runs as its own task while local state is cleared right away, without
        // waiting for its result.
        new LogoutRequestTask(this).execute();
        GlobalApplication.setPersonalInfo(null);
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this).edit();
        // VerifyCode and keyauth are set to empty strings rather than removed, the stored time
        // goes back to 0, and orderNo is removed.
        editor.putString("VerifyCode", "");
        editor.putString("keyauth", "");
        editor.putLong("currentTimeMillis", 0);
        
        editor.remove("orderNo");
        // commit writes synchronously, so the cleared values are stored before the login screen is
        // started.
        editor.commit();

        // AccountActivity.userInfo is cleared and the account screen refreshed only when that
        // screen is still registered.
        AccountActivity tempAccountActivity = (AccountActivity) GlobalApplication
                .getTempActivity("AccountActivity");
        if (tempAccountActivity != null) {
            AccountActivity.userInfo = null;
            tempAccountActivity.refreshContent(1);
        }

        // The main tab screen, if registered, is switched to its account tab.
        MainTabActivity mainTabActivity = (MainTabActivity) GlobalApplication
                .getTempActivity("MainTabActivity");
        if (mainTabActivity != null) {
            mainTabActivity.selectTab("account");
        }

        Intent loginIntent = new Intent();
        loginIntent.setClass(SettingActivity.this, LoginActivity.class);
        SettingActivity.this.startActivity(loginIntent);

        // The page index returns to 0, and a broadcast with count 0 sends a zero message count to
        // any receiver of that action.
        GlobalApplication.getInstance().setPageIndex(0);
        Intent intent = new Intent("com.alnoto.cloudshopping.task.GetMsgCenterListTask.GET_NEW_MESSAGE_COUNT");
        intent.putExtra("count", 0);
        sendBroadcast(intent);
        finish();
    }

    /**
     * Every request failure is shown through state 0.
     */
    @Override
    public void onError(Bundle params) {
        refreshState(0);
    }

    /**
     * Parses the result string with BeanParser. A code of 0 gives state 1, while any other code
     * gives a failure toast and state 0. A null parse result shows only a toast. A missing bundle
     * or an empty result changes nothing.
     */
    @Override
    public void onSuccess(Bundle params) {
        if (params != null) {
            if (params.getString("result") != null
                    && !params.getString("result").equals("")) {

                memberInfo = BeanParser.parseMemberInfo(params
                        .getString("result"));

                if (memberInfo == null) {
                    AppUtils.showTextToastOnMainThread(this, "返回值错误");
                } else {
                    if (memberInfo.getCode() == 0) {
                        refreshState(1);
                    } else {
                        AppUtils.showTextToastOnMainThread(this, "获取用户信息失败!");
                        refreshState(0);
                    }
                }
            }
        }
    }

    @Override
    public String getLogTag() {
        return tag;
    }

    /**
     * Task start, finish and cancel need no handling here; only onSuccess and onError act on the
     * request.
     */
    @Override
    public void onStart2() {

    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onCancelled() {

    }

    /**
     * Request codes match the screens started from onClick: 2 is EditInfoActivity, 3 is
     * BindPhoneActivity and 4 is EditPasswordActivity. Code 1 reloads member info. Results other
     * than RESULT_OK are ignored for every code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (resultCode == RESULT_OK && requestCode == 1) {
            loadMemberInfo();
        }

        if (resultCode == RESULT_OK && requestCode == 2 && intent != null) {
            // An edit result without a memberInfo extra keeps the current bean.
            if (intent.getSerializableExtra("memberInfo") != null) {
                memberInfo = (MemberInfoBean) intent
                        .getSerializableExtra("memberInfo");
            }
        }
        if (resultCode == RESULT_OK && requestCode == 3 && intent != null) {
            if (intent.getStringExtra("mobile") != null) {
                // The bind-phone row starts BindPhoneActivity only when memberInfo is loaded, so
                // this branch expects memberInfo to be set.
                memberInfo.setUserMobile(intent.getStringExtra("mobile"));
                mobileText.setText(memberInfo.getUserMobile());
                // The new mobile also becomes the account screen's display name when userInfo is
                // present.
                if (AccountActivity.userInfo != null) {
                    AccountActivity.userInfo.setDescName(intent.getStringExtra("mobile"));
                }
            }
        }
        if (resultCode == RESULT_OK && requestCode == 4) {
            // A changed password ends the session. The user is told to sign in again, and logout
            // finishes this screen.
            AppUtils.showLongToast(this, "修改密码成功后，请重新登录");
            logout();
        }
        // The base class receives every result after the cases above.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Routes each view registered in initViews12 by id. Ids not listed here do nothing.
     */
    @SuppressLint("CommitPrefEdits")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.edit_info_layout:
                Intent intent = new Intent(this, EditInfoActivity.class);
                // memberInfo may still be null at this point. Any edited bean comes back under
                // request code 2.
                intent.putExtra("memberInfo", memberInfo);
                startActivityForResult(intent, 2);
                break;
            case R.id.address_edit_layout:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // Without a stored verify code the login screen opens instead, and the slide
                // transition is applied through the parent activity.
                if (GlobalApplication.hasVerifyCode()) {
                    startActivity(new Intent(this, AddressActivity.class));
                } else {
                    startActivity(loginIntent);
                    getParent().overridePendingTransition(
                            R.anim.slide_left_in_sina, R.anim.fade_out);
                }
                break;
            case R.id.safe_center_layout:
                startActivity(new Intent(this, SafeCenterActivity.class));
                break;
            case R.id.help_center_layout:
                startActivity(new Intent(this, HelpCenterActivity.class));
                break;
            case R.id.feedback_layout:
                startActivity(new Intent(this, FeedbackInfoActivity.class));
                break;
            case R.id.call_layout:
                showCallDialog();
                break;
            case R.id.message_setting_layout:
                startActivity(new Intent(this, MessageSettingActivity.class));
                break;
            // Quit asks for confirmation first. Cancel is on the positive button, and the negative
            // button's LogoutClickListener handles the confirm. A touch outside does not close the
            // dialog.
            case R.id.quit: {
                GlobalDialog dialog = new GlobalDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                dialog.setTitleText(getString(R.string.prompt_exit));
                dialog.setTitleTextSize(18);
                dialog.setPositiveButton(getString(R.string.btn_cancel),
                        new SettingDismissListener(this, dialog));
                dialog.setNegativeButton(getString(R.string.btn_sure),
                        new LogoutClickListener(this, dialog));
                break;
            }
            case R.id.update_rl: {
                // There are three cases. If MainTabActivity reports an available update, the
                // check-update prompt is shown. If an earlier task exists and has stopped, the
                // R.string.updated toast is shown. Otherwise, when there is no task yet or one is
                // still running, a new UpgradeTask is built with the connection and binder and
                // executed.
                if (MainTabActivity.getInstance() != null
                        && MainTabActivity.getInstance().isUpdateAvailable()) {
                    AppUtils.showLongToast(this,
                            getString(R.string.dialog_checkupdate));
                } else if (updateTask != null && !updateTask.isRunning()) {
                    AppUtils.showLongToast(this, getString(R.string.updated));
                } else {
                    updateTask = new UpgradeTask(this, false, serviceConnection,
                            updateInfo);
                    updateTask.execute();
                }
                break;
            }
            case R.id.change_password_layout:
                // Until memberInfo is loaded only the loading prompt is shown. A bind type of "-2"
                // blocks the password change with the not-bound prompt.
                if (memberInfo == null) {
                    AppUtils.showLongToast(this, getString(R.string.loading_content));
                    return;
                }
                if ("-2".equals(memberInfo.getUserBindType())) {
                    AppUtils.showLongToast(this,
                            getString(R.string.has_notbined_phone_desc));
                    return;
                }
                Intent editPwdIntent = new Intent();
                editPwdIntent.setClass(SettingActivity.this,
                        EditPasswordActivity.class);
                startActivityForResult(editPwdIntent, 4);
                break;
            case R.id.bind_phone_layout:
                Intent intent1 = new Intent();
                // Without loaded memberInfo only a loading prompt is shown. A blank or
                // whitespace-only mobile is not passed as the phone extra.
                if (memberInfo != null) {
                    if (memberInfo.getUserMobile() != null
                            && !memberInfo.getUserMobile().trim().equals(""))
                        intent1.putExtra("phone", memberInfo.getUserMobile());
                    intent1.setClass(SettingActivity.this,
                            BindPhoneActivity.class);
                    startActivityForResult(intent1, 3);
                } else {
                    AppUtils.showLongToast(this, getString(R.string.loading_content));
                }
                break;
            case R.id.about_info_layout:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.agreement_layout:
                startActivity(new Intent(this, AgreementActivity.class));
                break;
            case R.id.logout_btn: {
                // Logs out at once, with no confirmation, unlike the quit row.
                logout();
                break;
            }
        }
    }

    /**
     * The layout must be set before initViews12 looks up views. CacheSizeTask is executed only
     * after the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_main);
        // Registered under tag so that other screens can look this one up, and onDestroy removes
        // the entry.
        GlobalApplication.putActivity(tag, this);
        initViews12();
        new CacheSizeTask(this).execute();
    }

    @Override
    protected void onDestroy() {
        GlobalApplication.removeActivity(tag);

        // 如果进行了服务的绑定,将服务解绑
        if (serviceConnection != null) {
            // unbindService throws when the connection is not bound, so the exception is swallowed
            // to let onDestroy reach super.onDestroy.
            try {
                unbindService(serviceConnection);
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The page end here pairs with the page start in onResume.
        PageTracker.onPageEnd(tag);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // The message badge is reset from the application's flag each time the screen resumes: 1
        // when the flag is set and 0 otherwise.
        if (GlobalApplication.getInstance().isFlagQ()) {
            messageCountView.setCount(1);
        } else {
            messageCountView.setCount(0);
        }
        PageTracker.onPageStart(tag);
        super.onResume();
    }

}
