/*
 * Serializable reply to a payment request: the amount as an int, the returned payment id, and tn,
 * which the field note says is set only for one payment method.
 */
package com.welralio.yuebei.entity.order;

import java.io.Serializable;

public class OrderPayData implements Serializable {
	/**支付费用*/
	private int payprice;
	/**返回接收Id*/
	private String payId;
	/**银联服务器返回单据号码  仅支付方式为银联支付时返回*/
	private String tn;

	public String getPayId() {
		return payId;
	}
	
	public int getPayprice() {
		return payprice;
	}

	public String getTn() {
		return tn;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}
	
	public void setPayprice(int payprice) {
		this.payprice = payprice;
	}

	public void setTn(String tn) {
		this.tn = tn;
	}

}
