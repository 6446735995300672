/*
 * Immutable serializable event carrying a bulletin id and its comment count; the constructor takes
 * the count first and the id second, and both are only read back afterwards.
 */
package com.welralio.yuebei.event.community;

import com.welralio.core.entity.serializable.SerializableBase;

/**
 * 邻里公告评论数变化
 */
public class CommentCountEvent extends SerializableBase {
	private int commentsNumber;
	private int bulletinId;

	public CommentCountEvent(int commentsNumber, int bulletinId) {
		this.commentsNumber = commentsNumber;
		this.bulletinId = bulletinId;
	}

	public int getCommentsNumber() {
		return commentsNumber;
	}

	public int getBulletinId() {
		return bulletinId;
	}
}
