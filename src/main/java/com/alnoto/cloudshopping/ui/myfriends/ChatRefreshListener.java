/*
 * Starts a PrivateMessageTask each time the chat's pull-to-refresh fires, asking for the next ten
 * messages after those already counted.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.alnoto.cloudshopping.task.PrivateMessageTask;

class ChatRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ChatActivity activity;

    ChatRefreshListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The range is pendingCount+1 to pendingCount+10; with pendingCount 20 it asks for 21 to
        // 30. The new task replaces pollTask.
        activity.pollTask = new PrivateMessageTask(activity, activity.friendId, activity.pendingCount + 1, activity.pendingCount + 10, activity.sendCallback);
        activity.pollTask.execute(new Void[0]);
    }
}
