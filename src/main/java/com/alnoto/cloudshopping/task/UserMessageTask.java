package com.alnoto.cloudshopping.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;
import com.alnoto.cloudshopping.data.HttpComm;
import com.alnoto.cloudshopping.ui.base.BackgroundTask;
import com.alnoto.cloudshopping.util.AppUtils;

import java.util.ArrayList;

public class UserMessageTask extends BackgroundTask<Void, Void, Void> {

    private Context context;

    private UserMessageCallback callback;

    private SystemMsgBean systemMsgBean;

    private ConsumeBean consumeBean;

    private MyObtainedGoodsBean raffleBean;

    private FriendsBean friendsBean;

    private PrivateMessageBean privateMessageBean;

    private int unreadCount = 0;

    public UserMessageTask(Context context, UserMessageCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (context != null) {
            AppUtils.refreshLoginUser(context); // 刷新登录用户
            SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
            String auth = pref.getString("VerifyCode", "");
            boolean isNotifyFriendMessage = pref.getBoolean("receive_chat_message", true);
            boolean isPull = pref.getBoolean("receive_action_message", true);
            // system message
            Bundle sysBundle = new Bundle();
            sysBundle.putString("webTag", "UserMsg");
            sysBundle.putString("action", "getMemberCenterForUserMessageList");
            sysBundle.putString("auth", auth);
            sysBundle.putString("isAll", isPull ? "1" : "0");
            sysBundle.putString("FIdx", String.valueOf(1));
            sysBundle.putString("EIdx", String.valueOf(10));
            sysBundle.putString("isCount", String.valueOf(1));
            systemMsgBean = HttpComm.requestSystemMsg(sysBundle);

            // obtained goods records
            Bundle bundle = new Bundle();
            bundle.putString("webTag", "Member");
            bundle.putString("action", "getMemberCenterUserRaffleCount");
            bundle.putString("orderNo", String.valueOf(pref.getInt("orderNo", 0)));
            bundle.putString("auth", auth);
            consumeBean = HttpComm.requestConsume(bundle);

            if (consumeBean != null && consumeBean.getCount() > 0) {
                Bundle raffleBundle = new Bundle();
                raffleBundle.putString("webTag", "Member");
                raffleBundle.putString("action", "getMemberCenterUserRaffleList");
                raffleBundle.putString("FIdx", String.valueOf(1));
                raffleBundle.putString("EIdx", String.valueOf(consumeBean.getCount()));
                raffleBundle.putString("isCount", String.valueOf(1));
                raffleBundle.putString("region", String.valueOf(4));
                raffleBundle.putString("auth", auth);
                raffleBean = HttpComm.requestMyObtainedGoods(raffleBundle);
            } else if (consumeBean != null && consumeBean.getCount() == 0) {
                raffleBean = new MyObtainedGoodsBean();
                raffleBean.setCode(0);
                raffleBean.setCount(0);
                raffleBean.setRows(new ArrayList<>());
            }
            // friend message
            if (isNotifyFriendMessage) {

                Bundle friendsBundle = new Bundle();
                friendsBundle.putString("webTag", "UserFriend");
                friendsBundle.putString("action", "getMemberCenterForFriendsApplyPageList");
                friendsBundle.putString("auth", auth);
                friendsBundle.putString("FIdx", String.valueOf(1));
                friendsBundle.putString("EIdx", String.valueOf(10));
                friendsBundle.putString("isCount", String.valueOf(1));

                friendsBean = HttpComm.requestFriends(friendsBundle);

                Bundle pmBundle = new Bundle();
                pmBundle.putString("webTag", "UserMsg");
                pmBundle.putString("action", "getUserPrivMsgList");
                pmBundle.putString("auth", auth);
                pmBundle.putString("FIdx", String.valueOf(1));
                pmBundle.putString("EIdx", String.valueOf(10));
                pmBundle.putString("isCount", String.valueOf(1));

                privateMessageBean = HttpComm.requestPrivateMessage(pmBundle);
            } else {
                friendsBean = new FriendsBean();
            }
            // set total unread messages count
            if (systemMsgBean != null && systemMsgBean.getRows() != null) {
                for (int i = 0; i < systemMsgBean.getRows().size(); i++) {
                    if (systemMsgBean.getRows().get(i).getMsgRead() == 0) {
                        unreadCount = unreadCount + 1;
                    }
                }
            }
            if (consumeBean != null) {
                unreadCount = unreadCount + consumeBean.getCount();
            }
            if (friendsBean != null) {
                unreadCount = unreadCount + friendsBean.getCount();
            }
            if (privateMessageBean != null && privateMessageBean.getRows() != null) {
                for (int i = 0; i < privateMessageBean.getRows().size(); i++) {
                    if (privateMessageBean.getRows().get(i).getUnReadNum() > 0) {
                        unreadCount = unreadCount + privateMessageBean.getRows().get(i).getUnReadNum();
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onTaskCancelled();
        }
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            callback.showTotalCount(unreadCount);
            if ((systemMsgBean != null && (systemMsgBean.getCode() == 0 || systemMsgBean.getCode() == 1))
                    || (consumeBean != null && consumeBean.getCode() == 0
                            && raffleBean != null && raffleBean.getCode() == 0)
                    || (friendsBean != null && friendsBean.getCode() == 0)
                    || (privateMessageBean != null && privateMessageBean.getCode() == 0)) {
                if (systemMsgBean != null && (systemMsgBean.getCode() == 0 || systemMsgBean.getCode() == 1)) {
                    callback.showSystemMessages(systemMsgBean);
                }
                if (consumeBean != null && consumeBean.getCode() == 0
                        && raffleBean != null && raffleBean.getCode() == 0) {
                    callback.showRaffleRecords(consumeBean, raffleBean);
                }
                if (friendsBean != null && friendsBean.getCode() == 0) {
                    callback.showFriends(friendsBean);
                }
                if (privateMessageBean != null && privateMessageBean.getCode() == 0) {
                    callback.showMessages(privateMessageBean);
                }
            } else {
                callback.showError();
            }
            callback.hideLoading();
        }
        super.onPostExecute(result);
    }
}
