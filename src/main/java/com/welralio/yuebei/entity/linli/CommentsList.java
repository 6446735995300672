/*
 * Describes one comment on a neighbourhood bulletin: its text and time, plus a snapshot of the
 * commenting member's name, number, sex, category and avatar URLs. The values are plain fields
 * with getters and setters. The class is Serializable so a list of them can sit inside
 * RequestBulletinDetails. Numeric codes are kept as ints, so an unset code reads as 0.
 */
package com.welralio.yuebei.entity.linli;

import java.io.Serializable;

/**
 * 邻里咨询评论的实体类
 * 
 */
public class CommentsList implements Serializable {

	/** 评论内容 */
	private String commentsContent;
	/** 评论时间 */
	private String createTime;
	/** 用户小头像路径 */
	private String iconUrl;
	/** 是否是该公告的一员 1、是，0、不是 */
	private int isBelong;
	/** 会员类别(1、小区负责人，2、业主, 3、物业) */
	private int memberCategory;
	// 最终会员类别(1、物业,2、业主, 3、租客)
	private int memberCategoryId;
	/**
	 * A display name for the category. It is not derived from the numeric codes here, so it
	 * changes only through its setter.
	 */
	private String memberCategoryName;
	/** 会员ID */
	private int memberId;
	/** 会员名称 */
	private String memberName;
	/** 会员编号 */
	private String memberNo;
	/** 会员性别：1、男，2、女 */
	private int memberSex;
	/** 中头像路径 */
	private String middleIconUrl;
	/** 小头像路径 */
	private String smallIconUrl;

	public String getCommentsContent() {
		return commentsContent;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * Returned as stored, so it may be null; the bulletin item's getIconUrl, by contrast, maps
	 * null to an empty string.
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * Returns 0 both for "not a member" and for a value that was never set.
	 */
	public int getIsBelong() {
		return isBelong;
	}

	/**
	 * memberCategory and memberCategoryId are separate values set independently, and nothing here
	 * keeps them in agreement.
	 */
	public int getMemberCategory() {
		return memberCategory;
	}

	public int getMemberCategoryId() {
		return memberCategoryId;
	}

	public String getMemberCategoryName() {
		return memberCategoryName;
	}

	public int getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public int getMemberSex() {
		return memberSex;
	}

	public String getMiddleIconUrl() {
		return middleIconUrl;
	}

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public void setCommentsContent(String commentsContent) {
		this.commentsContent = commentsContent;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIsBelong(int isBelong) {
		this.isBelong = isBelong;
	}

	public void setMemberCategory(int memberCategory) {
		this.memberCategory = memberCategory;
	}

	public void setMemberCategoryId(int memberCategoryId) {
		this.memberCategoryId = memberCategoryId;
	}

	public void setMemberCategoryName(String memberCategoryName) {
		this.memberCategoryName = memberCategoryName;
	}

	public void setMemberId(int memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public void setMemberSex(int memberSex) {
		this.memberSex = memberSex;
	}

	public void setMiddleIconUrl(String middleIconUrl) {
		this.middleIconUrl = middleIconUrl;
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

}
