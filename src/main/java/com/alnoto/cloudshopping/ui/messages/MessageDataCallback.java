/*
 * Turns the results of the message-center load task into rows of the activity's shared notifies
 * list: type 0 system messages, 1 friend requests, 2 raffle records, and 3 one row per
 * private-conversation partner. Each show method builds a MessageNotify, replaces any existing row
 * of the same kind (or same sender for type 3) or inserts a new one, then refreshes the adapter.
 * Summary rows are inserted at index 0 while conversations are appended, so summaries sit above
 * conversations. hideLoading picks the final screen state and drops the task reference.
 */
package com.alnoto.cloudshopping.ui.messages;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.task.UserMessageCallback;
import com.alnoto.cloudshopping.object.MessageNotify;

class MessageDataCallback implements UserMessageCallback {
    final MessageCenterActivity activity;

    MessageDataCallback(MessageCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // A non-empty list shows state 1 and an empty list state 4; a null list falls back to
        // state 0, the same state showError uses.
        if (activity.notifies != null && activity.notifies.size() > 0) {
            activity.showState(1);
        } else if (activity.notifies != null && activity.notifies.size() == 0) {
            activity.showState(4);
        } else {
            activity.showState(0);
        }
        activity.hideLoading();
        // Drops the activity's reference to the finished load task.
        activity.centerLoadTask = null;
    }

    @Override
    public void showError() {
        activity.showState(0);
    }

    @Override
    public void showFriends(FriendsBean bean) {
        if (bean != null) {
            activity.friendsBean = bean;
            if (bean.getCount() > 0) {
                MessageNotify notify = new MessageNotify();
                notify.setType(1);
                notify.setUnRead(bean.getCount());
                // Only the first row's name and time are shown; the request count becomes the
                // unread badge, so 3 requests give a badge of 3.
                notify.setLastMsg(bean.getRows().get(0).getUserName());
                notify.setLastTime(bean.getRows().get(0).getApplyTime());
                boolean found = false;
                // The loop has no break, so every existing type 1 row is replaced; a new row is
                // inserted at the top only when none exists.
                for (int j = 0; j < activity.notifies.size(); j++) {
                    if (activity.notifies.get(j).getType() == 1) {
                        activity.notifies.set(j, notify);
                        found = true;
                    }
                }
                if (!found) {
                    activity.notifies.add(0, notify);
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showSystemMessages(SystemMsgBean bean) {
        int unread = 0;
        if (bean != null) {
            activity.systemMsgBean = bean;
            if (bean.getCount() > 0) {
                MessageNotify notify = new MessageNotify();
                notify.setType(0);
                notify.setUnRead(0);
                notify.setLastMsg(bean.getRows().get(0).getMsgContent());
                notify.setLastTime(bean.getRows().get(0).getMsgTime());
                // Unread counts the rows whose msgRead is 0: rows with 0, 1, 0 give 2.
                for (int j = 0; j < bean.getRows().size(); j++) {
                    if (bean.getRows().get(j).getMsgRead() == 0) {
                        notify.setUnRead(notify.getUnRead() + 1);
                        unread++;
                    }
                }
                boolean found = false;
                for (int k = 0; k < activity.notifies.size(); k++) {
                    if (activity.notifies.get(k).getType() == 0) {
                        activity.notifies.set(k, notify);
                        found = true;
                    }
                }
                if (!found) {
                    activity.notifies.add(0, notify);
                }
                activity.adapter.notifyDataSetChanged();
            }
        }
        // This runs even when the bean is null or empty, in which case unread stays 0 and the
        // screen is set to state 4.
        if (unread > 0) {
            activity.showState(1);
        } else {
            activity.showState(4);
        }
    }

    @Override
    public void showMessages(PrivateMessageBean bean) {
        if (bean != null) {
            // totalCount keeps the server total, which the scroll listener and the paging callback
            // compare with loadedCount to decide whether more pages exist.
            activity.totalCount = bean.getCount();
            if (bean.getCount() > 0 && bean.getRows().size() > 0) {
                for (int i = 0; i < bean.getRows().size(); i++) {
                    MessageNotify notify = new MessageNotify();
                    notify.setType(3);
                    notify.setUnRead(bean.getRows().get(i).getUnReadNum());
                    notify.setTitle(bean.getRows().get(i).getUserName());
                    notify.setImage(bean.getRows().get(i).getUserPhoto());
                    notify.setLastMsg(bean.getRows().get(i).getMsgContents());
                    notify.setLastTime(bean.getRows().get(i).getSendTime());
                    notify.setUserWeb(bean.getRows().get(i).getUserWeb());
                    notify.setUserID(bean.getRows().get(i).getSenderUserID());
                    boolean found = false;
                    for (int j = 0; j < activity.notifies.size(); j++) {
                        // Conversations are matched by sender ID, so a repeated sender updates its
                        // row in place instead of adding a second one; loadedCount rises in both
                        // branches.
                        if (activity.notifies.get(j).getType() == 3 && activity.notifies.get(j).getUserID() == bean.getRows().get(i).getSenderUserID()) {
                            activity.notifies.set(j, notify);
                            found = true;
                            activity.loadedCount++;
                        }
                    }
                    if (!found) {
                        activity.loadedCount++;
                        activity.notifies.add(notify);
                    }
                    activity.adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showRaffleRecords(ConsumeBean consume, MyObtainedGoodsBean obtained) {
        // Nothing is shown when there is no consumption count or no obtained rows.
        if (consume == null || consume.getCount() <= 0 || obtained == null || obtained.getRows() == null) {
            return;
        }
        // Builds a comma-joined list of goods names plus the time of the last row: rows A, B, C
        // give "A,B,C" with C's time.
        String merge = "";
        String lastTime = "";
        for (int i = 0; i < obtained.getRows().size(); i++) {
            if (i != 0) {
                merge += ",";
            }
            merge += obtained.getRows().get(i).getGoodsSName();
            lastTime = (i == obtained.getRows().size() - 1) ? obtained.getRows().get(i).getCodeRTime() : lastTime;
        }
        MessageNotify notify = new MessageNotify();
        notify.setType(2);
        // The badge uses the consumption count, not the number of obtained rows.
        notify.setUnRead(consume.getCount());
        notify.setLastMsg(merge);
        notify.setLastTime(lastTime);
        boolean found = false;
        for (int j = 0; j < activity.notifies.size(); j++) {
            if (activity.notifies.get(j).getType() == 2) {
                activity.notifies.set(j, notify);
                found = true;
            }
        }
        if (!found) {
            activity.notifies.add(0, notify);
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void showTotalCount(int count) {

    }

    @Override
    public void onTaskCancelled() {
        // A cancelled load switches the screen back to the loading indicator rather than an error
        // state.
        activity.showLoading();
    }
}
