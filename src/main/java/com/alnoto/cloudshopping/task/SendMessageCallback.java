package com.alnoto.cloudshopping.task;

import com.alnoto.cloudshopping.bean.CodeBean;
import com.alnoto.cloudshopping.object.PrivateMessage;

/**
 * Callbacks for SendPrivateMessageTask. The sendTime passed to success or failure equals the one
 * given with showPendingMessage.
 */
public interface SendMessageCallback {

    /**
     * 发送数据前暂时构造的数据显示出来
     *
     * @param message
     * @param isReply true - 表示是重发
     */
    void showPendingMessage(PrivateMessage message, boolean isReply);

    /**
     * 开始发送
     */
    void onSendStart();

    /**
     * 发送成功
     *
     * @param response
     * @param sendTime
     */
    void onSendSuccess(CodeBean response, String sendTime);

    /**
     * 发送失败
     *
     * @param sendTime
     */
    void onSendFailure(String sendTime);

    /**
     * 发送结束
     */
    void onSendFinished();
}
