/*
 * Holds one page of neighbourhood bulletins together with two neighbourhood IDs: the one currently
 * selected and the one the user belongs to. Each bulletin is a nested NeighboursItemEntity
 * carrying its text, images, category, counters, the current user's flags and a snapshot of the
 * posting member. NeighboursListResponse names this class as its data type, and CacheEntity holds
 * a single NeighboursItemEntity for sharing. Only getCategoryColor and getIconUrl substitute
 * defaults for null; every other getter returns the field as stored.
 */
package com.welralio.yuebei.entity.linli;

import java.io.Serializable;
import java.util.List;

/**
 * 邻里聊聊的公告实体类
 * 
 *
 */
public class RequestBulletinList implements Serializable {

	/** 当前的小区ID */
	private String currentSelectNeighbourhoodsId;
	/** 用户所属小区ID */
	private String currentUserNeighbourhoodsId;
	/** 公告集合 */
	private List<NeighboursItemEntity> bulletinsList;

	/**
	 * Returns the stored list itself, so a caller's changes are seen by this object; it is null
	 * when never set.
	 */
	public List<NeighboursItemEntity> getBulletinsList() {
		return bulletinsList;
	}

	/**
	 * Both neighbourhood IDs are strings while each item's neighbourhoodsId is an int, so
	 * comparing them needs a conversion.
	 */
	public String getCurrentSelectNeighbourhoodsId() {
		return currentSelectNeighbourhoodsId;
	}

	public String getCurrentUserNeighbourhoodsId() {
		return currentUserNeighbourhoodsId;
	}

	public void setBulletinsList(List<NeighboursItemEntity> bulletinsList) {
		this.bulletinsList = bulletinsList;
	}

	public void setCurrentSelectNeighbourhoodsId(String currentSelectNeighbourhoodsId) {
		this.currentSelectNeighbourhoodsId = currentSelectNeighbourhoodsId;
	}

	public void setCurrentUserNeighbourhoodsId(String currentUserNeighbourhoodsId) {
		this.currentUserNeighbourhoodsId = currentUserNeighbourhoodsId;
	}

	/**
	 * One bulletin as shown in a list. It is static, so it can be created and serialized without
	 * an enclosing RequestBulletinList, which lets CacheEntity hold one on its own.
	 */
	public static class NeighboursItemEntity implements Serializable {
		/** 公告内容 */
		private String bulletinContent;
		/** 公告ID */
		private int bulletinId;

		/** 公告图片 */
		private List<NeighboursBulletinImagersList> bulletinImagersList;

		/** 公告类别标识颜色 */
		private String categoryColor;

		/**
		 * The category icon URL, ID and name travel alongside the colour above and get no
		 * defaults.
		 */
		private String categoryIconUrl;
		private int categoryId;
		private String categoryName;

		/** 收藏数量 */
		private int collectionsNumber;
		/** 评论数量 */
		private int commentsNumber;
		/** 发表时间 */
		private String createTime;
		/** 用户小头像路径 */
		private String iconUrl;
		/** 是否收藏 1、已收藏，0、未收藏 */
		private int isCollection;
		/** 是否赞过 1、是，0、否 */
		private int isVeryGood;
		/** 当前公告用户类型(1、物业,2、业主, 3、租客) */
		private int memberCategory;
		// 最终会员类别(1、物业,2、业主, 3、租客)
		private int memberCategoryId;
		/**
		 * A text label for the member category, kept apart from the two numeric codes above;
		 * nothing checks the three against each other.
		 */
		private String memberCategoryName;
		private int memberId;
		private String memberName;
		/** 会员编号 */
		private String memberNo;

		/** 会员性别 */
		private int memberSex;

		/** 中头像路径 */
		private String middleIconUrl;
		/**
		 * The neighbourhood the bulletin belongs to, as an int ID and a display name.
		 */
		private int neighbourhoodsId;
		private String neighbourhoodsName;

		/** 发布单位ID */
		private int providersId;

		/** 发布单位类别名称 */
		private String providersName;
		/** 小头像路径 */
		private String smallIconUrl;

		/** 公告状态1、可用，0、删除 */
		private int status;
		/** 赞的数量 */
		private int veryGoodNumber;

		public String getBulletinContent() {
			return bulletinContent;
		}

		public int getBulletinId() {
			return bulletinId;
		}

		public List<NeighboursBulletinImagersList> getBulletinImagersList() {
			return bulletinImagersList;
		}

		/**
		 * Falls back to the hex colour "#959595" only when the field is null; an empty string
		 * passes through unchanged.
		 */
		public String getCategoryColor() {
			return categoryColor == null ? "#959595" : categoryColor;
		}

		public String getCategoryIconUrl() {
			return categoryIconUrl;
		}

		public int getCategoryId() {
			return categoryId;
		}

		public String getCategoryName() {
			return categoryName;
		}

		public int getCollectionsNumber() {
			return collectionsNumber;
		}

		public int getCommentsNumber() {
			return commentsNumber;
		}

		public String getCreateTime() {
			return createTime;
		}

		/**
		 * Maps null to an empty string so callers can use the result without a null check;
		 * middleIconUrl and smallIconUrl get no such default and may return null.
		 */
		public String getIconUrl() {
			return iconUrl == null ? "" : iconUrl;
		}

		/**
		 * isCollection and isVeryGood hold 1 or 0 for the current user. The matching counters are
		 * separate ints that these setters never adjust, so changing a flag means updating its
		 * counter too.
		 */
		public int getIsCollection() {
			return isCollection;
		}

		public int getIsVeryGood() {
			return isVeryGood;
		}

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

		public int getNeighbourhoodsId() {
			return neighbourhoodsId;
		}

		public String getNeighbourhoodsName() {
			return neighbourhoodsName;
		}

		public int getProvidersId() {
			return providersId;
		}

		public String getProvidersName() {
			return providersName;
		}

		public String getSmallIconUrl() {
			return smallIconUrl;
		}

		/**
		 * An unset status also reads 0, the deleted code, so a bulletin missing this value looks
		 * deleted.
		 */
		public int getStatus() {
			return status;
		}

		public int getVeryGoodNumber() {
			return veryGoodNumber;
		}

		public void setBulletinContent(String bulletinContent) {
			this.bulletinContent = bulletinContent;
		}

		public void setBulletinId(int bulletinId) {
			this.bulletinId = bulletinId;
		}

		/**
		 * Stores the caller's list reference, so later changes to that list show through this
		 * item.
		 */
		public void setBulletinImagersList(List<NeighboursBulletinImagersList> bulletinImagersList) {
			this.bulletinImagersList = bulletinImagersList;
		}

		public void setCategoryColor(String categoryColor) {
			this.categoryColor = categoryColor;
		}

		public void setCategoryIconUrl(String categoryIconUrl) {
			this.categoryIconUrl = categoryIconUrl;
		}

		public void setCategoryId(int categoryId) {
			this.categoryId = categoryId;
		}

		public void setCategoryName(String categoryName) {
			this.categoryName = categoryName;
		}

		public void setCollectionsNumber(int collectionsNumber) {
			this.collectionsNumber = collectionsNumber;
		}

		public void setCommentsNumber(int commentsNumber) {
			this.commentsNumber = commentsNumber;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setIconUrl(String iconUrl) {
			this.iconUrl = iconUrl;
		}

		public void setIsCollection(int isCollection) {
			this.isCollection = isCollection;
		}

		public void setIsVeryGood(int isVeryGood) {
			this.isVeryGood = isVeryGood;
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

		public void setNeighbourhoodsId(int neighbourhoodsId) {
			this.neighbourhoodsId = neighbourhoodsId;
		}

		public void setNeighbourhoodsName(String neighbourhoodsName) {
			this.neighbourhoodsName = neighbourhoodsName;
		}

		public void setProvidersId(int providersId) {
			this.providersId = providersId;
		}

		public void setProvidersName(String providersName) {
			this.providersName = providersName;
		}

		public void setSmallIconUrl(String smallIconUrl) {
			this.smallIconUrl = smallIconUrl;
		}

		public void setStatus(int status) {
			this.status = status;
		}

		public void setVeryGoodNumber(int veryGoodNumber) {
			this.veryGoodNumber = veryGoodNumber;
		}

	}

}
