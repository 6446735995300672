/*
 * Wraps a list of push messages; the accessors are named for PushMsgItemEntity items but read and
 * write dataList directly.
 */
package com.welralio.yuebei.entity.mime;

import java.util.List;

/**
 * 推送消息列表实体类
 */
public class PushMsgListEntity
{
	
	private List<PushMsgItemEntity> dataList;
	
	public List<PushMsgItemEntity> getPushMsgItemEntities()
	{
		return dataList;
	}

	public void setPushMsgItemEntities(List<PushMsgItemEntity> pushMsgItemEntities)
	{
		this.dataList = pushMsgItemEntities;
	}
	
}
