/*
 * Reports the progress and outcome of a delete request to the user. onStart shows a toast,
 * onFailure shows a long toast, onSuccess updates the list, and onFinish settles the loading and
 * list state; onCancel does nothing.
 */
package com.alnoto.cloudshopping.ui.messages;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.OrderNoListener;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * Handles the result of deleting one notify entry. It reaches the activity through
 * owner.listener.adapter and removes owner.listener.notify.
 */
class NotifyRemoveSecondCallback implements OrderNoListener
{
	final MessageDeleteClickListener owner;

	NotifyRemoveSecondCallback(MessageDeleteClickListener messagedeleteclicklistener)
	{
		owner = messagedeleteclicklistener;
	}

	@Override
	public void onCancel()
	{
	}

	@Override
	public void onFailure()
	{
		AppUtils.showLongToast(owner.listener.adapter.activity, owner.listener.adapter.activity.getString(0x7f0a0063));
	}

	@Override
	public void onFinish()
	{
		// Loading is hidden before the size checks. 3 entries call loadMore, 0 entries call
		// showState(4), and a null list or one with 8 or more entries gets neither.
		owner.listener.adapter.activity.hideLoading();
		// refill a short list, or show the empty state once nothing is left
		if (owner.listener.adapter.activity.notifies != null && owner.listener.adapter.activity.notifies.size() > 0 && owner.listener.adapter.activity.notifies.size() < 8)
			owner.listener.adapter.activity.loadMore();
		else
		if (owner.listener.adapter.activity.notifies != null && owner.listener.adapter.activity.notifies.size() == 0)
			owner.listener.adapter.activity.showState(4);
	}

	@Override
	public void onStart()
	{
		owner.listener.adapter.activity.showToast(owner.listener.adapter.activity.getString(0x7f0a0054));
	}

	@Override
	public void onSuccess(CodeBean codebean)
	{
		// Only a non-null result with code 0 removes the entry and refreshes the adapter; any
		// other code leaves the list untouched and shows no toast.
		if (codebean != null && codebean.getCode() == 0)
		{
			AppUtils.showLongToast(owner.listener.adapter.activity, owner.listener.adapter.activity.getString(0x7f0a0062));
			owner.listener.adapter.activity.notifies.remove(owner.listener.notify);
			owner.listener.adapter.activity.adapter.notifyDataSetChanged();
		}
	}
}
