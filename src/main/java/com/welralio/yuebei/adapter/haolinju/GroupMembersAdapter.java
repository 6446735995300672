/*
 * Lists group-buy participants with an avatar, name and join time. The adapter keeps the exact
 * list it was given. updateMembers refills that same list object instead of replacing it, so the
 * caller holding that list sees the change too.
 */
package com.welralio.yuebei.adapter.haolinju;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welralio.core.base.BaseSimpleAdapter;
import com.welralio.core.util.ImageLoader;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.R;
import com.welralio.yuebei.entity.haolinju.GroupMembersEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class GroupMembersAdapter extends  BaseSimpleAdapter {
	private LayoutInflater inflater;
	private List<GroupMembersEntity> members;
	public GroupMembersAdapter(Context context, List<GroupMembersEntity> groupMembers) {
		this.members = groupMembers;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Empties and refills the constructor's list. If groupMembers is that same list, clear()
	 * empties it first and nothing is added back.
	 */
	public void updateMembers(List<GroupMembersEntity> groupMembers) {
		members.clear();
		members.addAll(groupMembers);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder vh = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.list_item_p_group_goods, null);
			vh = new ViewHolder();
			vh.nameText = (TextView) convertView.findViewById(R.id.tv_name);
			vh.avatar = (SimpleDraweeView) convertView
					.findViewById(R.id.item_img);
			vh.timeText = (TextView) convertView
					.findViewById(R.id.tv_time);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		
		GroupMembersEntity entity = (GroupMembersEntity) members.get(position);
		// When the URL is empty, load is still called with a null Uri, so every bind sets the
		// avatar's source. The cast selects the Uri overload of ImageLoader.load for the null
		// argument.
		if (StringUtils.isNotEmpty(entity.getHeadPortrait())) {
			ImageLoader.load(entity.getHeadPortrait(), vh.avatar);
		} else {
			ImageLoader.load((Uri) null, vh.avatar);
		}
		vh.nameText.setText(entity.getMemberName());
		// Appends 参团 after the participation time string as it is given.
		vh.timeText.setText(entity.getParticipateTime() + " 参团");
		return convertView;
	}
	
	private class ViewHolder {
		public TextView nameText;
		public TextView timeText;
		private SimpleDraweeView avatar;
	}
}
