/*
 * Loads one page of the private-message conversation with a given sender in the background and
 * prepares each row for display before reporting to a PrivateMessageCallback. After a successful
 * reply, rows with warning state 0 are classified by their content. Each row's send time is also
 * compared with the next row's to decide whether the earlier row shows a time label. The prepared
 * bean sits in the result field, and onPostExecute passes it to onSuccess when its code is 0.
 */
package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.object.PrivateMessage;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;
import com.alnoto.cloudshopping.util.StringUtils;
import com.alnoto.cloudshopping.util.TimeUtils;

public class PrivateMessageTask extends BackgroundTask<Void, Void, Void> {
    private PrivateMessageCallback listener;
    /**
     * Default paging of 1 and 10; the three-argument constructor keeps these and the five-argument
     * one replaces them.
     */
    private int pageStart = 1;
    private int pageSize = 10;

    private Context context;
    private int sendUserId;
    private PrivateMessageBean result;

    public PrivateMessageTask(Context context, int sendUserId, int pageStart, int pageSize, PrivateMessageCallback listener) {
        this.context = context;
        this.pageStart = pageStart;
        this.pageSize = pageSize;
        this.sendUserId = sendUserId;
        this.listener = listener;
    }

    public PrivateMessageTask(Context context, int sendUserId, PrivateMessageCallback listener) {
        this.context = context;
        this.sendUserId = sendUserId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... arg0) {
        if (context != null) {
            AppUtils.refreshLoginUser(context);

            SharedPreferences pre = PreferenceManager
                    .getDefaultSharedPreferences(context);
            Bundle data = new Bundle();
            data.putString("webTag", "UserMsg");
            data.putString("action", "getUserPrivMsgDetailList");
            data.putString("auth", pre.getString("VerifyCode", ""));
            data.putString("FIdx", String.valueOf(pageStart));
            data.putString("EIdx", String.valueOf(pageSize));
            data.putString("isCount", String.valueOf(1));
            data.putString("sendUserID", sendUserId + "");
            result = HttpComm.requestPrivateMessage(data);

            // Post-processing runs only for code 0 with at least one row; any other bean is
            // reported as received.
            if (result != null && result.getCode() == 0
                    && result.getRows() != null && result.getRows().size() > 0) {
                String previousSendTime = "";

                for (int y = 0; y < result.getRows().size(); y++) {
                    // Only rows still at 0 are classified. Null or empty content, or content that
                    // StringUtils.needsMessageWarning does not flag, becomes 2, and anything else
                    // becomes 1. Rows already at 1 or 2 keep their state.
                    if (result.getRows().get(y).getWarningState() == 0) {
                        String content = result.getRows().get(y).getMsgContents();
                        if (content == null || content.equals("") ||
                                !StringUtils.needsMessageWarning(context, content)) {
                            result.getRows().get(y).setWarningState(2);
                        } else {
                            result.getRows().get(y).setWarningState(1);
                        }
                    }

                    // The first row only seeds previousSendTime, so comparisons begin with the
                    // second row.
                    if (previousSendTime.equals("")) {
                        previousSendTime = result.getRows().get(y).getSendTime();
                    } else {
                        if (y >= 0) {
                            PrivateMessage current = result.getRows().get(y);
                            // y is at least 1 here because previousSendTime is only non-empty
                            // after an earlier row set it, so y - 1 is a valid index.
                            PrivateMessage previous = result.getRows().get(y - 1);

                            // Each row is compared with the row before it. Three or more minutes
                            // apart, the earlier row gets showTimeState 2 and a relative time
                            // text; otherwise it gets 0. The last row is never changed here. For
                            // sends at 10:00, 10:02 and 10:10, row 0 gets 0 and row 1 gets 2.
                            if (TimeUtils.isThreeMinutesApart(current.getSendTime(), previousSendTime)) {
                                previous.setShowTimeState(2);
                                // The label is built from previousSendTime, the earlier row's own
                                // time, not the current row's.
                                previous.setCustomTime(TimeUtils.formatRelativeTime(context, TimeUtils.parseDateTime(previousSendTime).getTime()));
                                result.getRows().set(y - 1, previous);
                            } else {
                                previous.setShowTimeState(0);
                                result.getRows().set(y - 1, previous);
                            }
                            // Moves the window one row forward, so the next pass compares the next
                            // row with this one.
                            previousSendTime = current.getSendTime();
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.showLoading();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void arg) {
        if (listener != null) {
            if (result != null && result.getCode() == 0) {
                listener.onSuccess(result);
            } else {
                listener.onEmpty();
            }
            // hideLoading follows both onSuccess and onEmpty.
            listener.hideLoading();
        }
        super.onPostExecute(arg);
    }
}
