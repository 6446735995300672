/*
 * Holds a list of seller orders together with a payment limit in minutes and a server time string,
 * and converts both into milliseconds on request.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.util.DateFormatter;

import java.io.Serializable;
import java.util.List;

public class SellMasterOrderListEntity implements Serializable{
	private String paymentTimeLimit; 
	private String systemTime; 
	private List<SellMasterOrderEntity> talentOrderList;

	public String getPaymentTimeLimit() {
		return paymentTimeLimit;
	}
	
	// 支付时限（分钟）转为毫秒，解析失败时默认15分钟
	public long getPaymentTimeLimitAsLong() {
		// 900000 ms is the fallback; a stored "30" instead returns 30 * 60 * 1000 = 1800000, in
		// the same millisecond unit that isNeedAutoCancel compares elapsed time against.
		long time = 15 * 60 * 1000;
		try {
			int minUtil = Integer.parseInt(paymentTimeLimit);
			return minUtil * 60 * 1000;
		} catch (Exception e) {
		}
		return time;
	}
	

	public String getSystemTime() {
		return systemTime;
	}
	
	public long getSystemTimeAsLong() {
		long time = -1;
		try {
			time = DateFormatter.parseDateTimeMillis(systemTime);
		} catch (Exception e) {
		}
		// -1 when the time cannot be parsed, matching the order entity's convention.
		return time;
	}
	
	

	public List<SellMasterOrderEntity> getTalentOrderList() {
		return talentOrderList;
	}

	public void setPaymentTimeLimit(String paymentTimeLimit) {
		this.paymentTimeLimit = paymentTimeLimit;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setTalentOrderList(List<SellMasterOrderEntity> talentOrderList) {
		this.talentOrderList = talentOrderList;
	}
}
