/*
 * Holds the detail view of one bulletin: its counts of favourites, comments and likes, the current
 * user's favourite and like flags, and the CommentsList entries. The flags are ints, 1 or 0, and
 * read 0 when unset.
 */
package com.welralio.yuebei.entity.linli;

import java.io.Serializable;
import java.util.List;

/**
 * 邻里咨询的详细实体类
 * 
 */
public class RequestBulletinDetails implements Serializable {
	/** 收藏数量 */
	private int collectionsNumber;
	/** 公告评论的集合 */
	private List<CommentsList> commentsList;
	/** 评论的数量 */
	private int commentsNumber;
	/** 是否收藏 1、已收藏，0、未收藏 */
	private int isCollection;
	/** 是否赞过 1、是，0、否 */
	private int isVeryGood;
	/** 赞的数量 */
	private int veryGoodNumber;

	public int getCollectionsNumber() {
		return collectionsNumber;
	}

	/**
	 * This accessor pair is named commentsLists while the field is commentsList. It returns the
	 * stored list itself, or null when it was never set.
	 */
	public List<CommentsList> getCommentsLists() {
		return commentsList;
	}

	public int getCommentsNumber() {
		return commentsNumber;
	}

	public int getIsCollection() {
		return isCollection;
	}

	public int getIsVeryGood() {
		return isVeryGood;
	}

	public int getVeryGoodNumber() {
		return veryGoodNumber;
	}

	public void setCollectionsNumber(int collectionsNumber) {
		this.collectionsNumber = collectionsNumber;
	}

	public void setCommentsLists(List<CommentsList> commentsList) {
		this.commentsList = commentsList;
	}

	public void setCommentsNumber(int commentsNumber) {
		this.commentsNumber = commentsNumber;
	}

	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	public void setIsVeryGood(int isVeryGood) {
		this.isVeryGood = isVeryGood;
	}

	public void setVeryGoodNumber(int veryGoodNumber) {
		this.veryGoodNumber = veryGoodNumber;
	}

}
