/*
 * Shows one push message as a creation time and its content text, using the pushmsg_item layout.
 */
package com.welralio.yuebei.renderer.mime;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.welralio.core.ui.renderer.ListItemRenderer;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.mime.PushMsgItemEntity;
import com.welralio.yuebei.util.TimeFormatter;

public class ManagerMsgRenderer extends ListItemRenderer {

    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_msgcontent)
    TextView tv_msgcontent;

    @Override
    protected int getLayoutResId() {
        return R.layout.pushmsg_item;
    }

    @Override
    public void bindData() {
        PushMsgItemEntity item = (PushMsgItemEntity) getData();
        // A null entry leaves both views unchanged.
        if (item != null) {
            tv_time.setText(TimeFormatter.format(item.getCreateTime()));
            tv_msgcontent.setText(item.getContent());
        }
    }

    /**
     * Receives clicks on the whole row but takes no action, so tapping a row has no effect.
     */
    @OnClick(R.id.ll_item)
    public void onItemClick(View v) {

    }
}
