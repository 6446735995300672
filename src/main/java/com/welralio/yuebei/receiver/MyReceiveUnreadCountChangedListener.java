package com.welralio.yuebei.receiver;

import io.rong.imkit.RongIM;

public class MyReceiveUnreadCountChangedListener implements RongIM.OnReceiveUnreadCountChangedListener {

    /**
     * 接收未读消息数的更新时的回调。
     * 对于未读消息数有刷新的界面，例如消息列表界面，可以通过该回调更新未读消息数。
     *
     * @param count 收到的未读消息总数目
     *
     */
    @Override
    public void onMessageIncreased(int count) {
    }
}
