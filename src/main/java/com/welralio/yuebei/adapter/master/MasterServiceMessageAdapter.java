/*
 * Adapts a list of service messages to ListView rows that show avatar, nickname, formatted time
 * and content. Rows are inflated once and then recycled, and a ViewHolder kept in each row's tag
 * lets later calls skip findViewById. The list is held by reference, so a caller that changes it
 * must notify the adapter.
 */
package com.welralio.yuebei.adapter.master;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welralio.core.util.ImageLoader;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.master.ServiceMessageEntity;
import com.welralio.yuebei.util.TimeFormatter;

import java.util.List;

/**
 * 服务详情页的留言列表
 */
public class MasterServiceMessageAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ServiceMessageEntity> messages;

    public MasterServiceMessageAdapter(Context context, List<ServiceMessageEntity> messages) {
        this.inflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a message when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies its layout params without adding
            // the row.
            convertView = inflater.inflate(R.layout.list_item_service_message, parent, false);
            vh = new ViewHolder();
            vh.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_avatar);
            vh.nameText = (TextView) convertView.findViewById(R.id.tv_user_name);
            vh.timeText = (TextView) convertView.findViewById(R.id.tv_time);
            vh.contentText = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(vh);
        } else {
            // Recycled rows come from this method, so their tag holds a ViewHolder.
            vh = (ViewHolder) convertView.getTag();
        }
        ServiceMessageEntity message = messages.get(position);
        // Every field is set on each call because a recycled row still shows the previous message.
        ImageLoader.load(message.getSmallIconUrl(), vh.avatar);
        vh.nameText.setText(message.getUserNickName());
        vh.timeText.setText(TimeFormatter.formatTime(message.getTime()));
        vh.contentText.setText(message.getContent());
        return convertView;
    }

    private static class ViewHolder {
        SimpleDraweeView avatar;
        TextView nameText;
        TextView timeText;
        TextView contentText;
    }
}
