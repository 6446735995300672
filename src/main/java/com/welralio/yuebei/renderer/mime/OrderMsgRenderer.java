/*
 * Shows one order push message in a list row with its time, title and content, and opens the order
 * detail screen when the row is tapped.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.order.OrderDetailActivity;
import com.welralio.yuebei.entity.mime.PushMsgItemEntity;
import com.welralio.yuebei.util.TimeFormatter;

public class OrderMsgRenderer extends ListItemRenderer{

    @Bind(R.id.tv_time)
    TextView tv_time;

    @Bind(R.id.tv_msgcontent)
    TextView tv_msgcontent;

    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Set by bindData and read by onItemClick, so a tap opens the order of the message bound most
     * recently.
     */
    private PushMsgItemEntity pushMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.ordermsg_item;
    }

    @Override
    public void bindData() {
        pushMsg = (PushMsgItemEntity)getItem();

        if(pushMsg!=null){
            tv_time.setText(TimeFormatter.formatTime(pushMsg.getCreateTime()));
            // Appends the message's source id as its order number, so content 已发货 with source id
            // 1001 reads 已发货 订单号为:1001.
            tv_msgcontent.setText(pushMsg.getContent()+" 订单号为:"+pushMsg.getSourceId());
            tv_title.setText(pushMsg.getTitle());
        }
    }

    @OnClick(R.id.ll_order)
    public void onItemClick(View v){
        OrderDetailActivity.LaunchParam launchParam = new OrderDetailActivity.LaunchParam();
        // The source id shown in the content line is also the order id that is opened.
        launchParam.orderId = pushMsg.getSourceId();
        OrderDetailActivity.start(getContext(), launchParam);
    }

}
