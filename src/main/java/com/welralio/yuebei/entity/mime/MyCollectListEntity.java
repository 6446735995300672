/*
 * Groups a member's collected messages and collected services as two separate lists, each passed
 * in and out by reference without copying.
 */
package com.welralio.yuebei.entity.mime;

import java.util.List;

/**
 * 我的收藏列表实体类
 */
public class MyCollectListEntity {
	
	private List<MyCollectItemEntity> bulletinsList;//留言列表
	private List<MyCollectServiceItemEntity> talentServiceList;//服务列表

	/**
	 * 获取留言收藏列表
	 */
	public List<MyCollectItemEntity> getMyCollectItemEntities()
	{
		return bulletinsList;
	}

	/**
	 * 获取服务收藏列表
	 */
	public List<MyCollectServiceItemEntity> getTalentServiceList() {
		return talentServiceList;
	}

	/**
	 * Stores into bulletinsList even though the parameter and method name speak of
	 * MyCollectItemEntity items.
	 */
	public void setMyCollectItemEntities(
			List<MyCollectItemEntity> myCollectItemEntities) {
		this.bulletinsList = myCollectItemEntities;
	}

	public void setTalentServiceList(List<MyCollectServiceItemEntity> talentServiceList) {
		this.talentServiceList = talentServiceList;
	}
}
