/*
 * Wraps the list of neighbourhoods in one object; the getter and setter pass the same list
 * reference without copying it.
 */
package com.welralio.yuebei.entity.mime;

import java.util.List;

/**
 * 所有小区列表实体类
 */
public class CommunityListEntity {

	private List<CommunitysItemEntity> neighbourhoodsList;// 社区列表

	public List<CommunitysItemEntity> getNeighbourhoodsList() {
		return neighbourhoodsList;
	}

	public void setNeighbourhoodsList(List<CommunitysItemEntity> neighbourhoodsList) {
		this.neighbourhoodsList = neighbourhoodsList;
	}

}
