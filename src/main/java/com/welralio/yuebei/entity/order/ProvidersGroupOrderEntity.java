/*
 * Carries one group-buy activity record, with every price, count and time kept as the raw string
 * it was set to, plus two image lists. Plain getters and setters read and replace each value.
 * Three Display getters turn the stored prices into formatted text through MoneyFormatter, and
 * getSystemTimeAsLong turns the server time string into milliseconds. No method checks fields or
 * links them to each other, so the object holds whatever the last setter call stored.
 */
package com.welralio.yuebei.entity.order;

import com.welralio.core.util.DateFormatter;
import com.welralio.core.util.MoneyFormatter;
import com.welralio.yuebei.entity.haolinju.GroupBuyRelevantImg;

import java.util.List;

public class ProvidersGroupOrderEntity {
	
	private String activitiesIntroduce;
	private String activitiesName;
	/**
	 * Prices are stored unformatted. The plain getters return them untouched, while the matching
	 * Display getters pass them through MoneyFormatter with divisor "1000" and two decimals.
	 */
	private String alonePurchasePrice;
	private String beginDateTime;
	private String category;
	private String createTime;
	private String eachNumber;
	private String endDateTime;
	private String groupPurchasePrice;
	private String lackNumber;
	/**
	 * Both image lists are kept by reference exactly as passed to their setters, so later changes
	 * to the caller's list show through the getters. Either list stays null until it is set.
	 */
	private List<String> mainImg;
	private String marketPrice;
	private String minimumNumber;
	private String providersGroupActivitiesId;
	private String providersId;
	private List<GroupBuyRelevantImg> relevantImages;
	private String result;
	private String soldNumber;
	private String status;
	/**
	 * Server time text read only by getSystemTimeAsLong; it is set independently of the other time
	 * fields.
	 */
	private String systemTime;
	private String unit;

	public String getActivitiesIntroduce() {
		return activitiesIntroduce;
	}

	public String getActivitiesName() {
		return activitiesName;
	}

	public String getAlonePurchasePrice() {
		return alonePurchasePrice;
	}

	public String getAlonePurchasePriceDisplay() {
		// MoneyFormatter.divideAndFormat receives the raw string with divisor "1000", scale 2 and
		// pattern "%.2f". The "" + prefix turns a null result into the four-letter text "null"
		// rather than returning null.
		return "" + MoneyFormatter.divideAndFormat(alonePurchasePrice, "1000", 2, "%.2f");
	}

	public String getBeginDateTime() {
		return beginDateTime;
	}

	public String getCategory() {
		return category;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEachNumber() {
		return eachNumber;
	}

	public String getEndDateTime() {
		return endDateTime;
	}

	public String getGroupPurchasePrice() {
		return groupPurchasePrice;
	}

	public String getGroupPurchasePriceDisplay() {
		// Same formatting as the single-purchase price, applied to the group price; a null result
		// likewise becomes "null".
		return "" + MoneyFormatter.divideAndFormat(groupPurchasePrice, "1000", 2, "%.2f");
	}

	public String getLackNumber() {
		return lackNumber;
	}

	public List<String> getMainImg() {
		return mainImg;
	}

	public String getMarketPrice() {
		return marketPrice;
	}

	public String getMarketPriceDisplay() {
		// Same divisor, scale and pattern again, so all three Display values come out in one
		// shared format.
		return "" + MoneyFormatter.divideAndFormat(marketPrice, "1000", 2, "%.2f");
	}

	public String getMinimumNumber() {
		return minimumNumber;
	}

	public String getProvidersGroupActivitiesId() {
		return providersGroupActivitiesId;
	}

	public String getProvidersId() {
		return providersId;
	}

	public List<GroupBuyRelevantImg> getRelevantImages() {
		return relevantImages;
	}

	public String getResult() {
		return result;
	}

	public String getSoldNumber() {
		return soldNumber;
	}

	public String getStatus() {
		return status;
	}

	public String getSystemTime() {
		return systemTime;
	}

	/**
	 * 获取系统时间（毫秒），解析失败时返回-1
	 */
	public long getSystemTimeAsLong() {
		// -1 stays as the result whenever DateFormatter throws for any reason, so callers must
		// test for -1 instead of catching an exception.
		long time = -1;
		try {
			time = DateFormatter.parseDateTimeMillis(systemTime);
		} catch (Exception e) {
		}
		return time;
	}

	public String getUnit() {
		return unit;
	}

	public void setActivitiesIntroduce(String activitiesIntroduce) {
		this.activitiesIntroduce = activitiesIntroduce;
	}

	public void setActivitiesName(String activitiesName) {
		this.activitiesName = activitiesName;
	}

	public void setAlonePurchasePrice(String alonePurchasePrice) {
		this.alonePurchasePrice = alonePurchasePrice;
	}

	public void setBeginDateTime(String beginDateTime) {
		this.beginDateTime = beginDateTime;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setEachNumber(String eachNumber) {
		this.eachNumber = eachNumber;
	}

	public void setEndDateTime(String endDateTime) {
		this.endDateTime = endDateTime;
	}

	public void setGroupPurchasePrice(String groupPurchasePrice) {
		this.groupPurchasePrice = groupPurchasePrice;
	}

	public void setLackNumber(String lackNumber) {
		this.lackNumber = lackNumber;
	}

	public void setMainImg(List<String> mainImg) {
		this.mainImg = mainImg;
	}

	public void setMarketPrice(String marketPrice) {
		this.marketPrice = marketPrice;
	}

	public void setMinimumNumber(String minimumNumber) {
		this.minimumNumber = minimumNumber;
	}

	public void setProvidersGroupActivitiesId(String providersGroupActivitiesId) {
		this.providersGroupActivitiesId = providersGroupActivitiesId;
	}

	public void setProvidersId(String providersId) {
		this.providersId = providersId;
	}

	public void setRelevantImages(List<GroupBuyRelevantImg> relevantImages) {
		this.relevantImages = relevantImages;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setSoldNumber(String soldNumber) {
		this.soldNumber = soldNumber;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSystemTime(String systemTime) {
		this.systemTime = systemTime;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

}
