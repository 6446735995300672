/*
 * Fills one service-notification row from a ServiceMessageEntity: the message text, the sender
 * nickname, the time passed through TimeFormatter and a small avatar loaded into the image view.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.ServiceMessageEntity;
import com.welralio.yuebei.util.TimeFormatter;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 服务通知 Renderer
 */
public class MasterServiceMessageListRenderer extends ListItemRenderer {

    @Bind(R.id.iv_avatar)
    SimpleDraweeView ivAvatar;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_content)
    TextView tvContent;

    @Override
    protected int getLayoutResId() {
        return R.layout.list_item_service_message;
    }

    @Override
    public void bindData() {
        // The cast assumes the list holds only ServiceMessageEntity items; any other type throws
        // ClassCastException.
        final ServiceMessageEntity message = (ServiceMessageEntity) getItem();
        tvContent.setText(message.getContent());
        tvUserName.setText(message.getUserNickName());
        tvTime.setText(TimeFormatter.formatTime(message.getTime()));
        ImageLoader.load(message.getSmallIconUrl(), ivAvatar);
        getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
