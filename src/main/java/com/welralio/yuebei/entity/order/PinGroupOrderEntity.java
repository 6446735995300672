/*
 * Group-buy order as a Serializable bean whose numbers and times all arrive as Strings. The AsInt
 * and AsLong getters parse them on demand and fall back to -1 when parsing throws.
 * getSystemTimeAsLong reads this order's systemTime, or the one in providersGroupOrderInfo when
 * this order's is empty. isNeedAutoCancel combines that value with getCreateTimeAsLong and a
 * caller-supplied interval to decide whether the order's time window has run out.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.StringUtils;
import com.welralio.yuebei.entity.haolinju.GroupMembersEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 普通会员订单-正常订单
 *
 */
public class PinGroupOrderEntity implements Serializable{
	/**
	 * Because status is stored as a String, these codes match only the result of getStatusAsInt,
	 * not status itself. They do not follow OrderInfoEntity's numbering: there 2 means awaiting
	 * payment, here it means delivering.
	 */
	public static final int STATUS_ZHUJIAN = 0;
	/** 待提取 */
	public static final int STATUS_WAIT_QUERY = 1;
	/** 配送中 */
	public static final int STATUS_DELIVERING = 2;
	/** 已到达 */
	public static final int STATUS_ARRIVE = 3;
	/** 已完成 */
	public static final int STATUS_COMPLETE = 4;
	/** 无人接拒绝退款 */
	public static final int STATUS_BACK_NOT_MATCH = 5;
	/** 家政不接拒绝退款 */
	public static final int STATUS_BACK_NOT_ACCEPT = 6;
	/** 无人接成功退款 */
	public static final int STATUS_BACK_SUCCESS_NOT_MATCH = 7;
	/** 家政不接成功退款 */
	public static final int STATUS_BACK_SUCCESS_NOT_ACCEPT = 8;

	/** 待付款 */
	public static final int STATUS_WAIT_PAY = 9;
	/** 系统自动取消 */
	public static final int STATUS_CANCEL_BY_SYSTEM = 10;

	/** 备注 */
	private String comments;
	/** 完成时间 */
	private String finishTime;
	/** 商家ID */
	private String providersId;
	/** 订单状态（0、主建 1、未确认 2、已确认未完成 3、已到达 4、已完成 5、无人接拒绝退款 6、家政不接拒绝退款 7、无人接成功退款 8、家政不接成功退款） */
	private String status;
	/** 订单编号 */
	private String orderId;
	/** 商家拼团订单详情 */
	private ProvidersGroupOrderEntity providersGroupOrderInfo;
	/** 服务支付方式ID */
	private String payment;
	/** 支付名称 */
	private String paymentName;
	/** 订单金额 */
	private String price;
	/** 拼团成员 */
	private List<GroupMembersEntity> groupMembers;
	/** 优惠卷金额 */
	private String vouchersMoney;
	/** 优惠卷使用Id */
	private String vouchersUserId;
	/** 订单类别（0、会员订单 1、器械租赁 2、商家零售 3、拼团） */
	private String orderCategory;
	/** 下单条数 */
	private String quantity;
	/** 服务地址（商家地址） */
	private String address;
	/** 创建时间 */
	private String createTime;
	/** 其他订单id */
	private String otherTradeId;
	/** 收货人 */
	private String consignor;
	/** 收货人电话 */
	private String contactPhone;
	/** 系统时间 */
	private String systemTime;
	/** 会员id */
	private String memberId;
	/** 其他 */
	private String other;

	public String getComments() {
		return comments;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public String getProvidersId() {
		return providersId;
	}

	public String getStatus() {
		return status;
	}

	/**
	 * 解析当前订单的状态码，如果失败则返回-1
	 */
	public int getStatusAsInt() {
		// Integer.parseInt throws on null, on non-numeric text and on surrounding spaces. So "4"
		// gives 4, while null, "" or " 4" give -1, which matches none of the constants 0 to 10.
		int st = -1;
		try {
			st = Integer.parseInt(status);
		} catch (Exception e) {
			st = -1;
		}
		return st;
	}

	public String getOrderId() {
		return orderId;
	}

	public ProvidersGroupOrderEntity getProvidersGroupOrderInfo() {
		return providersGroupOrderInfo;
	}

	public String getPayment() {
		return payment;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public String getPrice() {
		return price;
	}

	/**
	 * 获取价格，失败返回-1
	 */
	public int getPriceAsInt() {
		// A decimal price such as "12.50" yields -1, as does a null price, and a stored "-1"
		// yields the same value.
		int p = -1;
		try {
			p = Integer.parseInt(price);
		} catch (Exception e) {
			p = -1;
		}
		return p;
	}

	public String getVouchersMoney() {
		return vouchersMoney;
	}

	public String getVouchersUserId() {
		return vouchersUserId;
	}

	public String getOrderCategory() {
		return orderCategory;
	}

	public String getQuantity() {
		return quantity;
	}

	public String getAddress() {
		return address;
	}

	public String getCreateTime() {
		return createTime;
	}

	/**
	 * 订单创建时间，失败返回-1
	 */
	public long getCreateTimeAsLong() {
		// Any exception DateFormatter throws is caught and turned into -1.
		long ct = -1;
		try{
			ct = DateFormatter.parseDateTimeMillis(createTime);
		}catch(Exception ex){
			ct = -1;
		}
		return ct;
	}

	public String getOtherTradeId() {
		return otherTradeId;
	}

	public String getConsignor() {
		return consignor;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public String getSystemTime() {
		return systemTime;
	}

	/**
	 * 获取订单的系统的时间，如果系统时间为非空，则使用订单系统时间，如果订单系统时间为空，则使用拼团订单的系统时间，解析失败返回-1
	 */
	public long getSystemTimeAsLong() {
		// Falls back to the group order's system time only when StringUtils.isNotEmpty reports
		// this order's value as empty and providersGroupOrderInfo is set. Otherwise the local
		// value, even if empty, goes to the parser.
		String systemT = systemTime;
		if (!StringUtils.isNotEmpty(systemT) && providersGroupOrderInfo != null) {
			systemT = providersGroupOrderInfo.getSystemTime();
		}
		long st = -1;
		// A parse failure on whichever string was chosen gives -1; the other source is not tried.
		try {
			st = DateFormatter.parseDateTimeMillis(systemT);
		} catch (Exception e) {
			st = -1;
		}
		return st;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getOther() {
		return other;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public void setProvidersId(String providersId) {
		this.providersId = providersId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * This object also supplies the fallback system time read by getSystemTimeAsLong.
	 */
	public void setProvidersGroupOrderInfo(
			ProvidersGroupOrderEntity providersGroupOrderInfo) {
		this.providersGroupOrderInfo = providersGroupOrderInfo;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setVouchersMoney(String vouchersMoney) {
		this.vouchersMoney = vouchersMoney;
	}

	public void setVouchersUserId(String vouchersUserId) {
		this.vouchersUserId = vouchersUserId;
	}

	public void setOrderCategory(String orderCategory) {
		this.orderCategory = orderCategory;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setOtherTradeId(String otherTradeId) {
		this.otherTradeId = otherTradeId;
	}

	public void setConsignor(String consignor) {
		this.consignor = consignor;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setOther(String other) {
		this.other = other;
	}

	/**
	 * Returns the stored groupMembers list itself, not a copy.
	 */
	public List<GroupMembersEntity> getGroupMembersEntities() {
		return groupMembers;
	}

	public void setGroupMembersEntities(List<GroupMembersEntity> groupMembersEntities) {
		this.groupMembers = groupMembersEntities;
	}

	/**
	 * 判断订单是否需要自动取消.
	 * @param qiniuTime 提取的时间间隔
	 */
	public boolean isNeedAutoCancel(long qiniuTime) {
		// des is the order's age in milliseconds, so qiniuTime must use the same unit, as
		// PinGroupOrderListEntity.getPaymentTimeLimitAsLong does. Example: created at 10:00:00
		// with system time 10:20:00 gives des = 1,200,000. With qiniuTime 900,000, leftTime is
		// -300,000 and the result is true.
		long des = getSystemTimeAsLong() - getCreateTimeAsLong();
		final long leftTime = qiniuTime - des;
		// Zero counts as expired. When only createTime fails to parse, des is systemTime plus 1
		// and the result is true for any realistic interval. When only the system time fails, des
		// is negative and the result is false.
		return leftTime <= 0;
	}
}
