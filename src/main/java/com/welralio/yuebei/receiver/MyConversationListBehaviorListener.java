/*
 * Implements RongIM's listener for taps and long presses on conversation list entries; both
 * callbacks ignore their arguments and return false, so every tap and long press falls through to
 * the SDK's own handling.
 */
package com.welralio.yuebei.receiver;

import android.content.Context;
import android.view.View;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    /**
     * 点击会话列表中的会话。
     *
     * @return 如果用户自己处理了点击后的逻辑，则返回 true，否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationClick(Context context, View view, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }

    /**
     * 长按会话列表中的会话。
     *
     * @return 如果用户自己处理了长按后的逻辑，则返回 true，否则返回 false, false 走融云默认处理方式。
     */
    @Override
    public boolean onConversationLongClick(Context context, View view, Conversation.ConversationType conversationType, String targetId) {
        return false;
    }
}
