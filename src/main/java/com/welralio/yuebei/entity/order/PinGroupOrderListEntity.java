/*
 * One page of group-buy orders, with a list-level systemTime and a payment time limit given in
 * minutes. The getters parse those Strings into milliseconds.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.util.DateFormatter;

import java.io.Serializable;
import java.util.List;

/**
 * 普通会员订单-正常订单列表实体，解析拼团订单列表的返回值，并且封装
 */
public class PinGroupOrderListEntity implements Serializable {

	private String paymentTimeLimit;
	/** 系统时间 */
	private String systemTime;
	/** 拼团订单 */
	private List<PinGroupOrderEntity> dataList;

	public List<PinGroupOrderEntity> getDataList() {
		return dataList;
	}

	public String getPaymentTimeLimit() {
		return paymentTimeLimit;
	}

	/**
	 * 获取支付时限（分钟转换为毫秒），如果解析错误则返回 15分钟的时间间隔。
	 */
	public long getPaymentTimeLimitAsLong() {
		// Defaults to 15 * 60 * 1000 = 900,000 ms, and "30" gives 1,800,000. The empty catch keeps
		// the default for null or non-numeric text. The multiplication runs in int before widening
		// to long, so it holds only up to 35,791 minutes.
		long day = 15 * 60 * 1000;
		try {
			day = Integer.parseInt(paymentTimeLimit) * 60 * 1000;
		} catch (Exception e) {
		}
		return day;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public long getSystemTimeAsLong() {
		// Uses the same -1 fallback as the order-level parser.
		// PinGroupOrderEntity.getSystemTimeAsLong does not read this value.
		long st = -1;
		try {
			st = DateFormatter.parseDateTimeMillis(systemTime);
		} catch (Exception e) {
			st = -1;
		}
		return st;
	}

	public void setDataList(List<PinGroupOrderEntity> dataList) {
		this.dataList = dataList;
	}

	public void setPaymentTimeLimit(String paymentTimeLimit) {
		this.paymentTimeLimit = paymentTimeLimit;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

}
