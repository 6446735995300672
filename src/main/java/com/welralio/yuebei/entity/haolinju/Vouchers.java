/*
 * Groups a list of VouchersEntity items under one type string as a Serializable value; both fields
 * stay null until their setters run.
 */
package com.welralio.yuebei.entity.haolinju;

import java.io.Serializable;
import java.util.List;

/**
 * 代金券实体类
 * 
 */
public class Vouchers implements Serializable {

	private String type;
	private List<VouchersEntity> vouchersList;

	public String getType() {
		return type;
	}

	public List<VouchersEntity> getVouchersList() {
		return vouchersList;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVouchersList(List<VouchersEntity> vouchersList) {
		this.vouchersList = vouchersList;
	}

}
