/*
 * Carries one member's request to move from an old neighbourhood to a new one. It holds the ID and
 * name for each side, plus a certificate, an exact address, a status, a creation time and an
 * attached LogEntity. Every field is a plain property with a matching getter and setter, and
 * nothing is derived or validated, so values such as status come back exactly as they were set.
 */
package com.welralio.yuebei.entity.mime;

import com.welralio.yuebei.entity.other.LogEntity;

import java.io.Serializable;

/**
 * 社区申请实体类
 */
public class CommunityApplyEntity implements Serializable {
	private String oldNeighbourhoodsName;// 旧小区名
	private String applyId;// 申请ID
	private String memberId;// 会员ID
	/**
	 * Paired with oldNeighbourhoodsName; the two are set separately, and nothing keeps them
	 * consistent.
	 */
	private String oldNeighbourhoodsId;// 原社区ID
	/**
	 * Paired with newNeighbourhoodsName; like the old pair, the ID and name are set separately and
	 * never checked against each other.
	 */
	private String newNeighbourhoodsId;// 新小区ID
	private String newNeighbourhoodsName;// 新小区名
	/**
	 * Held by reference: the getter returns the same LogEntity object that was passed to setLog.
	 */
	private LogEntity log;
	private String createTime;// 创建时间
	private String certificate;// 凭证
	private String exactAddress;// 具体地址
	/**
	 * Raw string; no allowed set of values is enforced here.
	 */
	private String status;// 状态

	public String getOldNeighbourhoodsName() {
		return oldNeighbourhoodsName;
	}

	public String getApplyId() {
		return applyId;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getOldNeighbourhoodsId() {
		return oldNeighbourhoodsId;
	}

	public String getNewNeighbourhoodsId() {
		return newNeighbourhoodsId;
	}

	public String getNewNeighbourhoodsName() {
		return newNeighbourhoodsName;
	}

	public LogEntity getLog() {
		return log;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getCertificate() {
		return certificate;
	}

	public String getExactAddress() {
		return exactAddress;
	}

	public String getStatus() {
		return status;
	}

	public void setOldNeighbourhoodsName(String oldNeighbourhoodsName) {
		this.oldNeighbourhoodsName = oldNeighbourhoodsName;
	}

	public void setApplyId(String applyId) {
		this.applyId = applyId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setOldNeighbourhoodsId(String oldNeighbourhoodsId) {
		this.oldNeighbourhoodsId = oldNeighbourhoodsId;
	}

	public void setNewNeighbourhoodsId(String newNeighbourhoodsId) {
		this.newNeighbourhoodsId = newNeighbourhoodsId;
	}

	public void setNewNeighbourhoodsName(String newNeighbourhoodsName) {
		this.newNeighbourhoodsName = newNeighbourhoodsName;
	}

	public void setLog(LogEntity log) {
		this.log = log;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public void setExactAddress(String exactAddress) {
		this.exactAddress = exactAddress;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
