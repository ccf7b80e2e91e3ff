/*
 * Turns the outcome of a request on PersonalPageActivity into toasts. A cancelled task, an empty
 * result and a non-zero code each show a message, and a code-0 result picks its message from its
 * state.
 */
package com.alnoto.cloudshopping.ui.home;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.CodeCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class PersonalPageRequestCallback implements CodeCallback
{
    final PersonalPageActivity owner;

    PersonalPageRequestCallback(PersonalPageActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void hideLoading()
    {
        this.owner.hideLoading();
    }

    @Override
    public void onTaskCancelled()
    {
        this.owner.showToast(this.owner.getString(2131361876));
    }

    @Override
    public void showCode(CodeBean codeBean)
    {
        // A non-zero code shows the same toast as showEmpty and ignores the state.
        if (codeBean.getCode() != 0)
        {
            AppUtils.showLongToast(this.owner, this.owner.getString(2131361891));
            return;
        }
        // States -4, -2, -1 and 1 each map to their own string; any other state, including 0,
        // shows nothing.
        switch (codeBean.getState())
        {
        case -4:
            AppUtils.showLongToast(this.owner, this.owner.getString(2131362491));
            break;
        case -2:
            AppUtils.showLongToast(this.owner, this.owner.getString(2131362493));
            break;
        case -1:
            AppUtils.showLongToast(this.owner, this.owner.getString(2131362492));
            break;
        case 1:
            AppUtils.showLongToast(this.owner, this.owner.getString(2131362494));
            break;
        default:
            break;
        }
    }

    @Override
    public void showEmpty()
    {
        AppUtils.showLongToast(this.owner, this.owner.getString(2131361891));
    }

    @Override
    public void showError()
    {
    }
}
