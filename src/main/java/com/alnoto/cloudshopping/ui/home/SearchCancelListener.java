/*
 * Cancels SearchActivity's running search when the dialog this listener is attached to is
 * cancelled.
 */
package com.alnoto.cloudshopping.ui.home;

import android.content.DialogInterface;

import com.alnoto.cloudshopping.ui.base.TaskStatus;
import com.alnoto.cloudshopping.util.AppUtils;

class SearchCancelListener
            implements DialogInterface.OnCancelListener
{
    final SearchActivity owner;

    SearchCancelListener(SearchActivity owner)
    {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog)
    {
        // If no task exists or it has already finished, nothing happens and no toast appears.
        if ((this.owner.searchTask == null) || (this.owner.searchTask.getStatus() == TaskStatus.FINISHED))
            return;
        this.owner.searchTask.cancel(false);
        // After cancel(false) is requested, the activity's reference to the task is cleared.
        this.owner.searchTask = null;
        AppUtils.showToast(this.owner, "搜索已取消", 0);
    }
}
