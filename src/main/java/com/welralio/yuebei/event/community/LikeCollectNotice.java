/*
 * Pairs a NeighboursItemEntity with a status naming a like, unlike, collect or uncollect; both are
 * fixed at construction and read through getters.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.yuebei.entity.linli.RequestBulletinList;

public class LikeCollectNotice extends SerializableBase {
	public static enum LikeCollectStatus {
		like_ok,   // 赞
		like_cancle,  // 取消赞
		collect_ok,  // 收藏
		collect_cancle,  // 取消收藏
	}

	/**
	 * Typed as raw Enum, so any enum constant is accepted here, not only LikeCollectStatus values.
	 */
	private Enum status;
	private RequestBulletinList.NeighboursItemEntity neighbour;

	public LikeCollectNotice (Enum status, RequestBulletinList.NeighboursItemEntity neighbour) {
		this.status = status;
		this.neighbour = neighbour;
	}

	public Enum getStatus() {
		return status;
	}

	public RequestBulletinList.NeighboursItemEntity getNeighbour() {
		return neighbour;
	}
}
