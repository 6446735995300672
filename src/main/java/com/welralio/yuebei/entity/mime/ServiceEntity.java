/*
 * Describes one offered service: the provider's ID, name and icon, a main picture, a unit price, a
 * skill name and a profession ID. All are strings with plain accessors.
 */
package com.welralio.yuebei.entity.mime;

import java.io.Serializable;

/**
 * 服务实体类
 */
public class ServiceEntity implements Serializable {

	private String iconUrl;//图标路径
	private String mainImgs;//商品主图片
	private String memberId;//会员ID
	private String memberName;//会员名称
	/**
	 * Raw price string; no converted getter is provided for it here.
	 */
	private String price;//单价
	private String professionSkillName;//	达人服务技能名称
	/**
	 * Identifier kept separately from professionSkillName; nothing keeps the two in step.
	 */
	private String professionId;

	public String getIconUrl() {
		return iconUrl;
	}

	public String getMainImgs() {
		return mainImgs;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMemberName() {
		return memberName;
	}

	public String getPrice() {
		return price;
	}

	public String getProfessionId() {
		return professionId;
	}

	public String getProfessionSkillName() {
		return professionSkillName;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setMainImgs(String mainImgs) {
		this.mainImgs = mainImgs;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setProfessionId(String professionId) {
		this.professionId = professionId;
	}

	public void setProfessionSkillName(String professionSkillName) {
		this.professionSkillName = professionSkillName;
	}
}
