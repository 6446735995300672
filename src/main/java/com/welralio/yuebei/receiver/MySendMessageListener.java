package com.welralio.yuebei.receiver;

import android.util.Log;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class MySendMessageListener implements RongIM.OnSendMessageListener {

    /**
     * 消息发送前监听器。
     *
     * @param message 发送的消息实例。
     * @return 处理后的消息实例。
     */
    @Override
    public Message onSend(Message message) {
        return message;
    }

    /**
     * 消息发送后监听器。
     *
     * @param message 发送的消息实例。
     * @param sentMessageErrorCode 发送消息失败的错误码，若发送成功，则错误码为 0。
     */
    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {

        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM)) {
                //不在聊天室
            } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION)) {
                //不在讨论组
            } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP)) {
                //不在群组
            } else if ((sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST)) {
                //你在他的黑名单中
            }
        }

        MessageContent messageContent = message.getContent();
        if (messageContent instanceof TextMessage) {//文本消息
            TextMessage textMessage = (TextMessage) messageContent;

        } else if (messageContent instanceof ImageMessage) {//图片消息
            ImageMessage imageMessage = (ImageMessage) messageContent;

        } else if (messageContent instanceof VoiceMessage) {//语音消息
            VoiceMessage voiceMessage = (VoiceMessage) messageContent;

        } else if (messageContent instanceof RichContentMessage) {//图文消息
            RichContentMessage richContentMessage = (RichContentMessage) messageContent;

        } else {
            Log.d("", "onSent-其他消息，自己来判断处理");
        }
        return false;
    }
}
