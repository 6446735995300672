/*
 * Makes the tap intent for merchant talent order notices open TalentOrderDetailActivity. The
 * message's data id is passed as a plain string under "orderId". Any exception while building the
 * intent returns null.
 */
package com.welralio.yuebei.receiver.handler;

import android.content.Intent;

import com.welralio.core.startup.App;
import com.welralio.getuilib.PushMessage;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;

public class MerchantTalentOrderMessageHandler extends BaseMessageBoxMessageHandler {

    @Override
    protected Intent getPaddingIntent(PushMessage message) {
        Intent intent = null;
        try {
            intent = new Intent(App.context, TalentOrderDetailActivity.class);
            String orderId = message.getDataId();
            intent.putExtra("orderId", orderId);
        } catch (Exception e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }
}
