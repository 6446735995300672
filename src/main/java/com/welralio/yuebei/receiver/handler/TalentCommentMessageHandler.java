/*
 * Makes the tap intent for service comment notices open MasterServiceDetailActivity. The message's
 * data id is passed as the service id and EXTRA_IS_SNAPSHOT is set to false. Any exception while
 * building the intent returns null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;

/**
 * 全局 服务评论 消息处理通知
 */
public class TalentCommentMessageHandler extends BaseMessageBoxMessageHandler {

    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            //服务详情
            intent = new Intent(App.context, MasterServiceDetailActivity.class);
            intent.putExtra("EXTRA_SEIVICE_ID", message.getDataId());
            intent.putExtra("EXTRA_IS_SNAPSHOT", false);
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }

}
