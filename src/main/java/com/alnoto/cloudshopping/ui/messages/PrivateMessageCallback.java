/*
 * Handles each further page of private conversations requested by paging. Rows are merged into the
 * shared notifies list by sender ID, and loadedCount counts only newly added conversations. Once
 * loadedCount reaches totalCount the footer is removed, and an empty final page shows a
 * bottom-reached toast. onFinish drops the activity's paging-task reference.
 */
package com.alnoto.cloudshopping.ui.messages;

import android.widget.HeaderViewListAdapter;

import com.alnoto.cloudshopping.R;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.task.PrivateMessageCallback3;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.object.MessageNotify;

class PrivateMessageCallback implements PrivateMessageCallback3 {

    final MessageCenterActivity activity;

    PrivateMessageCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoResult() {
        AppUtils.showLongToast(activity, activity.getString(R.string.data_error));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onSuccess(PrivateMessageBean pmbean) {
        if (pmbean == null) {
            return;
        }
        // An empty page counts as the end only when loadedCount already reaches totalCount;
        // otherwise it is ignored.
        if (pmbean.getRows() == null || pmbean.getRows().size() <= 0) {
            if (activity.loadedCount >= activity.totalCount) {
                // ListView wraps its adapter in a HeaderViewListAdapter while header or footer
                // views are attached, so this checks that the footer may still be there before
                // toasting and removing it.
                if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
                    AppUtils.showLongToast(activity, activity.getString(R.string.data_arrival_bottom));
                    activity.listView.removeFooterView(activity.footerView);
                    activity.adapter.notifyDataSetChanged();
                }
            }
        } else {
            for (int i = 0; i < pmbean.getRows().size(); i++) {
                MessageNotify notify = new MessageNotify();
                notify.setType(3);
                notify.setUnRead(pmbean.getRows().get(i).getUnReadNum());
                notify.setTitle(pmbean.getRows().get(i).getUserName());
                notify.setImage(pmbean.getRows().get(i).getUserPhoto());
                notify.setLastMsg(pmbean.getRows().get(i).getMsgContents());
                notify.setLastTime(pmbean.getRows().get(i).getSendTime());
                notify.setUserWeb(pmbean.getRows().get(i).getUserWeb());
                notify.setUserID(pmbean.getRows().get(i).getSenderUserID());
                boolean found = false;
                for (int j = 0; j < activity.notifies.size(); j++) {
                    // A sender already listed has its row replaced in place and does not raise
                    // loadedCount; only new senders are appended and counted.
                    if (activity.notifies.get(j).getType() == 3 && activity.notifies.get(j).getUserID() == pmbean.getRows().get(i).getSenderUserID()) {
                        activity.notifies.set(j, notify);
                        found = true;
                    }
                }
                if (!found) {
                    activity.loadedCount++;
                    activity.notifies.add(notify);
                }
                activity.adapter.notifyDataSetChanged();
            }
            // Example: with totalCount 25, a page that brings loadedCount to 25 removes the
            // footer.
            if (activity.loadedCount >= activity.totalCount) {
                if (activity.listView.getFooterViewsCount() > 0) {
                    if (activity.listView.getAdapter() instanceof HeaderViewListAdapter) {
                        activity.listView.removeFooterView(activity.footerView);
                    }
                }
            }
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFinish() {
        activity.moreLoadTask = null;
    }
}
