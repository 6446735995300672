/*
 * Describes one voucher held by a user by name, ID and number, all as strings. It is Serializable
 * so a list of them can travel inside Vouchers.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;

public class VouchersEntity implements Serializable {

	/** 代金券名称 */
	private String vouchersName;
	/**
	 * A string ID kept apart from the voucher number below; nothing here links the two.
	 */
	private String vouchersUserId;
	/** 代金券编号 */
	private String vouchersUserNo;

	public String getVouchersName() {
		return vouchersName;
	}

	public String getVouchersUserId() {
		return vouchersUserId;
	}

	public String getVouchersUserNo() {
		return vouchersUserNo;
	}

	public void setVouchersName(String vouchersName) {
		this.vouchersName = vouchersName;
	}

	public void setVouchersUserId(String vouchersUserId) {
		this.vouchersUserId = vouchersUserId;
	}

	public void setVouchersUserNo(String vouchersUserNo) {
		this.vouchersUserNo = vouchersUserNo;
	}

}
