/*
 * Carries one order as the selling side sees it, with buyer, service, price and time values kept
 * as strings and converted on demand. The constructor gives each instance its own map from numeric
 * status codes to labels, and getStatusDescription looks the status up through getStatusAsInt. The
 * AsInt and AsLong getters swallow parse failures and fall back to -1, and the AsYuan getters
 * return "0" for empty input. isNeedAutoCancel combines the creation time and server time with a
 * caller-supplied limit to decide whether the payment window has closed.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SellMasterOrderEntity implements Serializable {
	private String buyerIconUrl;
	private String buyerMemberId;
	private String buyerName;
	private String creatTime;
	private String freightType;
	private List<String> mainImages;
	private String outpayPrice;
	private String serviceCount;
	private String serviceFreifht;// 运费
	private String serviceMode;
	private String serviceOrderId;
	private String status;
	private String systemTime;
	private String talentServiceName;
	private String totalPrice;
	private String unit;
	private String unitPrice;
	private String upperDoorAmount;

	/**
	 * The constructor fills this map per instance. getStatusDescription reads whichever map is
	 * current, so setMimeOrderStatusMap or edits made through getMimeOrderStatusMap change every
	 * later description.
	 */
	private Map<Integer, String> mimeOrderStatusMap = new HashMap<Integer, String>();
	// 订单步骤状态
	private final static int ORDER_REFUSE_MONEY = 0;
	/**
	 * The codes are not contiguous: 7, 10 and 12 to 70 have no entry, so getStatusDescription
	 * returns null for them.
	 */
	private final static int ORDER_APPLY_REFUND_MONEY = 1;
	private final static int ORDER_REFUND_MONEY = 2;
	private final static int ORDER_SERVICE_FIN = 3; // 已服务，待确认

	private final static int ORDER_DISPATCH_FIN = 4; // 已发货，待确认 talentMail

	private final static int ORDER_REFUSE_PRODUCT = 5;
	private final static int ORDER_NOTIFY_DISPATCH = 6;

	private final static int ORDER_APPLY_REFUND_PRODUCT = 8;
	private final static int ORDER_REFUSE_REFUND_PRODUCT = 9;

	private final static int ORDER_REFUSE_REFUND_PRODUCT_OUT = 11;

	private final static int ORDER_SHANGMEN_OVERDUE_72 = 71;
	private final static int ORDER_SHANGMEN_OVERDUE_72_CANCEL = 72;
	private final static int ORDER_SHANGMEN_AGREE_REFUND_72 = 74;
	private final static int ORDER_SONGMEN_AGREE_REFUND_72 = 75;
	private final static int ORDER_REFUN_REFUND_MONEY_OUT = 76;
	private final static int ORDER_REFUN_REFUND_PRODUCT_OUT = 77;
	
	private final static int ORDER_FUND_EXCHANGE_ERROR = 100;

	public SellMasterOrderEntity() {
		initStatus();
	}

	private void initStatus() {
		mimeOrderStatusMap.put(ORDER_REFUSE_MONEY, "买家已申请退款");
		mimeOrderStatusMap
				.put(ORDER_APPLY_REFUND_MONEY, "");
		mimeOrderStatusMap.put(ORDER_REFUND_MONEY,
				"");
		mimeOrderStatusMap.put(ORDER_SERVICE_FIN, "已服务，待确认");
		mimeOrderStatusMap.put(ORDER_DISPATCH_FIN, "已发货，待确认");
		mimeOrderStatusMap
				.put(ORDER_REFUSE_PRODUCT, "");
		mimeOrderStatusMap
				.put(ORDER_NOTIFY_DISPATCH,
						"");
		mimeOrderStatusMap
				.put(ORDER_APPLY_REFUND_PRODUCT, "买家已申请退货退款");
		// Codes 9 and 11 share one label, as do 74 and 75, so a label does not map back to a
		// single code.
		mimeOrderStatusMap.put(ORDER_REFUSE_REFUND_PRODUCT,
				"已同意买家申请退货退款");
		mimeOrderStatusMap.put(ORDER_REFUSE_REFUND_PRODUCT_OUT,
				"已同意买家申请退货退款");
		
		mimeOrderStatusMap.put(ORDER_SHANGMEN_OVERDUE_72, "接单超时退款中");
		mimeOrderStatusMap
				.put(ORDER_SHANGMEN_OVERDUE_72_CANCEL, "");
		mimeOrderStatusMap.put(ORDER_SHANGMEN_AGREE_REFUND_72, "同意退款，资金退回买家");
		mimeOrderStatusMap.put(ORDER_SONGMEN_AGREE_REFUND_72, "同意退款，资金退回买家");
		mimeOrderStatusMap
				.put(ORDER_REFUN_REFUND_MONEY_OUT, "退款处理超时退款中");
		mimeOrderStatusMap
				.put(ORDER_REFUN_REFUND_PRODUCT_OUT, "退货处理超时退款中");
		mimeOrderStatusMap.put(ORDER_FUND_EXCHANGE_ERROR,
				"");
	}

	public String getBuyerIconUrl() {
		return buyerIconUrl;
	}

	public String getBuyerMemberId() {
		return buyerMemberId;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public String getCreatTime() {
		return creatTime;
	}

	/**
	 * Parses creatTime into milliseconds and returns -1 when DateFormatter throws;
	 * isNeedAutoCancel uses this value as the start of the payment window.
	 */
	public long getCreatTimeAsLong() {
		long time = -1;
		try {
			time = DateFormatter.parseDateTimeMillis(creatTime);
		} catch (Exception e) {
		}
		return time;
	}

	/**
	 * Returns the same creatTime field as getCreatTime; there is no separate createTime field.
	 */
	public String getCreateTime() {
		return creatTime;
	}

	public String getFreightType() {
		return freightType;
	}

	public String getMainImageUrl() {
		// Returns the first image, or null when the list is null or empty, so callers never index
		// past the end.
		if (mainImages != null && mainImages.size() > 0) {
			return mainImages.get(0);
		}
		return null;
	}

	public List<String> getMainImages() {
		return mainImages;
	}

	public Map<Integer, String> getMimeOrderStatusMap() {
		return mimeOrderStatusMap;
	}

	public String getOutpayPrice() {
		return outpayPrice;
	}

	public int getOutpayPriceAsInt() {
		// -1 marks a failed parse. Integer.parseInt rejects null, decimals such as "12.5" and
		// values outside the int range, and all of these return -1, the same value a stored "-1"
		// gives.
		int outpay = -1;
		try {
			outpay = Integer.parseInt(outpayPrice);
		} catch (Exception e) {
		}
		return outpay;

	}

	public String getServiceCount() {
		return serviceCount;
	}

	/**
	 * Same -1 fallback as getOutpayPriceAsInt.
	 */
	public int getServiceCountAsInt() {
		int count = -1;
		try {
			count = Integer.parseInt(serviceCount);
		} catch (Exception e) {
		}
		return count;
	}

	public String getServiceFreifht() {
		return serviceFreifht;
	}

	/**
	 * Same -1 fallback as getOutpayPriceAsInt.
	 */
	public int getServiceFreifhtAsInt() {
		int count = -1;
		try {
			count = Integer.parseInt(serviceFreifht);
		} catch (Exception e) {
		}
		return count;
	}

	public String getServiceFreifhtAsYuan() {
		// A null or empty freight returns the literal "0"; any other text goes to MoneyFormatter
		// with divisor "1000" and two decimals.
		if (StringUtils.isNotEmpty(serviceFreifht)) {
			return MoneyFormatter.divideAndFormat(serviceFreifht,
	    			"1000", 2, "%.2f");
		} 
		return "0";
	}

	public String getServiceMode() {
		return serviceMode;
	}

	public String getServiceOrderId() {
		return serviceOrderId;
	}

	public String getStatus() {
		return status;
	}

	public int getStatusAsInt() {
		int statusInt = -1;
		try {
			statusInt = Integer.parseInt(status);
		} catch (Exception e) {
		}
		return statusInt;
	}

	public String getStatusDescription() {
		// Trace: status "3" parses to 3 and yields the served, awaiting confirmation label. Status
		// "abc" or null parses to -1, which is not a key, so the result is null.
		String description = mimeOrderStatusMap.get(getStatusAsInt());
		return description;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public long getSystemTimeAsLong() {
		if (StringUtils.isNotEmpty(systemTime)) {

		}
		// -1 on any parse failure, as in getCreatTimeAsLong. This reads the entity's own
		// systemTime, which is separate from the list-level one.
		long time = -1;
		try {
			time = DateFormatter.parseDateTimeMillis(systemTime);
		} catch (Exception e) {
		}
		return time;
	}

	public String getTalentServiceName() {
		return talentServiceName;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getUnit() {
		return unit;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public int getUnitPriceAsInt() {
		int unitPriceInt = -1;
		try {
			unitPriceInt = Integer.parseInt(unitPrice);
		} catch (Exception e) {
		}
		return unitPriceInt;
	}

	public String getUpperDoorAmount() {
		return upperDoorAmount;
	}

	public double getUpperDoorAmountAsDouble() {
		// 值可能为字符串"null"，此时按0处理
		if (StringUtils.isNotEmpty(upperDoorAmount)
				&& (!"null".equals(upperDoorAmount))) {
			// Any other non-numeric text reaches Double.parseDouble unguarded, and its
			// NumberFormatException propagates to the caller, unlike the int getters.
			return Double.parseDouble(upperDoorAmount);
		} else {
			return 0;
		}
	}

	public String getUpperDoorAmountAsYuan() {
		if (StringUtils.isNotEmpty(upperDoorAmount)) {
			return MoneyFormatter.divideAndFormat(upperDoorAmount,
	    			"1000", 2, "%.2f");
		} 
		return "0";
	}

	public boolean isNeedAutoCancel(long paymentTimeLimit) {
		boolean isNeedCancel = false;
		long timePaid = getCreatTimeAsLong();
		long timeNow = getSystemTimeAsLong();

		// Remaining time is the limit minus the elapsed milliseconds. With a limit of 900000,
		// 600000 elapsed leaves 300000 and returns false, and 900000 elapsed leaves 0 and returns
		// true. For a positive limit, an unparsable creatTime (-1) makes the elapsed time huge and
		// returns true, while an unparsable systemTime alone makes it negative and returns false.
		long remainningTime = paymentTimeLimit - (timeNow - timePaid);
		if (remainningTime <= 0) {
			return true;
		}

		// Reached only when time remains, so this always returns false.
		return isNeedCancel;
	}

	public boolean isShangMen() {
		// Only the exact string "1" counts; a null serviceMode gives false because equals is
		// called on the literal.
		if ("1".equals(serviceMode)) {
			return true;
		} else {
			return false;
		}
	}

	public boolean needMail() {
		// Same exact-match test for "4", so no single serviceMode satisfies both isShangMen and
		// needMail.
		if ("4".equals(serviceMode)) {
			return true;
		} else {
			return false;
		}
	}

	public void setBuyerIconUrl(String buyerIconUrl) {
		this.buyerIconUrl = buyerIconUrl;
	}

	public void setBuyerMemberId(String buyerMemberId) {
		this.buyerMemberId = buyerMemberId;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public void setFreightType(String freightType) {
		this.freightType = freightType;
	}

	public void setMainImages(List<String> mainImages) {
		this.mainImages = mainImages;
	}

	/**
	 * Replaces the whole label map; passing null makes getStatusDescription throw
	 * NullPointerException.
	 */
	public void setMimeOrderStatusMap(Map<Integer, String> mimeOrderStatusMap) {
		this.mimeOrderStatusMap = mimeOrderStatusMap;
	}

	public void setOutpayPrice(String outpayPrice) {
		this.outpayPrice = outpayPrice;
	}

	public void setServiceCount(String serviceCount) {
		this.serviceCount = serviceCount;
	}

	public void setServiceFreifht(String serviceFreifht) {
		this.serviceFreifht = serviceFreifht;
	}

	public void setServiceMode(String serviceMode) {
		this.serviceMode = serviceMode;
	}

	public void setServiceOrderId(String serviceOrderId) {
		this.serviceOrderId = serviceOrderId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setTalentServiceName(String talentServiceName) {
		this.talentServiceName = talentServiceName;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	public void setUpperDoorAmount(String upperDoorAmount) {
		this.upperDoorAmount = upperDoorAmount;
	}

}
