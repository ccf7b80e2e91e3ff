/*
 * Receiver for user message loading, with a separate display method for each kind of result:
 * system messages, raffle records, friends, private messages and a total count. It also has
 * loading, cancellation and error hooks.
 */
package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.ConsumeBean;
import com.alnoto.cloudshopping.bean.FriendsBean;
import com.alnoto.cloudshopping.bean.MyObtainedGoodsBean;
import com.alnoto.cloudshopping.bean.PrivateMessageBean;
import com.alnoto.cloudshopping.bean.SystemMsgBean;

public interface UserMessageCallback {
    public void onTaskCancelled();

    public void showLoading();

    public void showSystemMessages(SystemMsgBean systemMsgBean);

    /**
     * Takes the consume data and the obtained goods together in a single call.
     */
    public void showRaffleRecords(ConsumeBean consumeBean, MyObtainedGoodsBean raffleBean);

    public void showFriends(FriendsBean friendsBean);

    public void showMessages(PrivateMessageBean privateMessageBean);

    public void showTotalCount(int totalCount);

    public void showError();

    public void hideLoading();

}
