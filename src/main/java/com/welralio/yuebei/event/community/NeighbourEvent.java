/*
 * Carries one NeighboursItemEntity read through getNeighbour; the no-argument constructor leaves
 * it null, so getNeighbour then returns null.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.yuebei.entity.linli.RequestBulletinList;

/**
 * 邻居相关事件
 */
public class NeighbourEvent extends SerializableBase {
	private RequestBulletinList.NeighboursItemEntity neighbour;

	public NeighbourEvent() {
	}

	public NeighbourEvent (RequestBulletinList.NeighboursItemEntity neighbour) {
		this.neighbour = neighbour;
	}

	public RequestBulletinList.NeighboursItemEntity getNeighbour() {
		return neighbour;
	}
}
