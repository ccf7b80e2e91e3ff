/*
 * Abstract support-library fragment base that logs each lifecycle callback under getLogTag(), runs
 * the PageLifecycle hooks once the activity is created, and routes loading and message dialogs
 * through the hosting BaseFragmentActivity. Every dialog helper checks getBaseActivity() for null
 * first, so calls made while detached do nothing. Transactions passed to commitTransaction wait
 * until the fragment is resumed, and dialogs are hidden when the view or the fragment is
 * destroyed.
 */
package com.alnoto.cloudshopping.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.alnoto.cloudshopping.util.AppLog;
import com.alnoto.cloudshopping.view.GlobalLoadingDialog;

public abstract class BaseFragment extends Fragment implements PageLifecycle {

    /**
     * Holds at most one deferred transaction; a second deferral before onResume replaces the
     * first, which is then never committed.
     */
    FragmentTransaction pendingTransaction;

    public void showLoadingDialog() {
        if (getBaseActivity() != null) {
            getBaseActivity().showToast((String) null);
        }
    }

    /**
     * Commits at once only while resumed; otherwise the transaction waits in pendingTransaction
     * until onResume.
     */
    public void commitTransaction(FragmentTransaction transaction) {
        if (isResumed()) {
            transaction.commit();
        } else {
            this.pendingTransaction = transaction;
        }
    }

    public void showLoadingDialog(String msg, boolean touchOutside, boolean backCanCancel) {
        if (getBaseActivity() != null) {
            getBaseActivity().showCancelableDialog(msg, touchOutside, backCanCancel, null);
        }
    }

    public void showLoadingDialog(String msg, boolean touchOutside, boolean backCanCancel, DialogInterface.OnCancelListener listener) {
        if (getBaseActivity() != null) {
            getBaseActivity().showCancelableDialog(msg, touchOutside, backCanCancel, listener);
        }
    }

    public void dismissAllDialogs() {
        if (getBaseActivity() != null) {
            getBaseActivity().hideLoading();
        }
    }

    /**
     * Message dialog reuses the cancelable dialog: touching outside does not dismiss it, the back
     * key cancels it, and no cancel listener is attached.
     */
    public void showMessageDialog(String msg) {
        if (getBaseActivity() != null) {
            getBaseActivity().showCancelableDialog(msg, false, true, null);
        }
    }

    @Override
    public abstract String getLogTag();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLog.logInfo(getLogTag(), "onActivityCreated");
        // Hook order differs from BaseDialogFragment: loadData first, then initViews,
        // initListeners and initAdapter, all after both the activity and this fragment's view
        // exist.
        loadData();
        initViews();
        initListeners();
        initAdapter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        AppLog.logInfo(getLogTag(), "onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.logInfo(getLogTag(), "onCreate");
    }

    @Override
    public void onDestroy() {
        AppLog.logInfo(getLogTag(), "onDestroy");
        // Dialogs are hidden both here and in onDestroyView, so a loading dialog started by this
        // fragment does not stay up after it.
        dismissAllDialogs();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        dismissAllDialogs();
        AppLog.logInfo(getLogTag(), "onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        AppLog.logInfo(getLogTag(), "onDetach");
        super.onDetach();
    }

    @Override
    public void onPause() {
        com.c.a.g.b(getLogTag());
        AppLog.logInfo(getLogTag(), "onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        com.c.a.g.a(getLogTag());
        AppLog.logInfo(getLogTag(), "onResume");
        // The deferred transaction is committed with commitAllowingStateLoss before
        // super.onResume() and then cleared, so it runs only once.
        if(pendingTransaction != null){
        	pendingTransaction.commitAllowingStateLoss();
        	pendingTransaction = null;
        }
        super.onResume();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppLog.logInfo(getLogTag(), "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        AppLog.logInfo(getLogTag(), "onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        AppLog.logInfo(getLogTag(), "onStop");
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.logInfo(getLogTag(), "onViewCreated");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void loadData() {
    };

    public BaseFragmentActivity getBaseActivity() {
        return (BaseFragmentActivity) getActivity();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initAdapter() {
    }

    public GlobalLoadingDialog getLoadingDialog() {
        // Returns null instead of throwing when the fragment is detached.
        return getBaseActivity() == null ? null : getBaseActivity()
                .getLoadingDialog();
    }

}
