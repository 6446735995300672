/*
 * Holds one service order as a flat set of strings: buyer and seller details, the service itself,
 * delivery, payment, and a refund-request section, all filled through setters and read back
 * through getters. Money values such as outpayPrice, unitPrice, totalPrice, serviceFreifht and
 * upperDoorAmount are kept as raw strings. Each matching AsYuan getter turns its value into
 * display text by passing it to MoneyFormatter.divideAndFormat with divisor "1000", scale 2 and
 * pattern "%.2f". The getters compute their results from the current fields on every call and
 * store nothing, so they can run in any order once the setters have been called.
 */
package com.welralio.yuebei.entity.master;

import com.welralio.core.util.MoneyFormatter;
import com.welralio.core.util.StringUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 达人服务订单详情实体类
 */
public class TalentServiceOrderDetail implements Serializable {

	/*追加达人部分*/
	private String   smsPhone;//服务者手机号
	private String   expressCompanyName;//快递公司名称
	private String   expressOrderNumber;//快递单号
	/**
	 * Raw amount; unlike outpayPrice it has no AsYuan counterpart here.
	 */
	private String   walletAmount ;//钱包支付金额
	/**
	 * Raw amount used by both getOutpayPriceAsYuan and getServiceAllPrice; the second of these
	 * passes it on without an emptiness check.
	 */
	private String outpayPrice;//线上支付金额
	private String buyerMemberId;//买家达人ID
	private String status;//达人订单状态
	private String buyerName;//买家名称
	private String buyerIconUrl;//买家头像
	
	private String  serviceOrderId; //	订单ID
	private String  salerMemberId; // 	卖家会员ID
	private String   salerName; //	卖家名称
	private String   talentServiceId; // 达人服务ID
	private String  talentServiceName; // 	达人服务名称
	private String  professionSkillName; // 	达人服务技能名称
	private String   serviceTime; //		服务时间
	private String   paymentName; // 	付款方式名称
	/**
	 * Raw freight amount; getServiceFreifhtAsYuan returns its converted text.
	 */
	private String   serviceFreifht; // 	运费
	private String   freightType; //		运费类型
	private String   systemTime; //	系统时间
	/**
	 * Raw amount; besides getUnitPriceAsYuan, getUpperDoorAmountAsYuan also tests this field
	 * before it formats the door fee.
	 */
	private String   unitPrice; // 	单价
	/**
	 * Raw amount used by getTotalPriceAsYuan and twice by getServiceAllPrice.
	 */
	private String   totalPrice; //		总价
	private String   consignor; // 	下单人
	private String  serviceCount; //		服务数量
	private String  unit;// 	单位
	private String   serviceAddress; //		服务地址
	private String   serviceMode; //		服务类型
	private String   salerPhoneNumber;//卖家电话
	private String     creatTime;//下单时间
	private String	   salerIconUrl;//卖家头像
	/**
	 * Raw door fee; its converted form comes only from getUpperDoorAmountAsYuan.
	 */
	private String upperDoorAmount;//上门费用
	private String payment;//付款方式
	private String memberType;//类型
	
	
	//退款申请部分
	private List<String> mainImages;//图片预览集合
	private String reason;//退款理由
	/**
	 * Courier details for the refund, kept apart from expressCompanyName and expressOrderNumber
	 * above, which belong to the order.
	 */
	private String refundExpressCompanyName ;//快递公司名称
	private String refundExpressOrderNumber;// 快递单号
	private String processTime;//  	处理时间
	private String delStatus;//	删除状态
	private String refundAddress;//	退款地址
	
	/**
	 * 获取买家达人id
	 */
	public String getBuyerMemberId() {
		return buyerMemberId;
	}

	/**
	 * 获取买家达人头像
	 */
	public String getBuyerIconUrl() {
		return buyerIconUrl;
	}
	public String getSmsPhone() {
		return smsPhone;
	}

	public String getExpressCompanyName() {
		return expressCompanyName;
	}

	public String getExpressOrderNumber() {
		return expressOrderNumber;
	}

	/**
	 * 钱包支付金额
	 */
	public String getWalletAmount() {
		return walletAmount;
	}
	
	/**
	 * 获取在线支付金额
	 */
	public String getOutpayPrice() {
		return outpayPrice;
	}

	/**
	 * 获取在线支付金额 -元
	 */
	public String getOutpayPriceAsYuan() {
		// Returns "" without calling the formatter when StringUtils.isNotEmpty rejects
		// outpayPrice. Otherwise it passes the raw string to divideAndFormat with divisor 1000,
		// two decimal places and pattern "%.2f".
		return StringUtils.isNotEmpty(outpayPrice) ? MoneyFormatter.divideAndFormat(outpayPrice, "1000", 2, "%.2f") : "";
	}

	
	public String getStatus() {
		return status;
	}

	/**
	 * 买家名称
	 */
	public String getBuyerName() {
		return buyerName;
	}

	public String getServiceOrderId() {
		return serviceOrderId;
	}

	public String getSalerMemberId() {
		return salerMemberId;
	}

	public String getSalerName() {
		return salerName;
	}

	public String getTalentServiceId() {
		return talentServiceId;
	}

	public String getTalentServiceName() {
		return talentServiceName;
	}

	public String getProfessionSkillName() {
		return professionSkillName;
	}

	public String getServiceTime() {
		return serviceTime;
	}

	public String getPaymentName() {
		return paymentName;
	}

	public String getServiceFreifht() {
		return serviceFreifht;
	}
	

	public String getServiceFreifhtAsYuan() {
		// Uses the same guard and conversion as getOutpayPriceAsYuan, applied to serviceFreifht.
		return StringUtils.isNotEmpty(serviceFreifht) ? MoneyFormatter.divideAndFormat(serviceFreifht, "1000", 2, "%.2f") : "";
	}

	public String getFreightType() {
		return freightType;
	}

	public String getSystemTime() {
		return systemTime;
	}

	public String getUnitPrice() {
		return unitPrice;
	}

	public String getUnitPriceAsYuan() {
		// Uses the same guard and conversion as getOutpayPriceAsYuan, applied to unitPrice.
		return StringUtils.isNotEmpty(unitPrice) ? MoneyFormatter.divideAndFormat(unitPrice, "1000", 2, "%.2f") : "";
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getTotalPriceAsYuan() {
		// Uses the same guard and conversion as getOutpayPriceAsYuan, applied to totalPrice.
		return StringUtils.isNotEmpty(totalPrice) ? MoneyFormatter.divideAndFormat(totalPrice, "1000", 2, "%.2f") : "";
	}

	public String getConsignor() {
		return consignor;
	}

	public String getServiceCount() {
		return serviceCount;
	}

	public String getUnit() {
		return unit;
	}

	public String getServiceAddress() {
		return serviceAddress;
	}
	
	/**
	 * 获取上门费用
	 */
	public String getUpperDoorAmount() {
		return upperDoorAmount;
	}
	
	/**
	 * 获取上门费用-元
	 */
	public String getUpperDoorAmountAsYuan() {
		// Two conditions must hold. upperDoorAmount must pass StringUtils.isNotEmpty and also
		// differ from "", and unitPrice must pass StringUtils.isNotEmpty as well. Only then is
		// upperDoorAmount converted with divisor 1000 and two decimals. If either condition fails
		// the result is "", so a door fee that is set still yields "" while unitPrice is empty.
		return StringUtils.isNotEmpty(upperDoorAmount)&&!"".equals(upperDoorAmount)?(StringUtils.isNotEmpty(unitPrice) ? MoneyFormatter.divideAndFormat(upperDoorAmount, "1000", 2, "%.2f") : "")
				:"";
	}
	
	/**
	 * 获取服务价格
	 */
	public String getServiceAllPrice() {
		// Unlike the AsYuan getters, this does no emptiness check: totalPrice and outpayPrice go
		// straight into StringUtils.subtractDecimals. The inner call receives (totalPrice,
		// outpayPrice), and the outer call receives totalPrice and that inner result. The outcome
		// is then formatted with divisor 1000 to two decimals.
		return MoneyFormatter.divideAndFormat(StringUtils.subtractDecimals(totalPrice, 
				StringUtils.subtractDecimals(totalPrice, outpayPrice)), "1000", 2, "%.2f");
	}
	
	/**
	 * 服务类型
	 */
	public String getServiceMode() {
		return serviceMode;
	}

	/**
	 * 商品预览
	 */
	public List<String> getMainImages() {
		return mainImages;
	}

	/**
	 * 理由
	 */
	public String getReason() {
		return reason;
	}

	/**
	 * 获取卖家电话
	 */
	public String getSalerPhoneNumber() {
		return salerPhoneNumber;
	}

	/**
	 * 下单时间
	 */
	public String getCreatTime() {
		return creatTime;
	}

	/**
	 * 获取支付类型
	 */
	public String getPayment() {
		return payment;
	}

	/**
	 * 获取卖家头像
	 */
	public String getSalerIconUrl() {
		return salerIconUrl;
	}

	public void setSmsPhone(String smsPhone) {
		this.smsPhone = smsPhone;
	}

	public void setExpressCompanyName(String expressCompanyName) {
		this.expressCompanyName = expressCompanyName;
	}

	public void setExpressOrderNumber(String expressOrderNumber) {
		this.expressOrderNumber = expressOrderNumber;
	}

	public void setWalletAmount(String walletAmount) {
		this.walletAmount = walletAmount;
	}

	public void setBuyerIconUrl(String buyerIconUrl) {
		this.buyerIconUrl = buyerIconUrl;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setServiceOrderId(String serviceOrderId) {
		this.serviceOrderId = serviceOrderId;
	}

	public void setSalerMemberId(String salerMemberId) {
		this.salerMemberId = salerMemberId;
	}

	public void setSalerName(String salerName) {
		this.salerName = salerName;
	}

	public void setTalentServiceId(String talentServiceId) {
		this.talentServiceId = talentServiceId;
	}

	public void setTalentServiceName(String talentServiceName) {
		this.talentServiceName = talentServiceName;
	}

	public void setProfessionSkillName(String professionSkillName) {
		this.professionSkillName = professionSkillName;
	}

	public void setServiceTime(String serviceTime) {
		this.serviceTime = serviceTime;
	}

	public void setPaymentName(String paymentName) {
		this.paymentName = paymentName;
	}

	public void setServiceFreifht(String serviceFreifht) {
		this.serviceFreifht = serviceFreifht;
	}

	public void setFreightType(String freightType) {
		this.freightType = freightType;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	/**
	 * A new value changes the result of getUnitPriceAsYuan and also whether
	 * getUpperDoorAmountAsYuan returns anything.
	 */
	public void setUnitPrice(String unitPrice) {
		this.unitPrice = unitPrice;
	}

	/**
	 * A new value changes the results of getTotalPriceAsYuan and getServiceAllPrice; nothing is
	 * cached.
	 */
	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public void setConsignor(String consignor) {
		this.consignor = consignor;
	}

	public void setServiceCount(String serviceCount) {
		this.serviceCount = serviceCount;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public void setServiceAddress(String serviceAddress) {
		this.serviceAddress = serviceAddress;
	}

	public void setServiceMode(String serviceMode) {
		this.serviceMode = serviceMode;
	}

	public void setMainImages(List<String> mainImages) {
		this.mainImages = mainImages;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setSalerPhoneNumber(String salerPhoneNumber) {
		this.salerPhoneNumber = salerPhoneNumber;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setSalerIconUrl(String salerIconUrl) {
		this.salerIconUrl = salerIconUrl;
	}

	/**
	 * Takes effect in getUpperDoorAmountAsYuan only while unitPrice is also non-empty.
	 */
	public void setUpperDoorAmount(String upperDoorAmount) {
		this.upperDoorAmount = upperDoorAmount;
	}

	/**
	 * A new value changes the results of getOutpayPriceAsYuan and getServiceAllPrice; nothing is
	 * cached.
	 */
	public void setOutpayPrice(String outpayPrice) {
		this.outpayPrice = outpayPrice;
	}

	public void setBuyerMemberId(String buyerMemberId) {
		this.buyerMemberId = buyerMemberId;
	}

	/**
	 * 获取会员类型
	 */
	public String getMemberType() {
		return memberType;
	}

	public void setMemberType(String memberType) {
		this.memberType = memberType;
	}

	public String getRefundExpressCompanyName() {
		return refundExpressCompanyName;
	}

	public String getRefundExpressOrderNumber() {
		return refundExpressOrderNumber;
	}

	public String getProcessTime() {
		return processTime;
	}

	public String getDelStatus() {
		return delStatus;
	}

	public String getRefundAddress() {
		return refundAddress;
	}

	public void setRefundExpressCompanyName(String refundExpressCompanyName) {
		this.refundExpressCompanyName = refundExpressCompanyName;
	}

	public void setRefundExpressOrderNumber(String refundExpressOrderNumber) {
		this.refundExpressOrderNumber = refundExpressOrderNumber;
	}

	public void setProcessTime(String processTime) {
		this.processTime = processTime;
	}

	public void setDelStatus(String delStatus) {
		this.delStatus = delStatus;
	}

	public void setRefundAddress(String refundAddress) {
		this.refundAddress = refundAddress;
	}
}
