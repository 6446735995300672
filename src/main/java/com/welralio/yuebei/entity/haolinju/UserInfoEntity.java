/*
 * Holds one member's profile as strings and lets it travel between Android components as a
 * Parcelable. writeToParcel writes the twelve fields in a fixed order. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * stay in step. roleType turns the category string into a RoleType constant for callers.
 */
package com.welralio.yuebei.entity.haolinju;

import android.os.Parcel;
import android.os.Parcelable;

import com.welralio.core.entity.base.BaseEntity;
import com.welralio.yuebei.entity.common.RoleType;

public class UserInfoEntity extends BaseEntity {

	/**
	 * Kept as a string like every other field here, while CommentsList and NeighboursItemEntity
	 * keep memberId as an int, so compare them only after converting.
	 */
	private String memberId;
	/** 会员性别：1、男，2、女 */
	private String memberSex;
	/** 会员名称 */
	private String memberName;
	/** 会员编号 */
	private String memberNo;
	/** 头像路径 */
	private String iconUrl;
	/** 中头像路径 */
	private String middleIconUrl;
	/** 小头像路径 */
	private String smallIconUrl;
	/** 会员类型：1、小区负责人，2、业主 */
	private String memberCategory;
	/** 我发布的公告条数 */
	private String bulletinCount;
	/** 用户标签 */
	private String memberTags;
	/** 从事行业 */
	private String memberVocation;
	/** 个人介绍 */
	private String memberDescribe;

	/**
	 * Reads strings in exactly the order writeToParcel wrote them. Adding, removing or reordering
	 * a field in one method without the other shifts every later value into the wrong field.
	 */
	protected UserInfoEntity(Parcel in) {
		memberId = in.readString();
		memberSex = in.readString();
		memberName = in.readString();
		memberNo = in.readString();
		iconUrl = in.readString();
		middleIconUrl = in.readString();
		smallIconUrl = in.readString();
		memberCategory = in.readString();
		bulletinCount = in.readString();
		memberTags = in.readString();
		memberVocation = in.readString();
		memberDescribe = in.readString();
	}

	/**
	 * Leaves every field null, for building the object through its setters.
	 */
	public UserInfoEntity() {
		super();
	}

	/**
	 * Android looks up this static CREATOR to unmarshal the class from a Parcel. createFromParcel
	 * delegates to the Parcel constructor, and newArray returns a null-filled array of the
	 * requested size.
	 */
	public static final Parcelable.Creator<UserInfoEntity> CREATOR = new Parcelable.Creator<UserInfoEntity>() {
		@Override
		public UserInfoEntity createFromParcel(Parcel in) {
			return new UserInfoEntity(in);
		}

		@Override
		public UserInfoEntity[] newArray(int size) {
			return new UserInfoEntity[size];
		}
	};

	public String getMiddleIconUrl() {
		return middleIconUrl;
	}

	public void setMiddleIconUrl(String middleIconUrl) {
		this.middleIconUrl = middleIconUrl;
	}

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getMemberSex() {
		return memberSex;
	}

	public void setMemberSex(String memberSex) {
		this.memberSex = memberSex;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public String getMemberNo() {
		return memberNo;
	}

	public void setMemberNo(String memberNo) {
		this.memberNo = memberNo;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getMemberCategory() {
		return memberCategory;
	}

	public void setMemberCategory(String memberCategory) {
		this.memberCategory = memberCategory;
	}

	/** 会员类型为"1"时返回2，否则返回3 */
	public int roleType() {
		// The constant sits on the left, so a null memberCategory gives TYPE_OWNER instead of
		// throwing. Only the exact string "1" gives TYPE_TALENT, so " 1" or "01" also give
		// TYPE_OWNER.
		return "1".equals(memberCategory) ? RoleType.TYPE_TALENT : RoleType.TYPE_OWNER;
	}

	public String getBulletinCount() {
		return bulletinCount;
	}

	public void setBulletinCount(String bulletinCount) {
		this.bulletinCount = bulletinCount;
	}

	public String getMemberTags() {
		return memberTags;
	}

	public void setMemberTags(String memberTags) {
		this.memberTags = memberTags;
	}

	public String getMemberVocation() {
		return memberVocation;
	}

	public void setMemberVocation(String memberVocation) {
		this.memberVocation = memberVocation;
	}

	public String getMemberDescribe() {
		return memberDescribe;
	}

	public void setMemberDescribe(String memberDescribe) {
		this.memberDescribe = memberDescribe;
	}

	@Override
	public int describeContents() {
		// Zero says the parcel holds no special objects such as file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null and readString returns it as null, so unset fields stay null
		// after the round trip.
		dest.writeString(memberId);
		dest.writeString(memberSex);
		dest.writeString(memberName);
		dest.writeString(memberNo);
		dest.writeString(iconUrl);
		dest.writeString(middleIconUrl);
		dest.writeString(smallIconUrl);
		dest.writeString(memberCategory);
		dest.writeString(bulletinCount);
		dest.writeString(memberTags);
		dest.writeString(memberVocation);
		dest.writeString(memberDescribe);
	}

}
