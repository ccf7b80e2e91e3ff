/*
 * Receives one page of system messages and appends its rows to the activity's list. An empty page
 * ends paging by removing the list footer.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.object.SystemMsg;
import com.alnoto.cloudshopping.task.SystemMsgCallback;
import com.alnoto.cloudshopping.util.AppUtils;

class SystemMessagesCallback implements SystemMsgCallback
{
	final SystemMessagesActivity activity;

	SystemMessagesCallback(SystemMessagesActivity systemmessagesactivity)
	{
		activity = systemmessagesactivity;
	}

	@Override
	public void onCancelled()
	{
	}

	@Override
	public void onFailure()
	{
		AppUtils.showLongToast(activity, activity.getString(0x7f0a0044));
	}

	@Override
	public void onFinish()
	{
		activity.loadTask = null;
	}

	@Override
	public void onLoaded(SystemMsgBean systemmsgbean)
	{
		if (systemmsgbean != null)
		{
			// Rows are appended in the order received, and the early return skips the footer
			// check.
			if (systemmsgbean.getRows() != null && systemmsgbean.getRows().size() > 0)
			{
				for (int i = 0; i < systemmsgbean.getRows().size(); i++)
					activity.messages.add((SystemMsg)systemmsgbean.getRows().get(i));

				activity.adapter.notifyDataSetChanged();
				return;
			}
			// nothing more to load: drop the footer
			if (activity.listView.getFooterViewsCount() > 0 && (activity.listView.getAdapter() instanceof HeaderViewListAdapter))
			{
				// Reached for a null or empty row list only while a footer is still attached; a
				// null bean does nothing at all.
				AppUtils.showLongToast(activity, activity.getString(0x7f0a0076));
				activity.listView.removeFooterView(activity.footerView);
				activity.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onStart()
	{
	}
}
