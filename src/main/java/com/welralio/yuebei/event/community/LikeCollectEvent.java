/*
 * Pairs a NeighboursItemEntity with an action naming a like, unlike, collect or uncollect on it;
 * both are fixed at construction.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;
import com.welralio.yuebei.entity.linli.RequestBulletinList;

public class LikeCollectEvent extends SerializableBase {
	public static enum LikeCollectAction {
		like_ok,   // 赞
		like_cancle,  // 取消赞
		collect_ok,  // 收藏
		collect_cancle,  // 取消收藏
	}

	/**
	 * Typed as raw Enum, so the constructor accepts any enum constant, not only LikeCollectAction
	 * values.
	 */
	private Enum action;
	private RequestBulletinList.NeighboursItemEntity neighbour;

	public LikeCollectEvent (Enum action, RequestBulletinList.NeighboursItemEntity neighbour) {
		this.action = action;
		this.neighbour = neighbour;
	}

	public Enum getAction() {
		return action;
	}

	public RequestBulletinList.NeighboursItemEntity getNeighbour() {
		return neighbour;
	}
}
