/*
 * Renders one push-message row whose icon, content text and tap target depend on the message type
 * fixed at construction. bindData keeps the row's PushMsgItemEntity in a field, so onItemClick can
 * later open the matching detail screen using its sourceId.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.activity.master.MasterServiceDetailActivity;
import com.welralio.yuebei.activity.order.GroupOrderDetailActivity;
import com.welralio.yuebei.activity.order.TalentOrderDetailActivity;
import com.welralio.yuebei.entity.mime.PushMsgItemEntity;
import com.welralio.yuebei.util.TimeFormatter;

public class GroupBuyMsgRenderer extends ListItemRenderer {


    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_msgcontent)
    TextView tv_msgcontent;

    @Bind(R.id.tv_title)
    TextView tv_title;

    @Bind(R.id.img_type)
    ImageView imgType;

    /**
     * Set once in the constructor. Any value other than 1, 2 or 3 leaves the content and icon
     * untouched and makes taps do nothing.
     */
    private int msgType;// 1：团购消息 2: 达人消息 3：通知


    public GroupBuyMsgRenderer(int type) {
        msgType = type;
    }

    /**
     * Filled by bindData and read by onItemClick, so a tap acts on the entry most recently bound
     * to this row.
     */
    private PushMsgItemEntity item;

    @Override
    protected int getLayoutResId() {
        return R.layout.groupbuymsg_item;
    }

    @Override
    public void bindData() {
        item = (PushMsgItemEntity) getData();
        if (item != null) {
            // Types 1 and 2 append the sourceId to the content as an order number; for example,
            // content "Paid" with sourceId 88 shows "Paid 订单号为:88". Type 3 shows the content
            // alone.
            if (msgType == 1) {
                tv_msgcontent.setText(item.getContent() + " 订单号为:" + item.getSourceId());
                imgType.setImageResource(R.mipmap.icon_me_msgtuan);
            } else if (msgType == 2) {
                tv_msgcontent.setText(item.getContent() + " 订单号为:" + item.getSourceId());
                imgType.setImageResource(R.mipmap.my_index_notice_daren);

            } else if (msgType == 3) {
                tv_msgcontent.setText(item.getContent());
                imgType.setImageResource(R.mipmap.my_index_notice_msg);

            }
            // Time and title are set for every type, including unknown ones.
            tv_time.setText(TimeFormatter.format(item.getCreateTime()));
            tv_title.setText(item.getTitle());
        }
    }

    @OnClick(R.id.ll_order)
    public void onItemClick(View v) {
        // The same sourceId is passed as a group order id for type 1 and a talent order id for
        // type 2. For type 3 it goes to MasterServiceDetailActivity, with a fixed 1 as the first
        // argument.
        if (msgType == 1) {
            GroupOrderDetailActivity.LaunchParam param=new GroupOrderDetailActivity.LaunchParam();
            param.orderId=item.getSourceId();
            GroupOrderDetailActivity.start(getContext(),param);
        } else if (msgType == 2) {
            TalentOrderDetailActivity.start(getContext(),item.getSourceId());
        } else if (msgType == 3) {

            MasterServiceDetailActivity.start(getContext(), 1, item.getSourceId());
        }
    }
}
