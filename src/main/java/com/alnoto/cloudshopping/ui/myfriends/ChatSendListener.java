/*
 * Drives the on-screen life of an outgoing private message in ChatActivity. showPendingMessage
 * puts the message at the head of messages with send state 1 and counts it in sendingCount. The
 * later send result finds that message again by its sendTime string, marks it 2 on acceptance or 3
 * on rejection or failure, and shows a toast chosen by code and state. Because lookup is by
 * sendTime, two messages sharing a send time string resolve to the one nearest the end of the
 * list.
 */
package com.alnoto.cloudshopping.ui.myfriends;

import android.content.Context;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.task.SendMessageCallback;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

import java.util.ArrayList;

class ChatSendListener implements SendMessageCallback {
    final ChatActivity activity;

    ChatSendListener(ChatActivity chatActivity) {
        activity = chatActivity;
    }

    @Override
    public void showPendingMessage(PrivateMessage message, boolean shouldUpdate) {
        // With shouldUpdate true the method returns without touching the list, the counters or the
        // input field.
        if (!shouldUpdate) {
            com.c.a.g.b(activity, "click_to_send_pri_msg");
            ChatActivity chatActivity = activity;
            chatActivity.sendingCount++;
            // The list, adapter and list binding are created on demand, so the first message of a
            // chat with no loaded history can still be shown.
            if (activity.messages == null) {
                activity.messages = new ArrayList<>();
            }
            if (activity.messageAdapter == null) {
                activity.messageAdapter = new ChatMessageAdapter(activity, activity.messages);
            }
            if (activity.messageListView.getAdapter() == null) {
                activity.messageListView.setAdapter(activity.messageAdapter);
            }
            // Compares with messages.get(0), the newest message so far. Three or more minutes
            // apart, the message gets a relative-time label and show-time state 2; otherwise
            // state 0. On an empty list neither is set.
            if (activity.messages.size() > 0) {
                if (TimeUtils.isThreeMinutesApart(message.getSendTime(), ((PrivateMessage) activity.messages.get(0)).getSendTime())) {
                    message.setCustomTime(TimeUtils.formatRelativeTime(activity, TimeUtils.parseDateTime(message.getSendTime()).getTime()));
                    message.setShowTimeState(2);
                } else {
                    message.setShowTimeState(0);
                }
            }
            // State 1 marks the message as pending until a send callback sets it to 2 or 3.
            message.setSendState(1);
            activity.messages.add(0, message);
            activity.messageAdapter.notifyDataSetChanged();
            activity.messageListView.setSelection(activity.messageListView.getBottom());
            activity.messageInput.setText("");
        }
    }

    @Override
    public void onSendStart() {
    }

    @Override
    public void onSendSuccess(CodeBean result, String sendTime) {
        if (result != null && result.getCode() == 0) {
            // State 1 is the accepted case: sendingCount drops by one, and pendingCount rises by
            // one so the next history range skips the delivered message.
            if (result.getState() == 1) {
                ChatActivity chatActivity = activity;
                chatActivity.sendingCount--;
                AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362501));
                chatActivity = activity;
                chatActivity.pendingCount++;
                // The search runs from the end and stops at the first match; with no match, only
                // the toast and counters change.
                for (int i = activity.messages.size() - 1; i >= 0; i--) {
                    // Wrapping sendTime this way yields String.valueOf(sendTime), so a null
                    // argument is compared as the text "null".
                    if (((PrivateMessage) activity.messages.get(i)).getSendTime().equals(new StringBuilder(String.valueOf(sendTime)).toString())) {
                        ((PrivateMessage) activity.messages.get(i)).setSendState(2);
                        activity.messageAdapter.notifyDataSetChanged();
                        return;
                    }
                }
                return;
            }
            // Any other state with code 0 is a rejection: the matching message goes to state 3,
            // and sendingCount is not decremented on this path.
            for (int i = activity.messages.size() - 1; i >= 0; i--) {
                if (((PrivateMessage) activity.messages.get(i)).getSendTime().equals(new StringBuilder(String.valueOf(sendTime)).toString())) {
                    ((PrivateMessage) activity.messages.get(i)).setSendState(3);
                    activity.messageAdapter.notifyDataSetChanged();
                    break;
                }
            }
            // States -8, -6, -2 and -1 each have their own message; any other state uses the
            // failure message that onSendFailure also shows.
            switch (result.getState()) {
                case -8:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362498));
                    return;
                case -6:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362521));
                    return;
                case -2:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362497));
                    return;
                case -1:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362496));
                    return;
                default:
                    AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362502));
                    return;
            }
        }
        // Reached only when result is null or its code is not 0; code 5 gets its own message and
        // everything else the failure message.
        if (result != null && result.getCode() == 5) {
            AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362503));
        } else {
            AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362502));
        }
    }

    @Override
    public void onSendFinished() {
    }

    @Override
    public void onSendFailure(String sendTime) {
        // A failed send marks the matching message 3 in the same way as a rejected one, without
        // changing sendingCount.
        for (int i = activity.messages.size() - 1; i >= 0; i--) {
            if (((PrivateMessage) activity.messages.get(i)).getSendTime().equals(new StringBuilder(String.valueOf(sendTime)).toString())) {
                ((PrivateMessage) activity.messages.get(i)).setSendState(3);
                activity.messageAdapter.notifyDataSetChanged();
                break;
            }
        }
        AppUtils.showLongToast((Context) activity, (CharSequence) activity.getString(2131362502));
    }
}
