package com.welralio.getuilib;

/**
 * 推送消息处理
 */
public interface MessageHandler {

    /**
     * 开始处理消息
     *
     * @param message  推送的消息
     * @param fromPush 是否来自推送
     */
    void startParseMessage(PushMessage message, boolean fromPush);
}
