package com.alnoto.cloudshopping.ui.messages;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.task.PrivMsgDeleteCallback;
import com.alnoto.cloudshopping.util.AppUtils;

/**
 * Handles the result of deleting one notify entry. It reaches the activity through
 * owner.parent.host and removes owner.parent.item.
 */
class NotifyRemoveThirdCallback
	implements PrivMsgDeleteCallback
{
	final MessageDeleteClickListener owner;

	NotifyRemoveThirdCallback(MessageDeleteClickListener messagedeleteclicklistener)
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
		AppUtils.showLongToast(owner.parent.host.activity, owner.parent.host.activity.getString(0x7f0a0063));
	}

	@Override
	public void onFinish()
	{
		// Runs after success and failure alike. With 1 to 7 entries left it loads more; with 8 or
		// more nothing is reloaded.
		owner.parent.host.activity.hideLoading();
		// refill a short list, or show the empty state once nothing is left
		if (owner.parent.host.activity.notifies != null && owner.parent.host.activity.notifies.size() > 0 && owner.parent.host.activity.notifies.size() < 8)
			owner.parent.host.activity.loadMore();
		else
		if (owner.parent.host.activity.notifies != null && owner.parent.host.activity.notifies.size() == 0)
			owner.parent.host.activity.showState(4);
	}

	@Override
	public void onResult(CodeBean codebean)
	{
		// The entry is removed only on code 0. A null bean or any other code leaves the list
		// untouched.
		if (codebean != null && codebean.getCode() == 0)
		{
			AppUtils.showLongToast(owner.parent.host.activity, owner.parent.host.activity.getString(0x7f0a0062));
			owner.parent.host.activity.notifies.remove(owner.parent.item);
			owner.parent.host.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onStart()
	{
		owner.parent.host.activity.showToast(owner.parent.host.activity.getString(0x7f0a0054));
	}
}
