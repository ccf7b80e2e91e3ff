/*
 * Runs the first step of password recovery. The user enters a mobile number or an email,
 * optionally picked from saved login accounts, and Next validates it, records it and starts a
 * SendRegsnCodeTask whose FindPwdRequestListener hands the server reply to handleResult. On code
 * 0, FindPwdVerifyFragment is pushed on top with a back-stack entry and told whether the account
 * was a mobile number. The account is stored in FindPassActivity.phone for later steps. checkTask
 * allows one request at a time: the listener clears it on finish and onDestroy cancels it.
 */
package com.alnoto.cloudshopping.ui.login;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import com.alnoto.cloudshopping.GlobalApplication;
import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.adapter.SearchHistoryAdapter;
import com.alnoto.cloudshopping.data.ShoppingDao;
import com.alnoto.cloudshopping.task.SendRegsnCodeTask;
import com.alnoto.cloudshopping.ui.base.BaseFragment;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.view.TitleBar;

import java.util.List;

public class FindPwdFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "FindPwdFragment";

    TitleBar titleBar;
    ImageView clearButton;
    Button nextButton;
    AutoCompleteTextView accountInput;
    /**
     * Non-null while a request is in flight, which blocks duplicate sends.
     */
    SendRegsnCodeTask checkTask;
    List<String> history;
    SearchHistoryAdapter adapter;
    /**
     * Kept between calls, so an account that matches neither check keeps the earlier value, which
     * is false at first.
     */
    private boolean isMobile;

    /**
     * Called from FindPwdRequestListener.onSuccess with the reply code and message. Only code 0
     * moves on; codes 3, -4 and all others each raise a long toast.
     */
    final void handleResult(int code, String signature) {
        try {
            if (code == 0) {
                AppUtils.hideKeyboard(getActivity(), accountInput);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                // A missing or empty signature leaves any earlier FindPassActivity.code in place.
                if (signature != null && !"".equals(signature)) {
                    ((FindPassActivity) getActivity()).code = signature;
                }
                // Email is checked first, so a string that passes both checks is treated as an
                // email.
                if (StringUtils.isValidEmail(accountInput.getText().toString())) {
                    isMobile = false;
                } else if (StringUtils.isMobileNumber(accountInput.getText().toString())) {
                    isMobile = true;
                }
                // add rather than replace keeps this fragment underneath, and the back-stack entry
                // lets Back return to it.
                ft.add(android.R.id.content, FindPwdVerifyFragment.newInstance(isMobile), "FindPwdVerifyFragment")
                    .addToBackStack(null);
                commitTransaction(ft);
            } else if (code == 3) {
                AppUtils.showLongToast(getActivity(), "");
            } else if (code == -4) {
                AppUtils.showLongToast(getActivity()
                        , "");
            } else {
                AppUtils.showLongToast(getActivity(), "");
            }
        } catch (Exception ex) {
            // Any exception here is swallowed; it is logged only when it carries a message and a
            // cause.
            if (ex != null && ex.getMessage() != null && !ex.getMessage().equals("")
                    && ex.getCause() != null && !ex.getCause().equals("")) {
                com.c.a.g.a(GlobalApplication.getInstance(), TAG + ": " + ex.getMessage() + "," + ex.getCause()
                              + ",getActivity(): " + (getActivity() == null ? "null" : getActivity().toString()));
            }
        }
    }

    private void initViews(View v) {
        try {
            titleBar = (TitleBar) v.findViewById(R.id.title);
            titleBar.setRightText(0, "");
            titleBar.setLeftIcon(258, this);
            accountInput = (AutoCompleteTextView) v.findViewById(R.id.account_input);
            clearButton = (ImageView) v.findViewById(R.id.clear);
            nextButton = (Button) v.findViewById(R.id.next);
            nextButton.setOnClickListener(this);
            AppUtils.bindClearButton(accountInput, clearButton, getString(R.string.notify_input_account));
            // Saved login accounts feed the suggestion list, and this same list object is given to
            // the adapter.
            history = ShoppingDao.getInstance().getLoginAccounts();
            adapter = new SearchHistoryAdapter(getActivity(), R.layout.textview_history_item, accountInput, history, 10);
            adapter.setItemClickListener(new AccountSuggestionListener(this));
            accountInput.setDropDownBackgroundResource(R.drawable.suggestion_wrap_indent);
            accountInput.setAdapter(adapter);
            // The drop-down hangs from the wrapper view rather than the input itself and is raised
            // by 2dp so it overlaps the edge.
            accountInput.setDropDownAnchor(R.id.password_input_wrapper);
            accountInput.setDropDownVerticalOffset(-AppUtils.dpToPx(getActivity(), 2f));
        } catch (Exception ex) {
            // Same swallow-and-log rule as in handleResult, and any view after the failing step
            // stays null.
            if (ex != null && ex.getMessage() != null && !ex.getMessage().equals("")
                    && ex.getCause() != null && !ex.getCause().equals("")) {
                com.c.a.g.a(GlobalApplication.getInstance(), TAG + ": " + ex.getMessage() + "," + ex.getCause()
                            + ",getActivity(): " + (getActivity() == null ? "null" : getActivity().toString()));
            }
        }
    }

    /**
     * Shows its own toast for each failure, so callers only need the result. A valid account is a
     * mobile number or a valid email.
     */
    private boolean isValidAccount(String account) {
        if (account == null || "".equals(account)) {
            AppUtils.showLongToast(getActivity(), "");
            return false;
        } else if (!StringUtils.isMobileNumber(account) && !StringUtils.isValidEmail(account)) {
            AppUtils.showLongToast(getActivity(), "您输入的格式不正确");
            return false;
        }
        return true;
    }

    public static FindPwdFragment newInstance() {
        return new FindPwdFragment();
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.next:
            // Loaded on every tap but played only when validation fails.
            Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
            String account = accountInput.getText().toString();
            if (isValidAccount(account)) {
                AppUtils.hideKeyboard(getActivity(), accountInput);
                ((FindPassActivity) getActivity()).phone = account;
                // Saved before the request succeeds, so accounts that later fail still join the
                // history.
                ShoppingDao.getInstance().saveLoginAccount(account);
                adapter.addHistory(account);
                if (checkTask == null) {
                    checkTask = new SendRegsnCodeTask(account, new FindPwdRequestListener(this));
                    checkTask.execute();
                } else {
                    // A tap while a request is running only shows the progress dialog again.
                    showMessageDialog(getResources().getString(R.string.sending_request));
                }
            } else {
                accountInput.startAnimation(shake);
            }
            break;
        case R.id.left:
            getActivity().onBackPressed();
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.activity_findpwd, container, false);
        initViews(v);
        return v;
    }

    @Override
    public void onDestroy() {
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        com.c.a.g.b(TAG);
        super.onPause();
    }

    @Override
    public void onResume() {
        com.c.a.g.a(TAG);
        super.onResume();
    }

}
