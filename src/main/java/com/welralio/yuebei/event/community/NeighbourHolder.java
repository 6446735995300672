/*
 * SerializableBase subclass wrapping one NeighboursItemEntity, fixed at construction because the
 * field is private and has only a getter.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.yuebei.entity.linli.RequestBulletinList;

/**
 * 邻居数据持有
 */
public class NeighbourHolder extends SerializableBase {
	private RequestBulletinList.NeighboursItemEntity neighbour;

	public NeighbourHolder (RequestBulletinList.NeighboursItemEntity neighbour) {
		this.neighbour = neighbour;
	}

	public RequestBulletinList.NeighboursItemEntity getNeighbour() {
		return neighbour;
	}
}
