/*
 * Holds one collected service. It keeps the member's category, ID and name, two image paths, the
 * service ID, and a nested RequestTalentList.TalentListEntity for the service itself. Every member
 * is a simple accessor, and no value is derived or checked.
 */
package com.welralio.yuebei.entity.mime;

import com.welralio.yuebei.entity.master.RequestTalentList;

import java.io.Serializable;

/**
 * 服务收藏实体类
 */
public class MyCollectServiceItemEntity implements Serializable {

	private String  memberCategory;//会员类型
	/**
	 * Held by reference; talentServiceId is set separately, and nothing checks it against this
	 * object.
	 */
	private RequestTalentList.TalentListEntity talentService;//达人服务
	private String  iconUrl;//	图标路径
	private String  memberId;//会员ID
	private String  memberName;//会员名称
	private String  smallIconUrl;//缩略图路径
	private String  talentServiceId;//	达人服务ID

	public String getMemberCategory() {
		return memberCategory;
	}

	public RequestTalentList.TalentListEntity getTalentService() {
		return talentService;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getSmallIconUrl() {
		return smallIconUrl;
	}

	public String getTalentServiceId() {
		return talentServiceId;
	}

	public void setMemberCategory(String memberCategory) {
		this.memberCategory = memberCategory;
	}

	public void setTalentService(RequestTalentList.TalentListEntity talentService) {
		this.talentService = talentService;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setSmallIconUrl(String smallIconUrl) {
		this.smallIconUrl = smallIconUrl;
	}

	public void setTalentServiceId(String talentServiceId) {
		this.talentServiceId = talentServiceId;
	}

}
