/*
 * Merges private messages delivered by broadcast into the open chat. A broadcast whose time extra
 * equals the activity's draftText is skipped, and otherwise that time is stored there. Only rows
 * sent by the chat's friend that do not start with "[my]" are kept, and any row whose sendTime and
 * content already match a listed message is dropped. Each new message gets a warning state and a
 * time-label state and is inserted at index 0 of the shared list. If anything was added, the
 * adapter refreshes and the list scrolls to the bottom, and an alert plays while the activity is
 * resumed.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.util.NotificationHelper;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.util.Date;

class MessageReceiver extends BroadcastReceiver {
    final ChatActivity activity;

    MessageReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The time extra acts as a broadcast key, so a repeat of the last handled time is ignored.
        // draftText must be non-null here.
        if (intent == null || this.activity.draftText.equals(intent.getStringExtra("time"))) {
            return;
        }
        PrivateMessageBean bean = (PrivateMessageBean)intent.getParcelableExtra("priMsgBean");
        // Stored before the bean is checked, so even an empty broadcast marks its time as handled.
        this.activity.draftText = intent.getStringExtra("time");
        if (bean == null || bean.getRows() == null) return;
        
        boolean refresh = false;
        for (int i = 0; i < bean.getRows().size(); i++) {
            PrivateMessage temp = bean.getRows().get(i);
            if (temp.getSenderUserID() != this.activity.friendId||temp.getMsgContentsOriginal().startsWith("[my]")) continue;
            
            boolean aleadyExists = false;
            // A linear scan over all messages. A message counts as present only when both its
            // sendTime and its text match.
            for (int j=0; j<this.activity.messages.size(); j++) {
                if (temp.getSendTime().equals(this.activity.messages.get(j).getSendTime())  
                        && temp.getMsgContents().equals(this.activity.messages.get(j).getMsgContents())) {
                    aleadyExists = true;
                    break;
                }
            }
            if (!aleadyExists) {
                String text = temp.getMsgContents();
                // State 1 makes the adapter show the warning line on this message, and state 2
                // hides it.
                boolean needWaring = StringUtils.needsMessageWarning(this.activity, text);
                if (needWaring) {
                    temp.setWarningState(1);
                }
                else {
                    temp.setWarningState(2);
                }
                // The time label is shown when the list is empty or isThreeMinutesApart holds
                // against the current newest message at index 0. Otherwise showTimeState 0 hides
                // it.
                if (this.activity.messages.size() != 0 
                        && (this.activity.messages.size() > 0 && !TimeUtils.isThreeMinutesApart(temp.getSendTime(), this.activity.messages.get(0).getSendTime()))) {
                    temp.setShowTimeState(0);
                }
                else {
                    Date sentDate = TimeUtils.parseDateTime(temp.getSendTime());
                    temp.setCustomTime(TimeUtils.formatRelativeTime(this.activity, sentDate.getTime()));
                    temp.setShowTimeState(2);
                }
    
                // Index 0 is the newest message, which the adapter shows at the bottom of the
                // list.
                activity.messages.add(0, temp);
                refresh = true;
            }
        }
        // Refreshes only when something was added and the chat views exist.
        if (refresh && activity.messageAdapter!=null && activity.messageListView!=null) {
            activity.messageAdapter.notifyDataSetChanged();
            
            // scroll to bottom
            activity.messageListView.post(new ScrollToBottomTask(this));
            
            // Alerts only while the chat is resumed.
            if (activity.isResumed) {
                NotificationHelper.notifyAlert(this.activity);
            }
        }
    }
}
